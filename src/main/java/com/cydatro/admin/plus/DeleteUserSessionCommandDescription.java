package com.cydatro.admin.plus;

import com.cydatro.admin.hci.DeleteUserSessionOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used to generate the command description for the
 * "delete user session" command that is in the administration console. This
 * class implements the {@link com.cydatro.admin.plus.CommandDescription}
 * interface. See the corresponding documentation for details about the methods
 * which are not documented in this class.
 * <p>
 * This class provides information about the parameters:
 * <ul>
 * <li>the command code (read from the resource bundle)</li>
 * <li>the shortcuts (read from the resource bundle)</li>
 * <li>the number of parameters (here 2)</li>
 * <li>description for all the parameters of the multiple syntax forms (here
 * "-id" followed by the session identifier and "-m" followed by the user login
 * and optionally the application name and the user session identifier)</li>
 * </ul>
 */
public class DeleteUserSessionCommandDescription implements CommandDescription {

    /**
     * Returns the command code.
     * 
     * @return The command code read from the resource bundle.
     */
    @Override
    public String getCommandCode() {
        // The code comes from the bundle, not from a constant. Changing it also changes the keys
        // that getUserMessage builds.
        return resources.getString("code");
    }

    /**
     * Returns the shortcuts.
     * 
     * @return The comma-separated shortcuts read from the resource bundle.
     */
    @Override
    public String[] getShortCuts() {
        // Whitespace is stripped before splitting, so "a, b" gives {"a", "b"}. An empty value
        // gives one empty string.
        return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
    }

    /**
     * {@inheritDoc}
     * 
     * @return 2
     */
    @Override
    public int getArgumentsCount() {
        // Two arguments are announced: the flag and its value.
        return 2;
    }

    /**
     * {@inheritDoc}
     * 
     * @return The description for all the parameters of the multiple syntax
     *         forms (here "-id" followed by the session identifier and "-m"
     *         followed by the user login and optionally the application name
     *         and the user session identifier)
     */
    @Override
    public String getUserMessage(int number) {
        // The argument number is zero-based and the key is one-based. With code "x", number 0
        // reads "x.parameter1".
        return resources.getString(getCommandCode() + ".parameter" + (number + 1));
    }

    /**
     * {@inheritDoc}
     * 
     * @return The command's usage.
     */
    @Override
    public String getUsage() {
        return resources.getString("usage");
    }

    /**
     * {@inheritDoc}
     * 
     * @return The command's description.
     */
    @Override
    public String[] getDescription(boolean verbose) {
        if (verbose) {
            return new String[] { resources.getString("description"), resources.getString("see.also") };
        } else {
            return new String[] { resources.getString("short.description") };
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Availability> getAvailabilities() {
        // Availability is keyed by the fully qualified name of DeleteUserSessionOp.
        return OperationAvailability.getAvailabilities(DeleteUserSessionOp.class.getName());
    }

    /**
     * The resource bundle used to build the command description.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.DeleteUserSessionCommandDescription", Locale.getDefault(),
            new XMLResourceBundleControl());
}
