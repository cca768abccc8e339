/*
 * Supplies the quit command's help and lookup text from an XML-backed resource bundle read with
 * the default locale. Each text method reads one key from the shared static bundle, while the
 * argument count, the parameter prompt and the availability list are fixed in code.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class describes the quit command including the parameters that it could receive. 
 *
 */

public class QuitCommandDescription implements CommandDescription {

	public String getUserMessage(int argumentIndex) {
		return null;
	}

	public int getArgumentsCount() {
		return 0;
	}

	/**
	 * Strips all whitespace before splitting on commas, so a value of "a, b" yields {"a", "b"}.
	 */
	public String[] getShortCuts() {
		return resources.getString("shortcuts").replaceAll("\\s","").split(",");
	}

	public String getCommandCode() {
		return resources.getString("code");
	}

	public String getUsage() {
		return resources.getString("usage");
	}

	public String[] getDescription(boolean verbose) {
		if (verbose) {
			return new String[] {resources.getString("description"), resources.getString("see.also")};
		} else {
			return new String[] {resources.getString("short.description")};
		}
	}

	public List<Availability> getAvailabilities() {
		return null;
	}

	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.QuitCommandDescription",
			Locale.getDefault(), new XMLResourceBundleControl());
}
