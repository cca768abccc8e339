/*
 * Turns the delete-group command's single argument into a DeleteBatchRatingGroupOp wrapped in an
 * ActiveUpdaterOperation, and maps the outcome to a localized reply. Only the group ID is needed.
 * getResultMessage tells apart three outcomes: success, a deletion failure with its reason, and
 * any other result.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.InvalidDeletionException;
import com.cydatro.hci.OperationResult;
import com.cydatro.pnr.hci.DeleteBatchRatingGroupOp;
import com.cydatro.pnr.hci.DeleteBatchRatingGroupResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <br>Command to delete a RU Group.<br>
 * This command is based on the DeleteBatchRatingGroupOp operation.<br>
 * @see com.cydatro.pnr.hci.DeleteBatchRatingGroupOp
 * @see GroupDelCommandDescription
 */
public class GroupDelCommand extends HCICommand {

  /**
   * @see Command#getMessageOperation(String[])
   */
  public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
    //create operation with parameters
    List<TargetedOperation> result = new ArrayList<TargetedOperation>();
    //set the operation arguments
    DeleteBatchRatingGroupOp deleteBatchGroup = new DeleteBatchRatingGroupOp();
    ActiveUpdaterOperation uo = new ActiveUpdaterOperation(deleteBatchGroup);
    try {
      // The ID is taken from index 1. A value outside -32768 to 32767, a non-number or a missing
      // entry all surface as the same Short error. The operation is wrapped before its ID is set.
      deleteBatchGroup.setBatchRatingGroupId(Short.valueOf(parameters[1]));
    } catch(Exception e) {
      throw new InvalidCommandArgumentsException("Group ID must be a Short value");
    }
    result.add(uo);
    return result;
  }

  /**
   * @see Command#getResultMessage(OperationResult, InstanceId)
   */
  public String getResultMessage(OperationResult result, InstanceId instanceId) {
    if(result instanceof DeleteBatchRatingGroupResult) {
      return resources.getString("delGroup.ok");
    } else if(result instanceof InvalidDeletionException) {
      // The deletion exception is itself the returned result, and its message follows the failure
      // text directly.
      return resources.getString("delGroup.failed") + ((InvalidDeletionException)result).getMessage();
    } else {
      return resources.getString("delGroup.failedNoReason");
    }
  }

  /**
   * Read once at class initialisation with the default locale. A key absent from the bundle makes
   * getString throw MissingResourceException.
   */
  private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.GroupDelCommand",
      Locale.getDefault(),
      new XMLResourceBundleControl());
}//end class GroupDelCommand
