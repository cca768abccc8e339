package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetParameterValueOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The class containing all immutable properties of the 
 * get parameter value command. The text located by the resources object is
 * retrieved from the XML bundle:<br />
 * com.cydatro.admin.plus.resources.GetParameterValueCommandDescription
 */

public class GetParameterValueCommandDescription implements CommandDescription {

	/**
	 * @see CommandDescription#getUserMessage(int)
	 */
	public String getUserMessage(int argumentIndex) {
		// No prompts are defined, matching the zero argument count below.
		return null;
	}

	/**
	 * @see CommandDescription#getArgumentsCount()
	 */
	public int getArgumentsCount() {
		// The command also runs with no argument, in which case it lists every parameter and
		// indicator.
		return 0;
	}

	/**
	 * @see CommandDescription#getShortCuts()
	 */
	public String[] getShortCuts() {
		// Whitespace is stripped before splitting on commas, so "gp, get" yields "gp" and "get".
		return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
	}

	/**
	 * @see CommandDescription#getCommandCode()
	 */
	public String getCommandCode() {
		return resources.getString("code");
	}

	/**
	 * @see CommandDescription#getUsage()
	 */
	public String getUsage() {
		return resources.getString("usage");
	}

	/**
	 * @see CommandDescription#getDescription(boolean)
	 */
	public String[] getDescription(boolean verbose) {
		// Verbose output adds the see-also text as a second entry.
		if (verbose)
			return new String[] { resources.getString("description"),
					resources.getString("see.also") };
		else
			return new String[] { resources.getString("short.description") };
	}

	/**
	 * @see CommandDescription#getAvailabilities()
	 */
	public List<Availability> getAvailabilities() {
		// Availability is keyed by the class name of GetParameterValueOp.
		return OperationAvailability.getAvailabilities(GetParameterValueOp.class.getName());
	}

	/**
	 * The ResourceBundle instance dedicated to this class which can be
	 * localized.
	 */
	private static ResourceBundle resources = 
				ResourceBundle.getBundle(
					"com.cydatro.admin.plus.resources.GetParameterValueCommandDescription",
					Locale.getDefault(),
					new XMLResourceBundleControl());
}
