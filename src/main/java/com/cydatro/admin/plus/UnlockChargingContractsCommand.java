/*
 * Turns the command's argument into one charging-contract unlock operation, then turns that
 * operation's outcome into a localized message. getMessageOperation builds an
 * UnlockChargingContractOp from the argument at index 1, wraps it in an ActiveUpdaterOperation and
 * returns it as a one-element list. getResultMessage later picks a message by the runtime type of
 * the result it is given. Both methods read from the static resources bundle, which is loaded once
 * for the default locale.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.pnr.hci.UnlockChargingContractException;
import com.cydatro.pnr.hci.UnlockChargingContractOp;
import com.cydatro.pnr.hci.UnlockChargingContractResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnlockChargingContractsCommand extends HCICommand
{
	
	

	@Override
	public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException
	{
		List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		
		UnlockChargingContractOp unlockOperation = new UnlockChargingContractOp();
		// Index 0 is not read here. An array with fewer than two elements throws
		// ArrayIndexOutOfBoundsException, not InvalidCommandArgumentsException.
		unlockOperation.setReratingOpCode(parameters[1]);
		
		result.add(new ActiveUpdaterOperation(unlockOperation));
		
		return result;
	}

	@Override
	public String getResultMessage(OperationResult result, InstanceId instanceId)
	{
		if (result instanceof UnlockChargingContractResult)
		{
			// MessageFormat puts the contract count into the placeholders of the unlockpcs.ok
			// pattern, so the count appears wherever that pattern puts {0}.
			return MessageFormat.format(resources.getString("unlockpcs.ok"), ((UnlockChargingContractResult)result).getChargingContractCount());
			
		}
		else if (result instanceof UnlockChargingContractException)
		{
			UnlockChargingContractException unlockException = (UnlockChargingContractException) result;
			// The exception text is joined directly with no separator, so any spacing or
			// punctuation must come from the unlockpcs.failed value.
			return resources.getString("unlockpcs.failed") +  unlockException.getMessage();
		}
		else {
			// Any other result type ends up here, and so does null, because instanceof is false
			// for null.
			return resources.getString("unlockpcs.failedNoReason");
		}
	}
	
	
	/**
	 * The bundle is loaded during class initialization, so a missing bundle makes the class fail
	 * to load rather than failing a single call.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.UnlockChargingContractsCommand",Locale.getDefault(),new XMLResourceBundleControl());
	
}
