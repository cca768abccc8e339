package com.cydatro.admin.plus;

import com.cydatro.admin.hci.CleanupAllOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of the {@link com.cydatro.admin.plus.StartCleanupCommand} command.
 */
public class StartCleanupCommandDescription  implements CommandDescription {

    /**
     * Returns the user message (null if this is managed with <code>getArgumentsCount</code> method.)
     * @param argumentIndex the number of called on given user exchange. Useful for "wizard" commands exchanges. 
     */
    @Override
    public String getUserMessage(int argumentIndex) {
            // Converts the zero-based call count to the one-based key suffix: call 0 reads
            // "<code>.parameter1".
            argumentIndex++; 
            // The prefix comes from the localized "code" entry, so parameter keys depend on it.
            return resources.getString(getCommandCode()+".parameter"+argumentIndex);
    }

    /**
     * Returns the number of parameters the command is awaiting.
     */
    @Override
    public int getArgumentsCount() {
            // The date and the throughput; index 0 of the command array holds the command itself.
            return 2;
    }

    /**
     * Returns the shortcuts of this command (to be typed instead of the whole code) as a <code>String</code> array.
     */
    @Override
    public String[] getShortCuts() {
            // Whitespace is stripped before splitting on commas: "x, y" becomes ["x","y"]. An
            // empty entry yields [""].
            return resources.getString("shortcuts").replaceAll("\\s","").split(",");
    }

    /**
     * Returns the usual code of this command (generally very short to type)
     */
    @Override
    public String getCommandCode() {
            return resources.getString("code");
    }

    /**
     * Returns the usage of this command.
     */
    @Override
    public String getUsage() {
            return resources.getString("usage");
    }

    /**
     * Returns the description of this command: one or more detailed paragraphs if <code>extendedDescription</code> is true,
     * or just one short line if <code>extendedDescription</code> is false.
     * @param extendedDescription the indicator of an extended description (differs to a short description)
     */
    @Override
    public String[] getDescription(boolean extendedDescription) {
            if (extendedDescription) {
                    // The extended form returns the description and the see-also text as two
                    // entries.
                    return new String[] { resources.getString("description"),
                                    resources.getString("see.also") };
            } else {
                    return new String[] { resources.getString("short.description") };
            }
    }

    /**
     * Returns the availability of this command in the different variants (manager only, all, ...)
     */
    @Override
    public List<Availability> getAvailabilities() {
            // Looked up by CleanupAllOp's class name, so availability is tied to the operation
            // class.
            return OperationAvailability.getAvailabilities(CleanupAllOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StartCleanupCommandDescription", Locale.getDefault(), new XMLResourceBundleControl());
}
