/*
 * Describes the one-argument URL command for help and prompting. Code, usage, shortcuts and
 * descriptions come from its XML resource bundle for the default locale. Its single prompt embeds
 * the current admin URL taken from the Context singleton, and it declares no availability list.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ServerURLCommandDescription implements CommandDescription {

    public String getUserMessage(int i) {
        Context context = Context.getInstance();
        if (i == 0) {
            // Index 0 fills {0} of the "url" text with the current URL; since MESSAGES has only
            // one entry, every other index returns null.
            return MessageFormat.format(resources.getString(MESSAGES[0]), context.getUrl());
        } else if (i < MESSAGES.length) {
            return resources.getString(MESSAGES[i]);
        } else {
            return null;
        }
    }

    public int getArgumentsCount() {
        return 1;
    }

    public String[] getShortCuts() {
        // Whitespace is removed before splitting on commas, so "u, url" gives {"u", "url"}.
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

    private static final String[] MESSAGES = {"url"};
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.ServerURLCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());
}
