package com.cydatro.admin.plus;

import com.cydatro.admin.hci.PurgeJobRecordOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class describes the purge_job_record command for HCIClient. 
 *
 */

public class PurgeJobRecordCommandDescription implements CommandDescription {

	public static final String INVALID_REFERENCE_DATE_RESOURCE_KEY = "invalidReferenceDate";

	/**
	* The resource key for the message signalling the start of the purging operation.
	*/
	public static final String PURGE_STARTED_RESOURCE_KEY = "purgeStarted";

	/**
	* The resource key for the message returned when the operation says no.
	*/
	public static final String PURGE_STOPPED_RESOURCE_KEY = "purgeStopped";

	/**
	* The resource key for the message returned when the operation fails because of an error.
	*/
	public static final String SERVER_OPERATION_FAILURE_RESOURCE_KEY = "serverOperationFailure";

	/**
	* The name of the command.
	*/
	public static final String COMMAND_NAME = "purge_job_record";
	
	/**
	* Name of the file containing the resource bundle.
	*/
	public static final String PURGE_JOB_RECORD_COMMAND_RESOURCE_BUNDLE = 
			"com.cydatro.admin.plus.resources.PurgeJobRecordCommand"; 

	/**
	* Name of the file containing the command Message.
	*/
	public static final String PURGE_JOB_RECORD_COMMAND_DESCRIPTION_RESOURCE_BUNDLE = 
			"com.cydatro.admin.plus.resources.PurgeJobRecordCommandDescription"; 
	
	/**Resource to get the message that should be prompted.*/
	private static ResourceBundle resources = ResourceBundle.getBundle(PURGE_JOB_RECORD_COMMAND_DESCRIPTION_RESOURCE_BUNDLE,
			Locale.getDefault(), new XMLResourceBundleControl());

	/**
	 * argumentIndex is zero-based, but the parameter keys start at 1. For example, if the code resolves
	 * to c, then argumentIndex 0 reads the key c.parameter1.
	 */
	public String getUserMessage(int argumentIndex) {
		return resources.getString(getCommandCode() + ".parameter" + (argumentIndex + 1));
	}

	/**
	 * Exactly one argument is prompted for, so the bundle needs a matching parameter1 entry under
	 * the command code.
	 */
	public int getArgumentsCount() {
		return 1;
	}

	public String[] getShortCuts() {
		// Whitespace is stripped before splitting, so "a, b" gives {"a","b"}. An empty value gives
		// one empty shortcut.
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
			// The verbose form returns description then see.also. A missing key throws
			// MissingResourceException.
			return new String[] {resources.getString("description"), resources.getString("see.also")};
		} else {
			return new String[] {resources.getString("short.description")};
		}
	}

	public List<Availability> getAvailabilities() {
	    // Availabilities are looked up by the operation's class name, so renaming PurgeJobRecordOp
	    // changes the lookup key.
	    return OperationAvailability.getAvailabilities(PurgeJobRecordOp.class.getName());
	}

}
