package com.cydatro.admin.plus;

import com.cydatro.util.XMLResourceBundleControl;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class representing the behavior of the "modeDebug" command used to switch 
 * to mode debug in cli
 */
public class ModeDebugCommand implements Command
{

	/**
	 * @see com.cydatro.admin.plus.Command#execute(java.lang.String[], com.cydatro.admin.plus.Context)
	 */
	@Override
	public CommandResult execute(String[] params, Context context)
			throws InvalidCommandArgumentsException
	{
		context.setMode(Context.DEBUG);
		// The mode is set before the message lookup, so it is changed even if the lookup fails.
		String message = resources.getString("mode.debug");
		// The same localized text fills both fields of the result.
		return new CommandResultImpl(message, message);
	}

	/**
	 * access to resources of the command
	 */
	private static ResourceBundle resources = ResourceBundle
			.getBundle("com.cydatro.admin.plus.resources.ModeDebugCommand",
				Locale.getDefault(), new XMLResourceBundleControl());
}
