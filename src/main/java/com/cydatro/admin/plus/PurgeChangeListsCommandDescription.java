/*
 * Describes the change-list purge command, which takes one argument. Its code, usage, shortcuts,
 * help text and argument prompt come from a localized XML resource bundle, and its availability is
 * looked up by the PurgeChangeListsOp class name.
 */
package com.cydatro.admin.plus;

import com.cydatro.changelist.admin.hci.PurgeChangeListsOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class PurgeChangeListsCommandDescription implements CommandDescription {
    @Override
    public String getUserMessage(int argumentIndex) {
        // argumentIndex is zero-based, but the keys start at 1. For example, code "x" with
        // argumentIndex 0 gives "x.parameter1".
        return resources.getString(getCommandCode() + ".parameter" + (argumentIndex + 1));
    }


    @Override
    public int getArgumentsCount() {
        // One argument, so index 0 is the only prompt index, and getUserMessage turns it into key
        // <code>.parameter1.
        return 1;
    }


    @Override
    public String[] getShortCuts() {
        // Whitespace is stripped before splitting on commas, so "pc, purge" gives ["pc", "purge"].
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
        if (verbose) {
            // Verbose help returns the description and see-also lines; otherwise only the short
            // description is returned.
            return new String[] { resources.getString("description"), resources.getString("see.also") };
        }

        return new String[] { resources.getString("short.description") };
    }


    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(PurgeChangeListsOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.PurgeChangeListsCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());

}
