/*
 * Describes the ping command to the shell. It takes no arguments and reads its code, usage,
 * shortcuts and help text from a localized XML resource bundle. It finds where it is available by
 * the PingOp class name.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.PingOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class PingCommandDescription implements CommandDescription {

    @Override
    public String getUserMessage(int argumentIndex) {
        // There are no arguments, so there is no per-argument prompt to return.
        return null;
    }


    @Override
    public int getArgumentsCount() {
        return 0;
    }


    @Override
    public String[] getShortCuts() {
        // All whitespace is removed before splitting on commas, so "p, ping" gives ["p", "ping"].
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
            // Verbose help gives two lines, the description and then the see-also text; short help
            // gives one.
            return new String[] { resources.getString("description"), resources.getString("see.also") };
        } else {
            return new String[] { resources.getString("short.description") };
        }
    }


    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(PingOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.PingCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());
}
