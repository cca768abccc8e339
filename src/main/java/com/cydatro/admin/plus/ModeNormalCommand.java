package com.cydatro.admin.plus;

import com.cydatro.util.XMLResourceBundleControl;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class representing the behavior of the "modeNormal" command used to 
 * switch to mode normal in cli
 */
public class ModeNormalCommand implements Command {
	/**
	 * This constant is separate from the code that getCode reads from the resource bundle.
	 * Changing one does not change the other.
	 */
	public static final String CODE = "modeNormalCommand";

	/**
	 * Return the code of the command.
	 */
	public String getCode() {
		// The code is read from the bundle on each call. A missing key throws
		// MissingResourceException.
		return resources.getString("code");
	}

	/**
	 * Execute the "modeNormal" command. Changes the mode to the normal mode.
	 * 
	 * @param parameters
	 *            not used due to the fact that the command has no parameter
	 * @param context
	 *            the current context (with the current prompt, output,
	 *            present directory etc...)
	 * @return an instance of CommandResult containing messages for the user and
	 *         a context object only if the context has been modified (if the
	 *         prompt has been changed for example)
	 */
	@Override
	public CommandResult execute(String[] parameters, Context context)
			throws InvalidCommandArgumentsException {
		context.setMode(Context.NORMAL);
		// The normal mode is stored before the message lookup, so the mode changes even if the lookup
		// fails.
		String message = resources.getString("mode.normal");
		// The same text is used for both fields of the result.
		return new CommandResultImpl(message, message);
	}

	/**
	 * access to resources of the command
	 */
	private static ResourceBundle resources = ResourceBundle
        .getBundle("com.cydatro.admin.plus.resources.ModeNormalCommand",
			Locale.getDefault(), new XMLResourceBundleControl());
}
