package com.cydatro.admin.plus;

/**
 * This class defines the behavior of the 'quit' command.
 *
 */

public class QuitCommand implements Command {

	/**
	 * {@inheritDoc}
	 * This implementation calls System.exit(0).
	 */
	@Override
	public CommandResult execute(String[] parameters, Context context) throws InvalidCommandArgumentsException {
		// Exits the JVM, so the return below is never reached.
		System.exit(0);
		return null;
	}
}
