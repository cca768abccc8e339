/*
 * Describes an argument-less command whose code, shortcuts, usage and help come from an XML
 * resource bundle for the default locale. Its availability is looked up under the
 * StopPurgeAllowancesOp class name. The bundle is loaded once for the class, and every getter
 * reads from it, so a missing key raises MissingResourceException at call time.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.StopPurgeAllowancesOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class StopPurgeAllowancesCommandDescription implements CommandDescription {

    @Override
    public String getUserMessage(int argumentIndex) {
        // No argument prompts exist, so every index returns null.
        return null;
    }

    @Override
    public int getArgumentsCount() {
        return 0;
    }

    @Override
    public String[] getShortCuts() {
        // Whitespace is removed, then the text is split on commas: " x , y " becomes ["x","y"].
        return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
    }

    @Override
    public String getCommandCode() {
        return resources.getString("code"); //$NON-NLS-1$
    }

    @Override
    public String getUsage() {
        return resources.getString("usage"); //$NON-NLS-1$
    }

    @Override
    public String[] getDescription(boolean verbose) {
        // Two entries when verbose, the description then the see-also text; one short entry
        // otherwise.
        if (verbose)
            return new String[] { resources.getString("description"), resources.getString("see.also")}; //$NON-NLS-1$ //$NON-NLS-2$
        else
            return new String[] { resources.getString("short.description") }; //$NON-NLS-1$
    }

    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(StopPurgeAllowancesOp.class.getName());
    }

    /**
     * A missing bundle fails class initialization rather than an individual getter call.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.StopPurgeAllowancesCommandDescription", Locale.getDefault(), //$NON-NLS-1$
            new XMLResourceBundleControl());
}
