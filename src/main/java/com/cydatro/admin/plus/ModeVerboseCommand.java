package com.cydatro.admin.plus;

import com.cydatro.util.XMLResourceBundleControl;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class representing the behavior of the "modeVerbose" command used to switch 
 * to mode verbose in cli
 */
public class ModeVerboseCommand implements Command {

	/**
	 * Execute the "modeVerbose" command. Change the mode to the verbose mode.
	 * 
	 * @param parameters
	 *            not used due to the fact that the command has no parameter
	 * @param context
	 *            the current context (with the current prompt, output,
	 *            present directory etc...)
	 * @return an instance of CommandResult containing messages for the user and
	 *         a context object only if the context has been modified (if the
	 *         prompt has changed for example)
	 */
	@Override
	public CommandResult execute(String[] parameters, Context context)
			throws InvalidCommandArgumentsException {
		context.setMode(Context.VERBOSE);
		// Verbose mode is stored first, so a failed message lookup still leaves verbose mode set. The
		// same text fills both result fields.
		String message = resources.getString("mode.verbose");
		return new CommandResultImpl(message, message);
	}

	/**
	 * access to resources of the command
	 */
	private static ResourceBundle resources = ResourceBundle
			.getBundle("com.cydatro.admin.plus.resources.ModeVerboseCommand",
					Locale.getDefault(), new XMLResourceBundleControl());
}
