/*
 * Provides the descriptive data of a command-line command. Every textual value comes from a single
 * resource bundle, obtained at class initialization for the default locale with
 * XMLResourceBundleControl, and is looked up by key on each call. The argument count is fixed at
 * zero, and the per-argument message and availability list are both null.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ModeVerboseCommandDescription implements CommandDescription
{

	/**
	 * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
	 */
	@Override
	public String getUserMessage(int argumentIndex)
	{
		// Null is returned: the command has no argument index to explain.
		return null;
	}

	/**
	 * @see com.cydatro.admin.plus.CommandDescription#getArgumentsCount()
	 */
	@Override
	public int getArgumentsCount()
	{
		return 0;
	}

	/**
	 * @see com.cydatro.admin.plus.CommandDescription#getShortCuts()
	 */
	@Override
	public String[] getShortCuts()
	{
		// Shortcuts are stored comma separated; spaces, tabs and newlines are removed first, so "
		// mv,\tverb " gives ["mv", "verb"].
		return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
	}

	/**
	 * @see com.cydatro.admin.plus.CommandDescription#getCommandCode()
	 */
	@Override
	public String getCommandCode()
	{
		return resources.getString("code");
	}

	/**
	 * @see com.cydatro.admin.plus.CommandDescription#getUsage()
	 */
	@Override
	public String getUsage()
	{
        return resources.getString("usage");
	}

	/**
	 * @see com.cydatro.admin.plus.CommandDescription#getDescription(boolean)
	 */
	@Override
	public String[] getDescription(boolean isVerboseMode)
	{
        // A verbose request gets the description and its see-also reference as two entries; a
        // plain request gets one short description.
        if(isVerboseMode)
        {
            return new String[] 
           	{
           		resources.getString("description"), 
           		resources.getString("see.also")
           	};
        }
        return new String[] 
       	{
       		resources.getString("short.description")
       	};
	}

	/**
	 * @see com.cydatro.admin.plus.CommandDescription#getAvailabilities()
	 */
	@Override
	public List<Availability> getAvailabilities()
	{
		// Null instead of a list, so a caller must test for null before using it.
		return null;
	}

	/**
	 * access to resources of the command
	 */
	private static ResourceBundle resources = ResourceBundle
		.getBundle("com.cydatro.admin.plus.resources.ModeVerboseCommandDescription",
				Locale.getDefault(), new XMLResourceBundleControl());
}
