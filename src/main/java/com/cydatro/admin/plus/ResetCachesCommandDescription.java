/*
 * Describes the reset-caches command as a zero-argument command whose text comes from an
 * XML-backed resource bundle loaded once per class. The verbose description adds a see-also entry
 * after the main text. Availability is resolved from the ResetCachesOp class name, so this
 * description and the command it describes share one availability list.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ResetCachesOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of "reset caches" command.
 */
public class ResetCachesCommandDescription implements CommandDescription {
    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
     */
    @Override
    public String getUserMessage(int argumentIndex) {
        // Because getArgumentsCount returns 0, no per-argument prompt exists and null is returned
        // for every index.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getArgumentsCount()
     */
    @Override
    public int getArgumentsCount() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getShortCuts()
     */
    @Override
    public String[] getShortCuts() {
        // Whitespace is stripped before the split, so spaces around commas in the bundle value do
        // not end up in the shortcuts.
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
        // A verbose request returns two lines, description then see.also. A short request returns
        // only short.description.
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
        // The lookup uses the fully qualified class name of the operation.
        return OperationAvailability.getAvailabilities(ResetCachesOp.class.getName());
    }

    /**
     * The resource bundle containing all command resources.
     */
    private static ResourceBundle resources;
    static {
        // This is loaded at class initialisation with the default locale. A missing bundle makes
        // the class fail to initialise.
        resources = ResourceBundle.getBundle(
                "com.cydatro.admin.plus.resources.ResetCachesCommandDescription",
                Locale.getDefault(),
                new XMLResourceBundleControl());
    }
}
