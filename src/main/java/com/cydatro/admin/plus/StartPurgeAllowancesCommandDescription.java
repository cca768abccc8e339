package com.cydatro.admin.plus;

import com.cydatro.admin.hci.PurgeAllowancesOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of the {@link com.cydatro.admin.plus.StartPurgeAllowancesCommand} command.
 */
public class StartPurgeAllowancesCommandDescription implements CommandDescription {

    /**
     * Returns the user message (null if this is managed with <code>getArgumentsCount</code> method.)
     * @param argumentIndex the number of called on given user exchange. Useful for "wizard" commands exchanges. 
     */
    @Override
    public String getUserMessage(int argumentIndex) {
            // Zero-based count to one-based key: call 0 reads "<code>.parameter1", call 1 reads
            // "<code>.parameter2".
            argumentIndex++; 
            // Parameter keys are prefixed by the localized command code, so both must match in the
            // bundle.
            return resources.getString(getCommandCode()+".parameter"+argumentIndex);
    }

    /**
     * Returns the number of parameters the command is awaiting.
     */
    @Override
    public int getArgumentsCount() {
            // Date, then throughput; the command itself occupies index 0 of the array passed to
            // the command.
            return 2;
    }

    /**
     * Returns the shortcuts of this command (to be typed instead of the whole code) as a <code>String</code> array.
     */
    @Override
    public String[] getShortCuts() {
            // All whitespace is removed, then the value is split on commas: "p, q" gives
            // ["p","q"]. An empty value gives one empty element.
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
                    // The extended description is two entries, the description and then the
                    // see-also text.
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
            // Availability follows PurgeAllowancesOp's class name, not this command's.
            return OperationAvailability.getAvailabilities(PurgeAllowancesOp.class.getName());
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StartPurgeAllowancesCommandDescription", Locale.getDefault(), new XMLResourceBundleControl());
}
