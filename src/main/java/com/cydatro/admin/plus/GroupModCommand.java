package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.InvalidModificationException;
import com.cydatro.hci.OperationResult;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.pnr.hci.BatchRatingGroupModel;
import com.cydatro.pnr.hci.ModifyBatchRatingGroupOp;
import com.cydatro.pnr.hci.ModifyBatchRatingGroupResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <br>Command to modify a RU Group.<br>
 * This command is based on the ModifyBatchRatingGroupOp operation.<br>
 * @see com.cydatro.pnr.hci.ModifyBatchRatingGroupOp
 * @see GroupModCommandDescription
 */
public class GroupModCommand extends HCICommand {

  /**
   * @see Command#getMessageOperation(String[])
   */
  public List<TargetedOperation> getMessageOperation(String[] parameters)
      throws InvalidCommandArgumentsException {
    //create operation with parameters
    List<TargetedOperation> result = new ArrayList<TargetedOperation>();
    //set the operation arguments
    ModifyBatchRatingGroupOp modifyBatchGroup = new ModifyBatchRatingGroupOp();
    // The wrapper is built before the model is attached, and only the wrapper goes into the
    // returned list.
    ActiveUpdaterOperation uo = new ActiveUpdaterOperation(modifyBatchGroup);
    BatchRatingGroupModel model = new BatchRatingGroupModel();
    try {
      // All three fields share one try block. Unlike GroupAddCommand, there is no empty-code check
      // here.
      model.setBatchRatingGroupId(Short.valueOf(parameters[1]));
      model.setBatchRatingGroupCode(parameters[2]);
      model.setBatchRatingGroupDescription(parameters[3]);
    } catch(Exception e) {
      // The exception is logged only when PATH severity is writable for this location, then
      // reported as an argument error, as GroupAddCommand does.
      if(location.isWritable(ILocation.LocationSeverity.PATH)) {
          location.catching("Unexpected Exception",e);
      }
      throw new InvalidCommandArgumentsException("Group ID must be a Short value");
    }
    modifyBatchGroup.setBatchGroup(model);
    result.add(uo);
    return result;
  }

  /**
   * @see Command#getResultMessage(OperationResult, InstanceId)
   */
  public String getResultMessage(OperationResult result, InstanceId instanceId) {
    if(result instanceof ModifyBatchRatingGroupResult) {
      return resources.getString("modGroup.ok");
    } else if(result instanceof InvalidModificationException) {
      // The bundle text and the exception message are joined with no separator.
      return resources.getString("modGroup.failed") + ((InvalidModificationException)result).getMessage();
    } else {
      // This is reached for a null result and for any result type not matched above.
      return resources.getString("modGroup.failedNoReason");
    }
  }

  /**
   * There is one logging location per class, shared by all instances.
   */
  private final static ILocation location = Logger.getLogger().getLocation(GroupModCommand.class);
  private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.GroupModCommand",
      Locale.getDefault(),
      new XMLResourceBundleControl());
}//end class GroupModCommand
