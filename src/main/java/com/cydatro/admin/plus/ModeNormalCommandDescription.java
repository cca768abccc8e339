/*
 * Supplies the help data for a command-line command by reading the keys code, shortcuts, usage,
 * description, see.also and short.description from its own resource bundle. The bundle is resolved
 * once, when the class is initialized, for the default locale using XMLResourceBundleControl. No
 * arguments are declared, and the availability and argument-message methods return fixed values.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ModeNormalCommandDescription implements CommandDescription
{

	/**
	 * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
	 */
	@Override
	public String getUserMessage(int argumentIndex)
	{
		// Returns null because the argument count is zero, so there is no argument index to
		// describe.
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
		// All whitespace is removed before the comma split: " mn , normal " becomes ["mn",
		// "normal"], and a blank value gives [""].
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
        // The verbose form returns two strings, the description followed by see-also; the other
        // form returns only the short description.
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
		// No availability list is given; callers receive null and must handle it.
		return null;
	}

	/**
	 * access to resources of the command
	 */
	private static ResourceBundle resources = ResourceBundle
        .getBundle("com.cydatro.admin.plus.resources.ModeNormalCommandDescription",
				Locale.getDefault(), new XMLResourceBundleControl());
}
