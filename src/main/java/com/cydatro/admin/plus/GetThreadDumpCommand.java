/*
 * Turns the thread dump command's arguments into one targeted operation and each returned result
 * into text. getMessageOperation wraps a GetThreadDumpOp in a GlobalAndUnitaryOperation targeted
 * by the arguments, and getResultMessage returns the dump or the failure message.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GetThreadDumpOp;
import com.cydatro.admin.hci.GetThreadDumpResult;
import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The class responsible to process the thread dump command.
 */

public class GetThreadDumpCommand extends TargetedCommand {

	/**
	 * @see TargetedCommand#getMessageOperation(String[])
	 */
	public List<TargetedOperation> getMessageOperation(String[] parameters)
			throws InvalidCommandArgumentsException {
		List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		
		GetThreadDumpOp operation = new GetThreadDumpOp();
		GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(operation);
		
		// With only the command word given, default instance types are added as targets before
		// parsing.
		if (parameters.length == 1) {
			populateDefaultInstanceTypes(guo);
		}

		// Parse the additionals arguments as instances id
		try {
			// Arguments from index 1 onward, after the command word, are read as targets.
			parseTargets(guo, parameters, 1);
		} catch (TargetParsingException e) {
			// The offending target goes into the localized message and the whole command is
			// rejected, so no operation is returned.
			MessageFormat form =
				new MessageFormat(resources.getString("err.bad_targets"));
			String msg = form.format(new String[] { e.getTarget() });
			throw new InvalidCommandArgumentsException(msg);
		}
		
		result.add(guo);
		return result;
	}

	/**
	 * @see TargetedCommand#getResultMessage(OperationResult, InstanceId)
	 */
	public String getResultMessage(OperationResult result, InstanceId instanceId) {
		if (result instanceof GetThreadDumpResult) {
			return ((GetThreadDumpResult) result).getDump();
		}
		// Any result other than a dump is cast to OperationFailureException, so only these two
		// result kinds may reach here.
		return ((OperationFailureException) result).getMessage();
	}

	/**
	 * The ResourceBundle instance dedicated to this class.
	 */
	private static ResourceBundle resources = 
			ResourceBundle.getBundle(
					"com.cydatro.admin.plus.resources.GetThreadDumpCommand",			
					Locale.getDefault(),
					new XMLResourceBundleControl());

}
