/*
 * Builds the request that stops a running allowance purge, and converts the reply into a message.
 * getMessageOperation accepts no argument after the command word, and wraps a single
 * StopPurgeAllowancesOp in an ActiveUpdaterOperation inside a one-element list. getResultMessage
 * reads the execution status of a StopPurgeAllowancesResult, or the message of a
 * ServerFailureException, and formats localized text from this class's bundle. Null is returned
 * for any other result.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.StopPurgeAllowancesOp;
import com.cydatro.admin.hci.StopPurgeAllowancesResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class StopPurgeAllowancesCommand extends HCICommand {

    public StopPurgeAllowancesCommand() {
    }

    @Override
    public List<TargetedOperation> getMessageOperation(String[] args) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        // Anything beyond args[0], the command word, is refused; the inherited helper is given the
        // bundle key err.unknown_parameter and this class's bundle.
        if ((args != null) && (args.length > 1))
            throwInvalidCommandArgumentsException("", "err.unknown_parameter", resources); //$NON-NLS-1$ //$NON-NLS-2$
        result.add(new ActiveUpdaterOperation(new StopPurgeAllowancesOp()));
        return result;
    }

    @Override
    public String getResultMessage(OperationResult result, InstanceId targetInstance) {
        if (result instanceof StopPurgeAllowancesResult) {
            StopPurgeAllowancesResult r = (StopPurgeAllowancesResult) result;
            String msg = null;
            // Statuses 0, -1 and 2 are mapped; any other value leaves msg null and the method
            // returns null.
            switch (r.getExecutionStatus()) {
            case 0:
                // Result of a succesfull invocation of stop purging allowances
                MessageFormat form = new MessageFormat(resources.getString("stopPurgeAllowances.performed")); //$NON-NLS-1$
                // The timestamp is taken here on the client when the message is built.
                msg = form.format(new Object[] { XMLUtils.formatDateTime(new Date()) });
                break;

            case -1:
                // Stop purging allowances did not complete
                msg = resources.getString("stopPurgeAllowances.incomplete"); //$NON-NLS-1$
                break;

            case 2:
                // Result you get if no purge allowances process is running
                msg = resources.getString("stopPurgeAllowances.noProcessRunning"); //$NON-NLS-1$
                break;

            default:
                break;
            }
            return msg;
        } else if (result instanceof ServerFailureException) {
            // The server failure's message is inserted as {0} in the server-unavailable text.
            MessageFormat form = new MessageFormat(
                    resources.getString("server.unavailable"));
            return form.format(new Object[] { ((ServerFailureException)result).getMessage() });
        }
        // no result.
        return null;
    }

    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.StopPurgeAllowancesCommand", Locale.getDefault(), //$NON-NLS-1$
            new XMLResourceBundleControl());
}
