package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetLogTracesOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The class containing all immutable properties of the get logs command.
 * The text located by the resources object is retrieved from the XML bundle:<br />
 * com.cydatro.admin.plus.resources.GetLogsCommandDescription
 */
public class GetLogsCommandDescription implements CommandDescription {

	/**
	 * @see CommandDescription#getUserMessage(int)
	 */
	public String getUserMessage(int argumentIndex) {
		// Message keys are 1-based while the count is 0-based, so count 0 reads the key
		// "<code>.parameter1".
		return resources.getString(getCommandCode() + ".parameter" + (argumentIndex + 1));
	}

	/**
	 * @see CommandDescription#getArgumentsCount()
	 */
	public int getArgumentsCount() {
		// One argument is prompted for: the destination id, which getMessageOperation reads at
		// index 1.
		return 1;
	}

	/**
	 * @see CommandDescription#getShortCuts()
	 */
	public String[] getShortCuts() {
		// Whitespace is stripped before splitting on commas, so "gl, logs" yields "gl" and "logs".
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
			return new String[] {resources.getString("description"),
					resources.getString("see.also") };
		}
		else {
			return new String[] {resources.getString("short.description") };
		}
	}

	/**
	 * @see CommandDescription#getAvailabilities()
	 */
	public List<Availability> getAvailabilities() {
		// Availability is keyed by the class name of GetLogTracesOp.
		return OperationAvailability.getAvailabilities(
				GetLogTracesOp.class.getName());
	}

	/**
	 * The ResourceBundle instance dedicated to this class which can be
	 * localized.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.GetLogsCommandDescription",
			Locale.getDefault(),
			new XMLResourceBundleControl());

}
