/*
 * Describes the deleteFileToBulkLoad command for the shell: its argument count and prompt,
 * shortcuts, code, usage and help text, all read from a resource bundle, plus the availabilities
 * registered for DeleteFileToBulkLoadOp. Each getter reads the bundle at call time, so a missing
 * key surfaces as MissingResourceException only when that getter runs.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.DeleteFileToBulkLoadOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of the "deleteFileToBulkLoad" command.
 * 
 */
public class DeleteFileToBulkLoadCommandDescription implements CommandDescription {

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
     */
    public String getUserMessage(int argumentIndex) {
        // Every argument prompt gets the same text whatever the index, which fits the single
        // argument declared below.
        switch (argumentIndex) {
        default:
            return resources.getString("deleteFileToBulkLoad.parameter");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.CommandDescription#getArgumentsCount()
     */
    public int getArgumentsCount() {
        // One argument; DeleteFileToBulkLoadCommand reads the file name from parameters[1].
        return 1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.CommandDescription#getShortCuts()
     */
    public String[] getShortCuts() {
        // Whitespace is stripped before splitting, so a value "a, b" yields ["a", "b"]; an empty
        // value yields one empty string.
        return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.CommandDescription#getCommandCode()
     */
    public String getCommandCode() {
        return resources.getString("code");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.CommandDescription#getUsage()
     */
    public String getUsage() {
        return resources.getString("usage");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.CommandDescription#getDescription(boolean)
     */
    public String[] getDescription(boolean includeAlsoSection) {
        // The long form returns two entries, the full description and the see-also text; the short
        // form returns a single entry.
        if (includeAlsoSection) {
            return new String[] { resources.getString("description"), resources.getString("see.also") };
        } else {
            return new String[] { resources.getString("short.description") };
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.CommandDescription#getAvailabilities()
     */
    public List<Availability> getAvailabilities() {
        // Availability is looked up by the operation's class name, so it follows the operation
        // this command sends rather than the command code.
        return OperationAvailability.getAvailabilities(DeleteFileToBulkLoadOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.DeleteFileToBulkLoadCommandDescription",
            Locale.getDefault(), new XMLResourceBundleControl());

} // DeleteFileToBulkLoadCommandDescription
