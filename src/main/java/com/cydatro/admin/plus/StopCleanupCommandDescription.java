/*
 * Describes a command that takes no arguments, with its code, shortcuts, usage and help text taken
 * from an XML resource bundle for the default locale. Availability comes from the entries recorded
 * under the StopCleanupOp class name. The bundle is loaded once when the class initializes.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.StopCleanupOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class StopCleanupCommandDescription implements CommandDescription {

    @Override
    public String getUserMessage(int argumentIndex) {
        // Null for every index, matching the zero argument count below.
        return null;
    }

    @Override
    public int getArgumentsCount() {
        return 0;
    }

    @Override
    public String[] getShortCuts() {
        // Spaces are stripped before the comma split, so "a, b" yields ["a","b"].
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
        // Verbose help returns the description and the see-also text, in that order; otherwise
        // only the short description.
        if (verbose)
            return new String[] { resources.getString("description"), resources.getString("see.also")};
        else
            return new String[] { resources.getString("short.description") };
    }

    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(StopCleanupOp.class.getName());
    }

    /**
     * Resolved in the static initializer; a missing bundle makes the class fail to initialize.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.StopCleanupCommandDescription", Locale.getDefault(), //$NON-NLS-1$
            new XMLResourceBundleControl());
}
