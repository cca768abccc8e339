/*
 * Describes a command that takes no arguments. Its code, shortcuts, usage and descriptions all
 * come from one XML-backed resource bundle, which is loaded once when the class is initialised.
 * Availability is looked up by the fully qualified name of RefreshVatRulesCacheOp. Each getter
 * reads its bundle key on every call, and nothing else is cached.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.RefreshVatRulesCacheOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Command description of "cache rules vat" command.
 */
public class RefreshVatRulesCacheCommandDescription implements CommandDescription {

    /*
     * (non-Javadoc)
     * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
     */
    @Override
    public String getUserMessage(int argumentIndex) {
        // There are no arguments, so there is no prompt text for any index.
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
        // All whitespace is removed before splitting on commas, so the value "a, b ,c" yields
        // {"a","b","c"}.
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
        // Unlike the other descriptions in this package, the verbose form has only one entry, with
        // no see-also line.
        if (verbose) {
            return new String[] {resources.getString("description") };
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
        // The availability list is keyed by the operation's class name, so renaming or moving
        // RefreshVatRulesCacheOp changes which entries are found.
        return OperationAvailability.getAvailabilities(RefreshVatRulesCacheOp.class.getName());
	}

    /**
     * The resource bundle containing all command resources.
     */
    private static ResourceBundle resources;
    static {
        // This runs at class load with the default locale of that moment. If the bundle is
        // missing, getBundle throws MissingResourceException, and class initialisation fails.
        resources = ResourceBundle.getBundle(
                "com.cydatro.admin.plus.resources.RefreshVatRulesCacheCommandDescription",
                Locale.getDefault(),
                new XMLResourceBundleControl());
    }
}
