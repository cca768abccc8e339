/*
 * Builds a change-list purge request from a cut-off date argument and reports the outcome.
 * getMessageOperation parses parameters[1] into the to-date of a PurgeChangeListsOp and hands a
 * bad date to the inherited writeThrownExceptionInLog. It then prints a start line with the
 * current time and returns one ActiveUpdaterOperation. getResultMessage prints an end line. For a
 * PurgeChangeListsResult it writes the processed count itself; for a failure it returns a failure
 * text.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.changelist.admin.hci.PurgeChangeListsOp;
import com.cydatro.changelist.admin.hci.PurgeChangeListsResult;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class PurgeChangeListsCommand extends HCICommand {

    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        PurgeChangeListsOp operation = new PurgeChangeListsOp();
        ActiveUpdaterOperation uo = new ActiveUpdaterOperation(operation);

        boolean isDateOk = false;

        try {
            operation.setToDate(XMLUtils.parseAndValidateDate(parameters[1], true));
            // isDateOk stays false when parsing throws or yields null, and both cases reach the
            // check below.
            isDateOk = operation.getToDate() != null;
        } catch (IllegalArgumentException e) {
            // Ignore exceptions -> date is null and the error message is written
            if (location.isWritable(ILocation.LocationSeverity.PATH)) {
                // The caught exception is logged only when the PATH severity is enabled.
                location.catching("Unexpected Exception", e);
            }
        }

        if (!isDateOk) {
            // Passes the raw argument and the invalidToDate key, with this class's bundle and
            // location, to the inherited handler.
            writeThrownExceptionInLog(parameters[1], "invalidToDate", resources, location);
        }

        // The current time fills {0} of purgeChangeListsStarted, written while the operation is
        // being built.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("purgeChangeListsStarted"), XMLUtils.formatDateTime(new Date())));

        result.add(uo);
        return result;
    }


    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        Output.getInstance().writeln(MessageFormat.format(resources.getString("purgeChangeListsEnded"), XMLUtils.formatDateTime(new Date())));

        if (result instanceof PurgeChangeListsResult) {
            PurgeChangeListsResult r = (PurgeChangeListsResult) result;
            // A count of zero picks the nothing-to-process text. Otherwise the count is {0} and
            // the to-date is {1}, and MessageFormat applies locale number formatting, so 1234 can
            // print as 1,234.
            if (r.getProcessedCount() == 0) {
                Output.getInstance().writeln(
                        MessageFormat.format(resources.getString("purgeChangeListsNothingToProcess"), XMLUtils.formatDateTime(r.getToDate())));
            } else {
                Output.getInstance().writeln(
                        MessageFormat.format(resources.getString("purgeChangeListsProcessed"), r.getProcessedCount(),
                                XMLUtils.formatDateTime(r.getToDate())));
            }

            // The result lines are already written, so an empty string is returned rather than
            // null.
            return "";
        } else if (result instanceof ServerFailureException) {
            // ServerFailureException is tested before OperationFailureException, so a result that
            // is both gets the server.unavailable text with its message as {0}.
            return MessageFormat.format(resources.getString("server.unavailable"), ((ServerFailureException) result).getMessage());
        } else if (result instanceof OperationFailureException) {
            return ((OperationFailureException) result).getMessage();
        } else {
            // Any other result type yields null.
            return null;
        }
    }

    private final static ILocation      location    = Logger.getLogger()
                                                            .getLocation(
                                                                    PurgeChangeListsCommand.class);

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.PurgeChangeListsCommand",
            Locale.getDefault(), new XMLResourceBundleControl());
}
