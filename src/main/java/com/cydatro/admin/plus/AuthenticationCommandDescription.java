/*
 * Describes the authentication command to the terminal from an XML resource bundle. It declares
 * two arguments, login then password, and marks only the password as secured. The login prompt
 * shows the login currently held by the shared Context. It gives the shortcuts, code, usage and
 * descriptions, and declares no availabilities.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class describes the authentication command.
 */
public class AuthenticationCommandDescription implements ISecuredCommandDescription
{
    /**
     * Message keys describing the arguments of this command.
     */
    private static final String[] MESSAGES =
    {
        "login",
        "password"
    };

    public String getUserMessage(int argumentIndex)
    {
	if (argumentIndex == 0)
	{
            // The prompt for index 0 puts the current context login into {0}, so the user sees the
            // login that will be kept if they leave it empty.
            Context context = Context.getInstance();
            return MessageFormat.format(resources.getString(MESSAGES[0]), context.getLogin());
        }
        else if (argumentIndex < MESSAGES.length)
	{
	    // Index 1 uses its message unformatted; indices outside MESSAGES return null.
	    return resources.getString(MESSAGES[argumentIndex]);
	}
	return null;
    }

    public int getArgumentsCount()
    {
        // The count is taken from MESSAGES, so the prompts and the count stay aligned.
        return AuthenticationCommandDescription.MESSAGES.length;
    }

    public boolean isArgumentSecured(int argumentIndex)
    {
	// Only index 1, the password, is marked secured.
	return argumentIndex == 1;
    }
    
    public String[] getShortCuts()
    {
	    return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
    }
    
    public String getCommandCode()
    {
	return resources.getString("code");
    }

    public String getUsage()
    {
        return resources.getString("usage");
    }
    
    public String[] getDescription(boolean verbose)
    {
    // Verbose mode returns two entries, the description and a see-also line; otherwise it returns
    // the short description alone.
    if (verbose)
    {
        return new String[]
        {
            resources.getString("description"), resources.getString("see.also")
        };
    }
    else
    {
        return new String[]
        {
            resources.getString("short.description")
        };
    }
    }
    
    public List<Availability> getAvailabilities()
    {
	// null is returned here instead of a list, so callers must handle null.
	return null;
    }

    /**
     * The resource bundle of this class.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.AuthenticationCommandDescription", new XMLResourceBundleControl());
}
