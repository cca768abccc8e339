/*
 * Builds the request that stops a running cleanup, and turns the server's reply into a user
 * message. getMessageOperation rejects any argument after the command word and returns a
 * one-element list holding a StopCleanupOp wrapped in an ActiveUpdaterOperation. getResultMessage
 * maps the result's execution status, or a server failure, to localized text from this class's
 * bundle. Any other result type yields null.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.StopCleanupOp;
import com.cydatro.admin.hci.StopCleanupResult;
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

class StopCleanupCommand extends HCICommand {

    public StopCleanupCommand() {
    }

    @Override
    public List<TargetedOperation> getMessageOperation(String[] args) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();

        // args[0] is the command word itself, so only a null array or an array of length 0 or 1
        // passes; "stop x" (length 2) is rejected.
        if ((args != null) && (args.length > 1)) {
            String msg = resources.getString("err.unknown_parameter");
            throw new InvalidCommandArgumentsException(msg);
        }
        StopCleanupOp operation = new StopCleanupOp();
        result.add(new ActiveUpdaterOperation(operation));
        return result;
    }

    @Override
    public String getResultMessage(OperationResult result, InstanceId targetInstance) {
        if (result instanceof StopCleanupResult) {
            StopCleanupResult r = (StopCleanupResult) result;
            String msg = null;
            // Only statuses 0, -1 and 2 have messages; any other status leaves msg null, so the
            // caller receives null.
            switch (r.getExecutionStatus()) {
            case 0:
                // Result of a succesfull invocation of stop cleanup
                MessageFormat form = new MessageFormat(
                        resources.getString("stopCleanup.performed"));
                // The {0} placeholder is filled with the local time at which this message is
                // formatted, not a time reported by the server.
                msg = form.format(new Object[] { XMLUtils.formatDateTime(new Date()) });
                break;

            case -1:
                // Stop cleanup did not complete
                msg = resources.getString("stopCleanup.incomplete");
                break;

            case 2:
                // Result you get if no cleanup process is running
                msg = resources.getString("stopCleanup.noProcessRunning");
                break;

            default:
                break;
            }
            return msg;
        } else if (result instanceof ServerFailureException) {
            // The failure's own message fills the {0} placeholder of the server-unavailable
            // pattern.
            MessageFormat form = new MessageFormat(
                    resources.getString("server.unavailable"));
            return form.format(new Object[] { ((ServerFailureException)result).getMessage() });
        }
        // no result.
        return null;
    }

    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.StopCleanupCommand", Locale.getDefault(), //$NON-NLS-1$
            new XMLResourceBundleControl());
}
