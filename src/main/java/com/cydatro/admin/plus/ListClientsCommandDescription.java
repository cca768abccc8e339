package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Describes the list_clients command; all texts except the shortcut and code come from the
 * resource bundle.
 */
public class ListClientsCommandDescription implements CommandDescription {
    /**
     * Fixed in code, unlike ListCommandDescription, which reads its shortcuts from its bundle.
     */
    public static final String[] SHORTCUTS = { "list_clients" };
    public static final String CODE = "listClientsCommand";
    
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
        // No arguments are prompted for, so getUserMessage is never given a valid index.
        return 0;
    }
    
    /**
     * @return String[] of all sortcuts.
     */
    public String[] getShortCuts() {
        return SHORTCUTS;
    }
    
    /**
     * @return command code string
     */
    public String getCommandCode() {
        return CODE;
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
        // The full form has two paragraphs: the description followed by the see-also text.
        if(full)
            return new String[] {resources.getString("description"),
                                 resources.getString("see.also")
                                };
        else
            return new String[] {resources.getString("short.description")};
    } 
    /**
     * @return availabilities of the command, none here
     */
    public List<Availability> getAvailabilities() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    } 
    
    /**
     * Loaded once with the default locale; a missing key fails at getString, not here.
     */
    private static ResourceBundle resources =
        ResourceBundle.getBundle("com.cydatro.admin.plus.resources.ListClientsCommandDescription",
                Locale.getDefault(),
                new XMLResourceBundleControl());
}
