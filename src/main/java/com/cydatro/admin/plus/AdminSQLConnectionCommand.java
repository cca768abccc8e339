/*
 * Turns an SQL-connection command line into targeted operations and formats the server's replies.
 * parameters[0] is the command word, [1] the operation, [2] a URI id, and any entries from index 3
 * are targets. With no targets, one GlobalAndUnitaryOperation carries the default instance types;
 * with targets, one UnitaryOperation carries the parsed targets. getResultMessage maps each reply
 * to the ok text or to the nok pattern.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.SQLConnectionAdminOp;
import com.cydatro.admin.hci.SQLConnectionAdminResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.admin.hci.UnitaryOperation;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This command administers an SQL connection (disconnect or reconnect). 
 */
public class AdminSQLConnectionCommand extends TargetedCommand
{
    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException
    {
	List<TargetedOperation> result;
	SQLConnectionAdminOp operation;
	GlobalAndUnitaryOperation guo;
	UnitaryOperation uop;
	
	result = new ArrayList<TargetedOperation>();
	
	operation = new SQLConnectionAdminOp();
	
	// A null array, or one with fewer than three entries, is reported as err.parameter_missing.
	if((parameters == null) || (parameters.length < 3))
	{
	    throwInvalidCommandArgumentsException("err.parameter_missing", AdminSQLConnectionCommand.resources);
	}
	
	// The operation is matched without regard to case but passed on as typed, so "Disconnect"
	// keeps its capital.
	if("disconnect".equalsIgnoreCase(parameters[1]) || "reconnect".equalsIgnoreCase(parameters[1]))
	{
	    operation.setAdminOperation(parameters[1]);
	}
	else
	{
	    throwInvalidCommandArgumentsException(parameters[1], "err.control_operation", AdminSQLConnectionCommand.resources);
	}
	
	// Starting at -1 lets a non-numeric id fall through to the same check as zero or a negative
	// number; for example, both "abc" and "0" give err.bad_uri_id.
	int uriId = -1;
	try
	{
	    uriId = Integer.parseInt(parameters[2]);
	}
	catch(NumberFormatException e) { /* Catched below */ }
	if(uriId < 1)
	{
	    throwInvalidCommandArgumentsException(parameters[2], "err.bad_uri_id", AdminSQLConnectionCommand.resources);
	}
	operation.setUri(uriId);
	
	// Exactly three entries means no targets were given.
	if(parameters.length <= 3)
	{
	    // No target parameter
	    // We have to determine the targets according to the operation to send
	    guo = new GlobalAndUnitaryOperation(operation);
	    populateDefaultInstanceTypes(guo);
	    result.add(guo);
	}
	else
	{
	    uop = new UnitaryOperation(operation);
	    try
	    {
		parseTargets(uop, parameters, 3);
	    }
	    catch(TargetParsingException e)
	    {
		String error = null;
		// MALFORMED maps to err.malformed_target; every other reason maps to err.forbidden_target.
		if(e.getReason() == TargetParsingException.Reason.MALFORMED)
		{
		    error = "err.malformed_target";
		}
		else
		{
		    error = "err.forbidden_target";
		}
		throwInvalidCommandArgumentsException(e.getTarget(), error, AdminSQLConnectionCommand.resources);
	    }
	    result.add(uop);
	}
	
	return result;
    }
    
    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId)
    {
	// Only an SQLConnectionAdminResult counts as success. Otherwise the failure message, or
	// "Unexpected response: " followed by the result, fills {0} of the nok pattern.
	if(result instanceof SQLConnectionAdminResult)
	{
	    return AdminSQLConnectionCommand.resources.getString("adminSQLConnection.ok");
	}
	else
	{
	    MessageFormat form;
	    String message;
	    
	    form = new MessageFormat(AdminSQLConnectionCommand.resources.getString("adminSQLConnection.nok"));
	    if(result instanceof OperationFailureException)
	    {
		message = ((OperationFailureException)result).getMessage();
	    }
	    else
	    {
		message = "Unexpected response: " + result;
	    }
	    return form.format(new String[] {message});
	}
    }

    /**
     * The resource bundle
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.AdminSQLConnectionCommand", new XMLResourceBundleControl());
}
