/*
 * Turns the command's argument into one subscription unlock operation selected by a rerating
 * operation code, then turns its outcome into a localized message. getMessageOperation sets the
 * rerating op code from the argument at index 1 and wraps the op in an ActiveUpdaterOperation.
 * getResultMessage formats the success count, appends the exception text on failure, and falls
 * back to a fixed message for any other type.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.pnr.hci.UnlockSubscriptionException;
import com.cydatro.pnr.hci.UnlockSubscriptionOp;
import com.cydatro.pnr.hci.UnlockSubscriptionResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnlockSubscriptionsCommand extends HCICommand
{

	@Override
	public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException
	{
		List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		
		UnlockSubscriptionOp unlockOperation = new UnlockSubscriptionOp();
		// This is the same op class as UnlockSubscriptionCommand, but it is driven by a rerating
		// op code instead of a subscription code. An array shorter than two elements throws
		// ArrayIndexOutOfBoundsException.
		unlockOperation.setReratingOpCode(parameters[1]);
		
		result.add(new ActiveUpdaterOperation(unlockOperation));
		
		return result;
	}

	@Override
	public String getResultMessage(OperationResult result, InstanceId instanceId)
	{
		if (result instanceof UnlockSubscriptionResult)
		{
			// getSubscriptionCount fills the placeholders of the unlock.ok pattern through
			// MessageFormat.
			return MessageFormat.format(resources.getString("unlock.ok"), ((UnlockSubscriptionResult)result).getSubscriptionCount());
			
		}
		else if (result instanceof UnlockSubscriptionException)
		{
			UnlockSubscriptionException unlockException = (UnlockSubscriptionException) result;
			// The text is joined with no separator, so unlock.failed must carry its own trailing
			// spacing.
			return resources.getString("unlock.failed") +  unlockException.getMessage();
		}
		else {
			// A null result or any unexpected result type falls through to here.
			return resources.getString("unlock.failedNoReason");
		}
	}
	
	
	/**
	 * The bundle is loaded at class initialization; a missing bundle makes the class fail to load.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.UnlockSubscriptionsCommand",Locale.getDefault(),new XMLResourceBundleControl());
	
}
