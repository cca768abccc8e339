/*
 * Describes the set-parameter command for help and prompting. Its code, usage, shortcuts,
 * descriptions and per-argument prompts come from an XML resource bundle for the default locale.
 * Availability is looked up under SetParameterValueOp's class name, and two arguments are
 * prompted.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.SetParameterValueOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class SetParameterValueCommandDescription implements CommandDescription {

    @Override
    public String getUserMessage(int i) {
        // Keys are one-based and built from the code on each call, so with code "set", i = 1 reads
        // "set.parameter2".
        return resources.getString(getCommandCode() + ".parameter" + (i + 1));
    }

    @Override
    public int getArgumentsCount() {
        return 2;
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
            return new String[]{resources.getString("description"), resources.getString("see.also")};
        } else {
            return new String[]{resources.getString("short.description")};
        }
    }

    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(SetParameterValueOp.class.getName());
    }


    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.SetParameterValueCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());
}
