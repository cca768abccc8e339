package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.DeleteUserOperationFromFiltersOp;
import com.cydatro.hci.DeleteUserOperationFromFiltersResult;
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
 * This class is used to send the "delete-user-operations" operation to the
 * instance. See the command description class
 * {@link DeleteUserOperationCommandDescription} for information about this
 * operation.
 */
public class DeleteUserOperationCommand extends HCICommand {

    /**
     * Constructs the "delete user operations" operation that will be sent to
     * the instance.<br>
     * The command parameters are accessed through <code>args</code>: the user
     * must provide the date before which the operations should be deleted.<br>
     * 
     * @param args
     *            The parameters of the command.
     *            <ul>
     *            <li>args[0]: java.lang.String: the command code or short-cut.</li>
     *            <li>args[1]: java.lang.String: the date before which the
     *            operations should be deleted.</li>
     *            </ul>
     * @see com.cydatro.admin.plus.HCICommand#getMessageOperation(java.lang.String[])
     */
    @Override
    protected List<TargetedOperation> getMessageOperation(String[] args) throws InvalidCommandArgumentsException {
        // Assumes args has at least two entries; a shorter array throws
        // ArrayIndexOutOfBoundsException here. A null from the parser is treated as an unreadable
        // date.
        Date toDate = XMLUtils.parseDate(args[1]);
        if (toDate == null) {
            // The raw argument is put into the message, so the user sees exactly which text was
            // rejected.
            throw new InvalidCommandArgumentsException(MessageFormat
                    .format(resources.getString("invalidToDate"), args[1]));
        }
        DeleteUserOperationFromFiltersOp deleteOp = new DeleteUserOperationFromFiltersOp();
        // Only an upper bound is set, so everything before this date is matched.
        deleteOp.setToDate(toDate);

        List<TargetedOperation> operations = new ArrayList<TargetedOperation>();
        // The returned list always holds exactly this one wrapped operation.
        operations.add(new ActiveUpdaterOperation(deleteOp));
        return operations;
    }

    /**
     * Returns the command result to be displayed to the user.
     * 
     * @param result
     *            The result returned by the instance.
     * @return The command result that will be displayed by the Administration
     *         Console.
     * @see com.cydatro.admin.plus.HCICommand#getResultMessage(
     *      com.cydatro.hci.OperationResult,
     *      com.cydatro.admin.hci.InstanceId)
     */
    @Override
    protected String getResultMessage(OperationResult result, InstanceId instanceId)
            throws InvalidCommandArgumentsException {
        // The success message echoes the date carried back in the result, formatted as ISO 8601,
        // not the text the user typed.
        if (result instanceof DeleteUserOperationFromFiltersResult) {
            DeleteUserOperationFromFiltersResult deleteResult = (DeleteUserOperationFromFiltersResult) result;
            return MessageFormat.format(resources.getString("operationSuccessful"),
                    Iso8601Date.formatDateTime(deleteResult.getToDate()));
        } else {
            // Any result that is not a DeleteUserOperationFromFiltersResult is cast to
            // OperationFailureException. A result of any other type throws ClassCastException
            // here.
            OperationFailureException exception = (OperationFailureException) result;
            return MessageFormat.format(resources.getString("operationFailed"), exception.getMessage());
        }
    }

    /**
     * The resource bundle used by this class to generate the user messages.
     * 
     * @see java.util.ResourceBundle
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.DeleteUserOperationCommand", Locale.getDefault(),
            new XMLResourceBundleControl());
}
