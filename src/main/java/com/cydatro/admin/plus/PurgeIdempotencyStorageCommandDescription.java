/*
 * Describes the idempotency-storage purge command, which takes one argument. Its code, usage,
 * shortcuts, help lines and argument prompt come from a localized XML resource bundle, and its
 * availability is found by the PurgeIdempotencyStorageOp class name.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.PurgeIdempotencyStorageOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class PurgeIdempotencyStorageCommandDescription implements CommandDescription {

    @Override
    public String getUserMessage(int argumentIndex) {
        // The key is argumentIndex plus 1. For example, code "x" with argumentIndex 0 gives
        // "x.parameter1".
        return resources.getString(getCommandCode() + ".parameter" + (argumentIndex + 1));
    }


    @Override
    public int getArgumentsCount() {
        // One argument, so index 0 is the only prompt index, and getUserMessage reads key
        // <code>.parameter1 for it.
        return 1;
    }


    @Override
    public String[] getShortCuts() {
        // Whitespace is stripped first, so "a , b" splits to ["a", "b"].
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
            // Verbose help returns two lines, the description and then the see-also text;
            // otherwise it returns one short line.
            return new String[] { resources.getString("description"), resources.getString("see.also") };
        } else {
            return new String[] { resources.getString("short.description") };
        }
    }


    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(PurgeIdempotencyStorageOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.PurgeIdempotencyStorageCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());

}
