/*
 * Turns the deleteFileToBulkLoad command into one HCI operation and turns the operation's result
 * into a user message. getMessageOperation wraps a DeleteFileToBulkLoadOp carrying the file name
 * in an ActiveUpdaterOperation. getResultMessage picks localized text by the result's type, read
 * from a resource bundle loaded once with the class.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.DeleteFileToBulkLoadOp;
import com.cydatro.admin.hci.DeleteFileToBulkLoadResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.InvalidDeletionException;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * {@link Command} for the "deleteFileToBulkLoad" command.
 * 
 */
public class DeleteFileToBulkLoadCommand extends HCICommand {

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.HCICommand#getMessageOperation(java.lang.String[])
     */
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        DeleteFileToBulkLoadOp deleteFileToBulkLoad = new DeleteFileToBulkLoadOp();
        ActiveUpdaterOperation operation = new ActiveUpdaterOperation(deleteFileToBulkLoad);
        // Only parameters[1] is read, as the file name; an array shorter than two elements throws
        // ArrayIndexOutOfBoundsException.
        deleteFileToBulkLoad.setFilename(parameters[1]);
        result.add(operation);
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cydatro.admin.plus.HCICommand#getResultMessage(com.cydatro.hci.OperationResult, com.cydatro.admin.hci.InstanceId)
     */
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        if (result instanceof DeleteFileToBulkLoadResult) {
            return resources.getString("deleteFileToBulkLoad.ok");
        } else if (result instanceof InvalidDeletionException) {
            return resources.getString("deleteFileToBulkLoad.failed") + ((InvalidDeletionException) result).getMessage();
        } else {
            return resources.getString("deleteFileToBulkLoad.failedNoReason");
        }
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.DeleteFileToBulkLoadCommand", Locale
            .getDefault(), new XMLResourceBundleControl());

} // DeleteFileToBulkLoadCommand
