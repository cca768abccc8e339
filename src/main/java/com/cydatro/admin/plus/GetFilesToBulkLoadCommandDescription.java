/*
 * Describes the argument-less command that lists files to bulk load, reading its code, shortcuts,
 * usage and descriptions from an XML-backed resource bundle for the default locale and deriving
 * its availabilities from GetFilesToBulkLoadOp.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetFilesToBulkLoadOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class GetFilesToBulkLoadCommandDescription implements CommandDescription {

    @Override
    public String getUserMessage(int number) {
        // The command declares zero arguments, so there is no argument help to return.
        return null;
    }

    @Override
    public int getArgumentsCount() {
        return 0;
    }

    @Override
    public String[] getShortCuts() {
        // Whitespace is stripped before splitting on commas, so a bundle value "a, b" yields {"a",
        // "b"}.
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
        // The verbose form holds only the long description, with no see-also entry.
        if (verbose)
            return new String[] { resources.getString("description") };
        else
            return new String[] { resources.getString("short.description") };
    }

    @Override
    public List<Availability> getAvailabilities() {
        return OperationAvailability.getAvailabilities(GetFilesToBulkLoadOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.GetFilesToBulkLoadCommandDescription", Locale.getDefault(),
            new XMLResourceBundleControl());

}
