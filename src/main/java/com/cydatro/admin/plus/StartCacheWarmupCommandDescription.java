/*
 * Describes the cache-warm-up command, which takes no arguments: the argument count is zero and
 * there are no prompts. Usage, code, shortcuts and descriptions come from its XML resource bundle.
 * Availability is looked up under StartCacheWarmupOp's class name.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.StartCacheWarmupOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class StartCacheWarmupCommandDescription implements CommandDescription {
    @Override
    public String getUserMessage(int i) {
        // There are no arguments to prompt for, so every index gets null.
        return null;
    }

    @Override
    public int getArgumentsCount() {
        return 0;
    }
    @Override
    public String[] getShortCuts() {
        // Whitespace is stripped before splitting on commas.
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
            // Unlike the other descriptions, the verbose form has no see.also entry, so both modes
            // return a one-element array.
            return new String[]{resources.getString("description")};
        } else {
            return new String[]{resources.getString("short.description")};
        }
    }

    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(StartCacheWarmupOp.class.getName());
    }
    
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.StartCacheWarmupCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());

}
