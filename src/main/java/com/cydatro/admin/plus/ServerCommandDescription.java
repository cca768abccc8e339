/*
 * Describes a two-argument administration command for help and prompting. All of its text comes
 * from an XML-backed resource bundle loaded once for the default locale. Its availability is
 * looked up under the server-shutdown operation's class name. Parameter prompts are keyed off the
 * bundle's "code" entry, and the verbose description adds a see-also entry to the main text.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ServerShutdownOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ServerCommandDescription implements CommandDescription {

    @Override
    public String getUserMessage(int i) {
        // The prompt index is zero-based but the keys are one-based: with code "stop", i = 0 reads
        // "stop.parameter1".
        return resources.getString(getCommandCode() + ".parameter" + (i + 1));
    }

    @Override
    public int getArgumentsCount() {
        return 2;
    }

    @Override
    public String[] getShortCuts() {
        // Whitespace is stripped before the split, so an entry of "a, b" yields {"a", "b"}.
        return resources.getString("shortcuts").replaceAll("\\s","").split(",");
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
            return new String[]{resources.getString("description"), resources.getString("see.also")};
        } else {
            return new String[]{resources.getString("short.description")};
        }
    }

    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(ServerShutdownOp.class.getName());
    }

    /**
     * Static, so the bundle is loaded once per class; if the bundle is missing, class
     * initialization fails instead of a later call.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.ServerCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());
}
