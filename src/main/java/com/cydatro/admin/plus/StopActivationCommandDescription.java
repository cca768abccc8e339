package com.cydatro.admin.plus;

import com.cydatro.admin.hci.StopActivationOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of the {@link com.cydatro.admin.plus.StopActivationCommand} command.
 */
public class StopActivationCommandDescription implements CommandDescription {

    /**
     * Returns the user message (null if this is managed with <code>getArgumentsCount</code> method.)
     * @param argumentIndex the number of called on given user exchange. Useful for "wizard" commands exchanges. 
     */
    @Override
	public String getUserMessage(int argumentIndex) {
    	// No prompts are needed, because getArgumentsCount is 0.
    	return null;
    }

    /**
     * Returns the number of parameters the command is awaiting.
     */
    @Override
	public int getArgumentsCount() {
    	// Zero matches the command, which rejects any token after the command itself.
    	return 0;
    }

	/**
	 * Returns the shortcuts of this command (to be typed instead of the whole code)
	 * as a <code>String</code> array.
	 */
	@Override
	public String[] getShortCuts() {
	    // Whitespace is stripped before splitting on commas, so "s, t" yields ["s","t"], and an
	    // empty value yields [""].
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
	 * Returns the description of this command: one or more detailed paragraphs
	 * if <code>extendedDescription</code> is true, or just one short line if
	 * <code>extendedDescription</code> is false.
	 * @param extendedDescription the indicator of an extended description
	 * (differs to a short description)
	 */
	@Override
	public String[] getDescription(boolean extendedDescription) {
		// The extended form returns the description and the see-also text; otherwise one short
		// line.
		if (extendedDescription)
			return new String[] {
				resources.getString("description"),
				resources.getString("see.also")
		};
		else
			return new String[] { resources.getString("short.description") };
	}
	
	/**
	 * Returns the availability of this command in the
	 * different variants (manager only, all, ...)
	 */
	@Override
	public List<Availability> getAvailabilities() {
		// Availability is looked up by StopActivationOp's class name.
		return OperationAvailability.getAvailabilities(
				StopActivationOp.class.getName()
		);
	}
	
	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StopActivationCommandDescription", Locale.getDefault(), new XMLResourceBundleControl());
}
