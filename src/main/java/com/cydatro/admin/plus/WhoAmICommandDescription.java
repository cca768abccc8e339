/*
 * Supplies the help text and parsing metadata for the command that reports the current login and
 * URL. It declares no arguments and no availabilities. The code, shortcuts, usage and descriptions
 * are read from a static XML-backed bundle for the default locale.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of the command whoAmICommand
 *
 */
public class WhoAmICommandDescription implements CommandDescription {

	@Override
	public String getUserMessage(int argumentIndex) {
		// This returns null because the command takes no arguments, so there is no prompt to show
		// for any index.
		return null;
	}

	@Override
	public int getArgumentsCount() {
		// Zero arguments matches WhoAmICommand.execute, which uses only the context and never
		// reads parameters.
		return 0;
	}

	@Override
	public String[] getShortCuts() {
		// Whitespace is removed before splitting on commas. An empty value yields a single
		// empty-string shortcut.
		return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
	}

	@Override
	public String getCommandCode() {
		return resources.getString("code");
	}

	@Override
	public String getUsage() {
		return resources.getString("usage");
	}

	@Override
	public String[] getDescription(boolean verbose) {
		// Verbose mode returns description and see.also; otherwise it returns only
		// short.description.
		if (verbose) {
			return new String[] {
					resources.getString("description"),
					resources.getString("see.also")
			};
		} else {
			return new String[] {
					resources.getString("short.description")
			};
		}
	}

	/**
	 * This returns null, not an empty list, so callers must accept null here.
	 */
	@Override
	public List<Availability> getAvailabilities() {
		//No availabilities on HCI operations
		return null;
	}

	/**
	 * The bundle is loaded once at class initialization; if it is missing, class loading fails.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.WhoAmICommandDescription",Locale.getDefault(),new XMLResourceBundleControl());

}
