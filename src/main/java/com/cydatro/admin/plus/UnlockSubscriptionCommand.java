/*
 * Turns the command's argument into one unlock operation for a single subscription code, then
 * turns that operation's outcome into a localized message. getMessageOperation fills an
 * UnlockSubscriptionOp's subscription code from the argument at index 1 and wraps it in an
 * ActiveUpdaterOperation. getResultMessage then chooses among three fixed bundle messages by the
 * result's runtime type.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnlockSubscriptionCommand extends HCICommand
{

	@Override
	public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException
	{
		List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		
		UnlockSubscriptionOp unlockOperation = new UnlockSubscriptionOp();
		// Unlike UnlockSubscriptionsCommand, this sets the subscription code and not a rerating op
		// code. An array shorter than two elements throws ArrayIndexOutOfBoundsException.
		unlockOperation.setSubscriptionCode(parameters[1]);
		
		result.add(new ActiveUpdaterOperation(unlockOperation));
		
		return result;
	}

	@Override
	public String getResultMessage(OperationResult result, InstanceId instanceId)
	{
		if (result instanceof UnlockSubscriptionResult)
		{
			// The success text is returned unformatted, with no count, so the unlock.ok value
			// needs no placeholders.
			return resources.getString("unlock.ok");
			
		}
		else if (result instanceof UnlockSubscriptionException)
		{
			UnlockSubscriptionException unlockException = (UnlockSubscriptionException) result;
			// The exception message is appended with no separator.
			return resources.getString("unlock.failed") + unlockException.getMessage();
		}
		else {
			// This also covers a null result, because instanceof is false for null.
			return resources.getString("unlock.failedNoReason");
		}
	}

	/**
	 * The bundle is loaded once at class initialization for the default locale.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(
			"com.cydatro.admin.plus.resources.UnlockSubscriptionCommand",Locale.getDefault(),new XMLResourceBundleControl());

	
}
