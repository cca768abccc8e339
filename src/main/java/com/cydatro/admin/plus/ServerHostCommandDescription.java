/*
 * Describes the two-argument host command with text from its XML resource bundle. Its two prompts
 * embed the current host and port, read from the Context singleton at each call. It declares no
 * availability list.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ServerHostCommandDescription implements CommandDescription {

    public String getUserMessage(int i) {
        Context context = Context.getInstance();
        if (i == 0) {
            // Index 0 fills {0} of the "host" text with the current host, and index 1 does the
            // same for "port". The port is passed as a string so MessageFormat applies no number
            // grouping, giving "8080" rather than "8,080".
            return MessageFormat.format(resources.getString(MESSAGES[0]), context.getHost());
        } else if (i == 1) {
            return MessageFormat.format(resources.getString(MESSAGES[1]), String.valueOf(context.getPort()));
        } else if (i < MESSAGES.length) {
            return resources.getString(MESSAGES[i]);
        } else {
            // Any index past the last prompt gets null.
            return null;
        }
    }

    public int getArgumentsCount() {
        return 2;
    }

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
            return new String[]{resources.getString("description"), resources.getString("see.also")};
        } else {
            return new String[]{resources.getString("short.description")};
        }
    }

    public List<Availability> getAvailabilities() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    private static final String[] MESSAGES = {"host", "port"};
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.ServerHostCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());
}
