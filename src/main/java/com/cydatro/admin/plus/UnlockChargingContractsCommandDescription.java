/*
 * Supplies the help text and parsing metadata for the charging-contract unlock command. That
 * metadata is its code, its shortcuts, its usage, a short or verbose description, one expected
 * argument and the availabilities registered for UnlockChargingContractOp. All text comes from a
 * static XML-backed bundle for the default locale.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.pnr.hci.UnlockChargingContractOp;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnlockChargingContractsCommandDescription implements CommandDescription
{

	@Override
	public String getUserMessage(int argumentIndex)
	{
		// argumentIndex is ignored; the same key is returned every time.
		return resources.getString("unlockpcs.code");
	}

	@Override
	public int getArgumentsCount()
	{
		// The single argument is the value that UnlockChargingContractsCommand reads from
		// parameters[1].
		return 1;
	}

	@Override
	public String[] getShortCuts()
	{
		// All whitespace is removed before splitting, so "a, b" becomes ["a","b"]. An empty value
		// gives a one-element array holding an empty string.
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
		// Verbose output gives two entries, description then see.also. Otherwise it gives only
		// short.description.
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
		// Availabilities are looked up by the op's fully qualified class name.
		return OperationAvailability.getAvailabilities(UnlockChargingContractOp.class.getName());
	}
	
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.UnlockChargingContractsCommandDescription",Locale.getDefault(),new XMLResourceBundleControl());

	
	
}
