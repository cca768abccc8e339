/*
 * Supplies the help text and parsing metadata for the command that unlocks subscriptions by
 * rerating op code. That metadata is its code, its shortcuts, its usage and descriptions, one
 * argument and the availabilities registered for UnlockSubscriptionOp. Every string comes from a
 * static XML-backed bundle for the default locale.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.pnr.hci.UnlockSubscriptionOp;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnlockSubscriptionsCommandDescription implements CommandDescription
{

	@Override
	public String getUserMessage(int argumentIndex)
	{
		// argumentIndex is ignored.
		return resources.getString("unlock.code");
	}

	@Override
	public int getArgumentsCount()
	{
		// The single argument is the rerating op code that UnlockSubscriptionsCommand reads from
		// parameters[1].
		return 1;
	}

	@Override
	public String[] getShortCuts()
	{
		// Removing whitespace first means an empty value gives [""] and not an empty array.
		return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
	}

	@Override
	public String getCommandCode()
	{
		return resources.getString("code");
	}

	@Override
	public String getUsage()
	{
		return resources.getString("usage");
	}

	@Override
	public String[] getDescription(boolean verbose)
	{
		// Verbose mode returns two lines, description then see.also; otherwise it returns one
		// line.
		if (verbose)
		{
			return new String[] {
					resources.getString("description"),
					resources.getString("see.also")
			};
		}
		else
		{
			return new String[] {
					resources.getString("short.description")
			};
		}
	}

	@Override
	public List<Availability> getAvailabilities()
	{
		// These availabilities are shared with UnlockSubscriptionCommandDescription, because both
		// look up the same op class name.
		return OperationAvailability.getAvailabilities(UnlockSubscriptionOp.class.getName());
	}
	
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.UnlockSubscriptionsCommandDescription",Locale.getDefault(),new XMLResourceBundleControl());

}
