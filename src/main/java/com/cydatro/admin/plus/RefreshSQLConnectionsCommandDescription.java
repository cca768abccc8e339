/*
 * Supplies the refresh_sql_connections command's help and lookup text from a static XML-backed
 * bundle read with the default locale. It takes no arguments and derives its availability from
 * SQLConnectionsRefreshOp through OperationAvailability.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.SQLConnectionsRefreshOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *This class describes the refresh_sql_connections command for HCIClient. 
 *
 */

public class RefreshSQLConnectionsCommandDescription implements CommandDescription{

	public String getUserMessage(int argumentIndex) {
		return null;
	}

	public int getArgumentsCount() {
		return 0;
	}

	/**
	 * Whitespace anywhere in the shortcuts value is removed before the comma split, so "x , y"
	 * gives {"x", "y"}.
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
			return new String[] {resources.getString("description")};
		} else {
			return new String[] {resources.getString("short.description")};
		}
	}

	/**
	 * The lookup key is the operation's fully qualified class name, so the list follows whatever
	 * is registered for SQLConnectionsRefreshOp.
	 */
	public List<Availability> getAvailabilities() {
	    return OperationAvailability.getAvailabilities(SQLConnectionsRefreshOp.class.getName());
	}

	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.RefreshSQLConnectionsCommandDescription",
			Locale.getDefault(), new XMLResourceBundleControl());
}
