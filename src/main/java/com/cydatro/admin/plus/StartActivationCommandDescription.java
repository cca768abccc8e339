/*
 * Describes the activate-all command for help and prompting. It has two prompted arguments, and
 * all of its text comes from an XML resource bundle for the default locale. Availability is looked
 * up under ActivateAllOp's class name.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActivateAllOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class StartActivationCommandDescription implements CommandDescription {

    public String getUserMessage(int i) {
        i++; // resource keys are numbered from 1
        // The key is built from the code on each call, so with code "act", an incoming i of 1
        // reads "act.parameter2".
        return resources.getString(getCommandCode() + ".parameter" + i);
    }

    public int getArgumentsCount() {
        return 2;
    }

    public String[] getShortCuts() {
        // Whitespace is stripped before splitting on commas.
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
        return OperationAvailability.getAvailabilities(ActivateAllOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.StartActivationCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());
}
