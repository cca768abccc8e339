/*
 * Turns the deleteObjectChangeLog command into one HCI operation carrying a cutoff date and
 * reports its outcome. getMessageOperation parses the date argument, rejecting one that cannot be
 * parsed before anything is sent, and wraps the operation in an ActiveUpdaterOperation.
 * getResultMessage formats the returned date on success, or the failure's message otherwise.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.changelog.hci.DeleteObjectChangeLogOp;
import com.cydatro.changelog.hci.DeleteObjectChangeLogResult;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.XMLUtils;
import com.cydatro.util.Iso8601Date;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * {@link Command} for <code>deleteObjectChangeLog</code> command.
 * 
 */
public class DeleteObjectChangeLogCommand extends HCICommand {

    protected List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        Date toDate = XMLUtils.parseDate(parameters[1]);
        // A null from parseDate means the argument could not be read as a date; the command fails
        // with the raw text inserted into the message.
        if (toDate == null) {
            throw new InvalidCommandArgumentsException(MessageFormat.format(resources.getString("invalidToDate"), parameters[1]));
        }
        DeleteObjectChangeLogOp deleteOp = new DeleteObjectChangeLogOp();
        deleteOp.setToDate(toDate);
        List<TargetedOperation> operations = new ArrayList<TargetedOperation>();
        operations.add(new ActiveUpdaterOperation(deleteOp));
        return operations;
    }

    protected String getResultMessage(OperationResult result, InstanceId instanceId) throws InvalidCommandArgumentsException {
        if (result instanceof DeleteObjectChangeLogResult) {
            DeleteObjectChangeLogResult deleteResult = (DeleteObjectChangeLogResult) result;
            // The reported date comes from the result, not from the argument, and is formatted as
            // an ISO 8601 date-time.
            return MessageFormat.format(resources.getString("operationSuccessful"), Iso8601Date.formatDateTime(deleteResult.getToDate()));
        } else {
            // Any other result is expected to be an OperationFailureException; its message fills
            // the failure text.
            OperationFailureException exception = (OperationFailureException) result;
            return MessageFormat.format(resources.getString("operationFailed"), exception.getMessage());
        }
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.DeleteObjectChangeLogCommand", Locale.getDefault(),
            new XMLResourceBundleControl());

} // DeleteObjectChangeLogCommand
