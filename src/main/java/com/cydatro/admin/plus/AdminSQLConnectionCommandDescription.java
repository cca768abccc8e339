/*
 * Describes the SQL-connection command to the terminal, reading all its text from an XML resource
 * bundle. It declares two prompted arguments, the operation and the URI id, in the same order the
 * command reads them. It also gives the shortcuts, the interactive code, the usage and the short
 * or long description. Availability is looked up from the operation class the command sends.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.SQLConnectionAdminOp;
import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class describes the command administering an SQL connection. 
 */
public class AdminSQLConnectionCommandDescription implements CommandDescription
{
    public String getUserMessage(int argumentIndex)
    {
	// Index 0 prompts for the operation and index 1 for the URI; any other index yields null,
	// which matches getArgumentsCount of 2.
	switch(argumentIndex)
	{
	    case 0:
		return AdminSQLConnectionCommandDescription.resources.getString("operation");
	    case 1:
		return AdminSQLConnectionCommandDescription.resources.getString("uri");
	    default:
		return null;
	}
    }
    
    public int getArgumentsCount()
    {
	return 2;
    }
    
    public String[] getShortCuts()
    {
	// Whitespace is stripped before splitting, so a value such as "a, b" gives ["a", "b"].
	return AdminSQLConnectionCommandDescription.resources.getString("shortcuts").replaceAll("\\s", "").split(",");
    }
    
    public String getCommandCode()
    {
	return AdminSQLConnectionCommandDescription.resources.getString("code");
    }
    
    public String getUsage()
    {
	return AdminSQLConnectionCommandDescription.resources.getString("usage");
    }
    
    public String[] getDescription(boolean verbose)
    {
	// Either way a one-element array is returned, holding the long text when verbose and the short
	// text otherwise.
	if(verbose) return new String[] { AdminSQLConnectionCommandDescription.resources.getString("description") };
	else return new String[] { AdminSQLConnectionCommandDescription.resources.getString("short.description") };
    }
    
    public List<Availability> getAvailabilities()
    {
        // Availability is keyed by the class name of the operation the command sends.
        return OperationAvailability.getAvailabilities(SQLConnectionAdminOp.class.getName());
    }

    /**
     * The resource bundle
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.AdminSQLConnectionCommandDescription", Locale.getDefault(),new XMLResourceBundleControl());
}
