/*
 * Describes the unlock command, which takes one argument: its code, shortcuts, usage, help text
 * and the argument prompt all come from an XML resource bundle for the default locale.
 * Availability is looked up under the UnlockChargingContractOp class name. The bundle is loaded
 * once during class initialization and shared by all instances.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.pnr.hci.UnlockChargingContractOp;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnlockChargingContractCommandDescription implements CommandDescription {

    public String getUserMessage(int argumentIndex) {
        // The same prompt text is returned whatever argument index is given.
        return resources.getString("unlockpc.code"); //$NON-NLS-1$
    }

    public int getArgumentsCount() {
        // The single argument is the contract id, which UnlockChargingContractCommand reads as
        // args[1].
        return 1;
    }

    public String[] getShortCuts() {
        // Whitespace is stripped and the text is split on commas, so "u1, u2" gives ["u1","u2"].
        return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
    }

    public String getCommandCode() {
        return resources.getString("code");
    }

    public String getUsage() {
        return resources.getString("usage");
    }

    public String[] getDescription(boolean verbose) {
        // Verbose help gives the description and then the see-also text; non-verbose help gives
        // the short description only.
        if (verbose)
            return new String[] { resources.getString("description"), resources.getString("see.also")};
        else
            return new String[] { resources.getString("short.description") };
    }

    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(UnlockChargingContractOp.class.getName());
    }

    /**
     * A missing bundle makes class initialization fail on first use.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.UnlockChargingContractCommandDescription", Locale.getDefault(), //$NON-NLS-1$
            new XMLResourceBundleControl());
}
