/*
 * Describes the session-search command as taking no prompted arguments. Its code, shortcuts, usage
 * and descriptions are read from an XML-backed bundle loaded at class initialisation, and verbose
 * mode adds a see-also line. Availability is resolved from the SearchUserSessionOp class name.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.SearchUserSessionOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class SearchUserSessionCommandDescription implements CommandDescription {

	@Override
	public int getArgumentsCount() {
		// The optional login and tool name are not prompted for, so the count is 0.
		return 0;
	}

	@Override
	public String getUserMessage(int messageNumber) {
		// With no prompted arguments there is no message for any index.
		return null;
	}

	@Override
	public String getCommandCode() {
		return resources.getString("code");
	}

	@Override
	public String[] getShortCuts() {
		// Spaces are stripped before the comma split, so each shortcut is free of whitespace.
		return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
	}

	@Override
	public String getUsage() {
		return resources.getString("usage");
	}

	@Override
	public String[] getDescription(boolean longDescription) {
		// A long description is two entries, description then see.also. A short one is a single
		// entry.
		if (longDescription)
			return new String[] {resources.getString("description"), resources.getString("see.also")};
		else
			return new String[] {resources.getString("short.description")};
	}

	@Override
	public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(SearchUserSessionOp.class.getName());
	}
	
    private static ResourceBundle resources;
    static {
        // A missing bundle throws at class load and makes every getter unusable.
        resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.SearchUserSessionCommandDescription",
                Locale.getDefault(),
                new XMLResourceBundleControl());
    }
}
