package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ChargingContractActivateOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of the {@link com.cydatro.admin.plus.StartChargingContractActivationCommand} command.
 */
public class StartChargingContractActivationCommandDescription implements CommandDescription {

    /**
     * Returns the user message (null if this is managed with <code>getArgumentsCount</code> method.)
     * @param argumentIndex the number of called on given user exchange. Useful for "wizard" commands exchanges. 
     */
    @Override
    public String getUserMessage(int argumentIndex) {
            // argumentIndex is zero-based but the keys are one-based. Prompt 0 reads
            // "<code>.parameter1" and prompt 1 reads "<code>.parameter2".
            argumentIndex++; 
            // The key prefix is the localized command code, so the code and parameter keys must
            // stay consistent across bundles.
            return resources.getString(getCommandCode()+".parameter"+argumentIndex);
    }

    /**
     * Returns the number of parameters the command is awaiting.
     */
    @Override
    public int getArgumentsCount() {
            // Two user arguments (date, then throughput), so the command receives three array
            // entries, with the command itself at index 0.
            return 2;
    }

    /**
     * Returns the shortcuts of this command (to be typed instead of the whole code) as a <code>String</code> array.
     */
    @Override
    public String[] getShortCuts() {
            // All whitespace is removed before splitting, so "a, b" gives ["a","b"]. An empty
            // value gives one empty shortcut.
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
                    // The extended form has two entries: the description, then the see-also text.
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
            // Availability is looked up by the operation's class name, so it follows
            // ChargingContractActivateOp rather than this command.
            return OperationAvailability.getAvailabilities(ChargingContractActivateOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StartChargingContractActivationCommandDescription", Locale.getDefault(), new XMLResourceBundleControl());
}
