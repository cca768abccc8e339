/*
 * Builds an unlock request for one charging contract and turns the reply into a message.
 * getMessageOperation takes the contract id from the argument after the command word, and returns
 * a one-element list holding an UnlockChargingContractOp wrapped in an ActiveUpdaterOperation.
 * getResultMessage returns success text for an UnlockChargingContractResult, failure text plus the
 * exception's message for an UnlockChargingContractException, and generic failure text for
 * anything else.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnlockChargingContractCommand extends HCICommand {

    public List<TargetedOperation> getMessageOperation(String[] args) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        UnlockChargingContractOp unlockOperation = new UnlockChargingContractOp();

        // Precondition: args holds the command word and then the contract id. A null array or one
        // with a single element raises a runtime exception here, and arguments after args[1] are
        // ignored.
        unlockOperation.setChargingContractId(args[1]);

        result.add(new ActiveUpdaterOperation(unlockOperation));
        return result;
    }

    public String getResultMessage(OperationResult result, InstanceId targetInstance) {
        if (result instanceof UnlockChargingContractResult) {
            return resources.getString("unlockpc.ok"); //$NON-NLS-1$
        } else if (result instanceof UnlockChargingContractException) {
            UnlockChargingContractException unlockException = (UnlockChargingContractException) result;
            // The exception's message is appended directly after the bundle text, and no separator
            // is added here.
            return resources.getString("unlockpc.failed") + unlockException.getMessage(); //$NON-NLS-1$
        } else {
            // Every other result falls back to generic failure text, including null and other
            // exception types; any exception among them also has its stack trace printed to
            // standard error.
            if (result instanceof Exception) {
                ((Exception) result).printStackTrace();
            }
            return resources.getString("unlockpc.failedNoReason"); //$NON-NLS-1$
        }
    }

    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.UnlockChargingContractCommand", Locale.getDefault(), //$NON-NLS-1$
            new XMLResourceBundleControl());
}
