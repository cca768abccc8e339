/*
 * Describes the reset-parameter command, which declares a single argument. The prompt text for
 * each argument index is read from a bundle key built from the command code and the index. The
 * rest of the text, including a see-also line in verbose mode, comes from the same XML-backed
 * bundle loaded at class initialisation. Availability is resolved from the ResetParameterValueOp
 * class name.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ResetParameterValueOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of "reset parameter" command.
 */
public class ResetParameterValueCommandDescription implements CommandDescription {
    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
     */
    @Override
    public String getUserMessage(int argumentIndex) {
        // argumentIndex is zero-based; an index of 0 reads the key "<code>.parameter1".
        return resources.getString(getCommandCode() + ".parameter" + (argumentIndex + 1));
    }

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getArgumentsCount()
     */
    @Override
    public int getArgumentsCount() {
        // Only one argument is declared, so prompting normally asks only for index 0. Asking for
        // index 1 would read "<code>.parameter2", and getString throws MissingResourceException if
        // that key is absent.
        return 1;
    }

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getShortCuts()
     */
    @Override
    public String[] getShortCuts() {
        // Whitespace is removed before splitting, so "rp, resetp" gives {"rp","resetp"}.
        return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
    }

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getCommandCode()
     */
    @Override
    public String getCommandCode() {
        return resources.getString("code");
    }

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getUsage()
     */
    @Override
    public String getUsage() {
        return resources.getString("usage");
    }

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getDescription(boolean)
     */
    @Override
    public String[] getDescription(boolean verbose) {
        // Verbose output lists description then see.also. The short form has only
        // short.description.
        if (verbose) {
            return new String[] {resources.getString("description"), resources.getString("see.also") };
        } else {
            return new String[] {resources.getString("short.description") };
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getAvailabilities()
     */
    @Override
    public List<Availability> getAvailabilities() {
        // The availability list is tied to the operation's fully qualified class name.
        return OperationAvailability.getAvailabilities(ResetParameterValueOp.class.getName());
    }

    /**
     * The resource bundle containing all command resources.
     */
    private static ResourceBundle resources;
    static {
        // A missing bundle here makes class initialisation fail, which in turn breaks
        // getUserMessage and every other getter.
        resources = ResourceBundle.getBundle(
                "com.cydatro.admin.plus.resources.ResetParameterValueCommandDescription",
                Locale.getDefault(),
                new XMLResourceBundleControl());
    }
}
