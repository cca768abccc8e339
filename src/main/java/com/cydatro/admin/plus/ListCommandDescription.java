package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetSystemStatusOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Describes the list command; shortcuts, code and texts all come from the resource bundle.
 */
public class ListCommandDescription implements CommandDescription
{
    /**
     * Return null to say that the command does not need a user message else
     * return a string.
     * @param msgNb this the message number between 0 and {@link #getArgumentsCount()} not
     * included 
     * @return null or a string
     */
    public String getUserMessage(int msgNb)
    {
        return null;
    }
    /**
     * @return number of direct messages of the command.
     * return 0 for a static command.
     */
    public int getArgumentsCount() {
        return 0;
    }
    
    /**
     * @return String[] of all sortcuts.
     */
    public String[] getShortCuts() {
        // The bundle holds a comma-separated list, and all whitespace is removed first, e.g. "a, b
        // c" gives {"a", "bc"}.
        return resources.getString("shortcuts").replaceAll("\\s","").split(",");
    }
    
    /**
     * @return command code string
     */
    public String getCommandCode() {
        return resources.getString("code");
    }
    
    /**
     * @return usage string, that is to say the arguments format
     */
    public String getUsage() {
        return resources.getString("usage");
    }
    
    /**
     * @return description string of Tab separated string that represents the
     *         paragraphs.
     */
    public String[] getDescription(boolean full) {
        // The full form has a single paragraph.
        if(full)
            return new String[] {resources.getString("description")};
        else
            return new String[] {resources.getString("short.description")};
    } 
    /**
     * @return availabilities of the system status operation
     */
    public List<Availability> getAvailabilities() {
        // Follows the availability of GetSystemStatusOp, the operation ListCommand sends.
        return OperationAvailability.getAvailabilities(GetSystemStatusOp.class.getName());
    } 
    
    /**
     * Loaded once with the default locale; a missing key fails at getString.
     */
    private static ResourceBundle resources =
        ResourceBundle.getBundle("com.cydatro.admin.plus.resources.ListCommandDescription",
                                 Locale.getDefault(),
                                 new XMLResourceBundleControl());
}
