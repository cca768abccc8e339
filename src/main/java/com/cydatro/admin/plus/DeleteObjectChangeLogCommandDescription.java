package com.cydatro.admin.plus;

import com.cydatro.changelog.hci.DeleteObjectChangeLogOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used to generate the description of the
 * "deleteObjectChangeLogs" command that is in the concrete HCI administration
 * client.<br>
 * It is executed during the creation of the set of commands available in the
 * HCI concrete client.
 */
public class DeleteObjectChangeLogCommandDescription implements CommandDescription {

    /**
     * Returns the code of the command for which this object is the
     * description.
     * 
     * @return The code of the command for which this object is the
     *         description: <code>"deleteObjectChangeLogs"</code>.
     * @see com.cydatro.admin.plus.CommandDescription#getCommandCode()
     */
    @Override
    public String getCommandCode() {
        // Returns the shared constant, so the command code always matches the value other classes
        // read through CODE.
        return CODE;
    }

    /**
     * Returns all the shortcuts of the command.
     * 
     * @return All the shortcuts of the command:
     *         <code>{"purge_object_change_logs", "delete_object_change_logs"}</code>.
     * @see com.cydatro.admin.plus.CommandDescription#getShortCuts()
     */
    @Override
    public String[] getShortCuts() {
        // Returns the shared array itself. Changing an element changes the shortcuts for every
        // later caller.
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
        // The only argument is the date before which change logs are deleted. This count must stay
        // in step with getUserMessage.
        return 1;
    }

    /**
     * Returns the given argument's description.
     * 
     * @return The given argument's description:<br>
     * <b>argument.toDate</b>: Date before which change logs must be
     * deleted
     * @param argumentNumber
     *            The number of the argument whose description is requested.
     * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
     */
    @Override
    public String getUserMessage(int argumentNumber) {
        // The switch has only a default branch, so every argument number gets the toDate
        // description, even an out-of-range one. If a second argument is added, it needs its own
        // case here and a new count in getArgumentsCount.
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
        // ResourceBundle.getString throws MissingResourceException when the key is absent from the
        // XML bundle.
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
            // The verbose form is two entries, the description then the see-also text. The short
            // form is a single entry.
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
        // Availability is looked up by the fully qualified name of DeleteObjectChangeLogOp, so
        // moving or renaming that class changes the lookup key.
        return OperationAvailability.getAvailabilities(DeleteObjectChangeLogOp.class.getName());
    }

    /**
     * The command code:
     * <code>deleteObjectChangeLogs</code>.
     */
    public static final String CODE = "deleteObjectChangeLogs";

    /**
     * The command shortcuts: <code>purge_object_change_logs</code> and
     * <code>delete_object_change_logs</code>.
     */
    public static final String[] SHORTCUTS = { "purge_object_change_logs", "delete_object_change_logs" };

    /**
     * The resource bundle used to get the command description.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.DeleteObjectChangeLogCommandDescription", Locale.getDefault(),
            new XMLResourceBundleControl());
}
