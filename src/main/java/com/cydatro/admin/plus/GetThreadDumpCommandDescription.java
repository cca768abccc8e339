package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetThreadDumpOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The class containing all immutable properties of the thread dump command. 
 * The text located by the resources object is retrieved from the XML bundle:<br />
 * com.cydatro.admin.plus.resources.GetThreadDumpCommandDescription
 */

public class GetThreadDumpCommandDescription implements CommandDescription {

	/**
	 * @see CommandDescription#getUserMessage(int)
	 */
	public String getUserMessage(int messageNumber) {
		// No prompts are defined, matching the zero argument count below.
		return null;
	}

	/**
	 * @see CommandDescription#getArgumentsCount()
	 */
	public int getArgumentsCount() {
		// No argument is required; with none, the default instance types are targeted.
		return 0;
	}

	/**
	 * @see CommandDescription#getShortCuts()
	 */
	public String[] getShortCuts() {
		// Whitespace is stripped before splitting on commas, so "td, dump" yields "td" and "dump".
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
		if (verbose) {
			return new String[] { resources.getString("description"),
					resources.getString("see.also") };
		}
		else {
			return new String[] { resources.getString("short.description") };
		}
	}

	/**
	 * @see CommandDescription#getAvailabilities()
	 */
	public List<Availability> getAvailabilities() {
		// Availability is keyed by the class name of GetThreadDumpOp.
		return OperationAvailability.getAvailabilities(
				GetThreadDumpOp.class.getName());
	}

	/**
	 * The ResourceBundle instance dedicated to this class which can be
	 * localized.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.GetThreadDumpCommandDescription",
			Locale.getDefault(),
			new XMLResourceBundleControl());

}
