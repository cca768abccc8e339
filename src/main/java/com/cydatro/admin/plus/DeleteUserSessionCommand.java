package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.DeleteUserSessionOp;
import com.cydatro.admin.hci.DeleteUserSessionResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.InvalidDeletionException;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class is used to send the "delete user session" operation to the
 * instance. See the command description class
 * {@link DeleteUserSessionCommandDescription} for information about this
 * operation.
 */
public class DeleteUserSessionCommand extends HCICommand {

    /**
     * {@inheritDoc}
     * <ul>
     * <li>args[0]: this parameter is the command code or short-cut (not
     * processed here).</li>
     * <li>In the case where the user wants to delete a session using its
     * identifier, there is only one parameter more: the flag "-id" and the
     * identifier of the session.</li>
     * <li>In the case where the user wants to delete sessions using the
     * login, there are up to three parameters more: the flag "-m", the
     * login, the tool name and the session identifier (the tool name and the
     * session identifier are optional).</li>
     * </ul>
     * 
     * @see com.cydatro.admin.plus.TargetedCommand#getMessageOperation(java.lang.String[])
     */
    @Override
    public List<TargetedOperation> getMessageOperation(String[] args) throws InvalidCommandArgumentsException {
        // creates the returned array
        List<TargetedOperation> operations = new ArrayList<TargetedOperation>();
        // creates the operation
        DeleteUserSessionOp op = new DeleteUserSessionOp();
        ActiveUpdaterOperation updaterOp = new ActiveUpdaterOperation(op);
        // The flag is checked for presence and null before any equals call on it. This gives the
        // missing-parameter message instead of an exception.
        if ((args.length < 2) || (args[1] == null)) {
            throw new InvalidCommandArgumentsException(resources.getString("err.missing_parameter"));
        }
        // information comes from command parameters
        if (args[1].equals("-id") && (args.length == 3)) {
            op.setSessionId(args[2]);
        } else if (args[1].equals("-m") && (args.length >= 3) && (args.length <= 5)) {
            op.setLogin(args[2]);
            if (args.length > 3) {
                op.setToolName(args[3]);
            }
            if (args.length > 4) {
                op.setSessionId(args[4]);
            }
        } else {
            // invalid parameters
            throw new InvalidCommandArgumentsException(resources.getString("err.invalid_syntax"));
        }
        // finished to complete the configuration of the delete operation
        // add the operation
        operations.add(updaterOp);
        return operations;
    }

    /**
     * Returns the result of the operation to be displayed to the user.
     * 
     * @param result
     *            The result returned by the instance.
     * @return The operation result that will be displayed by the Administration
     *         Console.
     * @see com.cydatro.admin.plus.HCICommand#getResultMessage(
     *      com.cydatro.hci.OperationResult,
     *      com.cydatro.admin.hci.InstanceId)
     */
    @Override
    public String getResultMessage(OperationResult result, InstanceId id) throws InvalidCommandArgumentsException {
        // A count of zero or less is reported as a missing session rather than as zero deletions.
        if (result instanceof DeleteUserSessionResult) {
            int count = ((DeleteUserSessionResult) result).getCount();
            if (count <= 0) {
                return resources.getString("session_does_not_exist");
            }
            MessageFormat form = new MessageFormat(resources.getString("deletion_successful"));
            // The count is passed as a number, so MessageFormat formats it for the locale; for
            // example, 1234 may show as "1,234".
            return form.format(new Object[] { count });
        }
        // An InvalidDeletionException gets the same message as a zero count.
        if (result instanceof InvalidDeletionException) {
            return resources.getString("session_does_not_exist");
        }
        // Any other result type gets the generic failure message.
        return resources.getString("operation_failure");
    }

    /**
     * The resource bundle used by this class to generate the command results.
     * 
     * @see java.util.ResourceBundle
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.DeleteUserSessionCommand", new XMLResourceBundleControl());
}
