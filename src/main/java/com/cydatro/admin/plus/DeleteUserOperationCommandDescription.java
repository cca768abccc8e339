package com.cydatro.admin.plus;

import com.cydatro.hci.DeleteUserOperationFromFiltersOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used to generate the command description for the
 * "deleteUserOperations" command that is in the concrete HCI administration
 * client.<br>
 * It is executed during the creation of the set of commands available in the
 * HCI administration client.
 */
public class DeleteUserOperationCommandDescription implements CommandDescription {

    /**
     * Returns the code of the command for which this object is the
     * description.
     * 
     * @return The code of the command for which this object is the
     *         description: <code>"deleteUserOperations"</code>.
     * @see com.cydatro.admin.plus.CommandDescription#getCommandCode()
     */
    @Override
    public String getCommandCode() {
        // Returns the shared constant, so the command code always matches CODE as read by other
        // classes.
        return CODE;
    }

    /**
     * Returns all the shortcuts of the command.
     * 
     * @return All the shortcuts of the command:
     *         <code>{"purge_user_operations", "delete_user_operations"}</code>.
     * @see com.cydatro.admin.plus.CommandDescription#getShortCuts()
     */
    @Override
    public String[] getShortCuts() {
        // The shared array is returned as is, not copied. Any change to its elements is seen by
        // all callers.
        return SHORTCUTS;
    }

    /**
     * Returns the number of arguments of the command.
     * 
     * @return The number of arguments of the command: <code>1</code>.
     * @see com.cydatro.admin.plus.CommandDescription#getArgumentsCount()
     */
    @Override
    public int getArgumentsCount() {
        // The single argument is the date before which user operations are deleted. It must agree
        // with what getUserMessage describes.
        return 1;
    }

    /**
     * Returns the given argument's description.
     * 
     * @return The given argument's description:<br>
     * <b>argument.toDate</b>: Date before which operations must be
     * deleted
     * @param argumentNumber
     *            The number of the argument whose description is requested.
     * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
     */
    @Override
    public String getUserMessage(int argumentNumber) {
        // Only the default branch exists, so every argument number, valid or not, maps to the
        // toDate text. Adding an argument means adding a case here and raising getArgumentsCount.
        switch (argumentNumber) {
        default:
            return resources.getString("argument.toDate");
        }
    }

    /**
     * Returns the usage of the command.
     * 
     * @return The usage of the command.
     * @see com.cydatro.admin.plus.CommandDescription#getUsage()
     */
    @Override
    public String getUsage() {
        // A key missing from the XML bundle makes getString throw MissingResourceException.
        return resources.getString("usage");
    }

    /**
     * Returns the command description.
     * 
     * @param verbose
     *            <code>true</code>: the complete description is requested
     *            <code>false</code>: the short description is requested
     * @return If <code>verbose</code> is set to <code>true</code>, the method
     *         returns the complete description of the command. Otherwise, it
     *         returns the short description of the command.
     * @see com.cydatro.admin.plus.CommandDescription#getDescription(boolean)
     */
    @Override
    public String[] getDescription(boolean verbose) {
        if (verbose) {
            // Verbose output is two entries, the description then the see-also text. Otherwise it
            // is one entry.
            return new String[] { resources.getString("description"), resources.getString("see.also") };
        } else {
            return new String[] { resources.getString("short.description") };
        }
    }

    /**
     * Returns the list of availabilities of the command.
     * 
     * @return The list of availabilities for this command.
     * @see com.cydatro.admin.plus.CommandDescription#getAvailabilities()
     */
    @Override
    public List<Availability> getAvailabilities() {
        // The lookup key is the fully qualified class name of DeleteUserOperationFromFiltersOp, so
        // a rename or package move changes which availabilities are found.
        return OperationAvailability.getAvailabilities(DeleteUserOperationFromFiltersOp.class.getName());
    }

    /**
     * The command code:
     * <code>deleteUserOperations</code>.
     */
    public static final String CODE = "deleteUserOperations";

    /**
     * The command shortcuts: <code>purge_user_operations</code> and
     * <code>delete_user_operations</code>.
     */
    public static final String[] SHORTCUTS = { "purge_user_operations", "delete_user_operations" };

    /**
     * The resource bundle used to get the command description.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.DeleteUserOperationCommandDescription", Locale.getDefault(),
            new XMLResourceBundleControl());
}
