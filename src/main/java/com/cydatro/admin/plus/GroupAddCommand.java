/*
 * Turns the add-group command's arguments into one create operation for a batch rating group, and
 * turns the operation's outcome into a localized reply. getMessageOperation checks the ID and
 * code, fills a BatchRatingGroupModel, attaches it to a CreateBatchRatingGroupOp wrapped in an
 * ActiveUpdaterOperation, and returns that wrapper as a one-element list. getResultMessage later
 * maps the returned result to text from this class's resource bundle.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.InvalidCreationException;
import com.cydatro.hci.OperationResult;
import com.cydatro.pnr.hci.BatchRatingGroupModel;
import com.cydatro.pnr.hci.CreateBatchRatingGroupOp;
import com.cydatro.pnr.hci.CreateBatchRatingGroupResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <br>Command to add a new RU Group.<br>
 * This command is based on the CreateBatchRatingGroupOp operation.<br>
 * @see com.cydatro.pnr.hci.CreateBatchRatingGroupOp
 * @see com.cydatro.pnr.hci.BatchRatingGroupModel
 * @see GroupAddCommandDescription
 */
public class GroupAddCommand extends HCICommand {

  /**
   * @see Command#getMessageOperation(String[])
   */
  public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
    List<TargetedOperation> result = new ArrayList<TargetedOperation>();
    //create the operation
    CreateBatchRatingGroupOp createGroup = new CreateBatchRatingGroupOp();
    ActiveUpdaterOperation uo = new ActiveUpdaterOperation(createGroup);
    BatchRatingGroupModel model = new BatchRatingGroupModel();
    //set the operation arguments
    try {
      // Index 0 is not read; the ID comes from index 1. Short.valueOf accepts -32768 to 32767, so
      // "12" gives 12, while "40000", "abc" or a missing entry all end in the same Short error.
      model.setBatchRatingGroupId(Short.valueOf(parameters[1]));
    } catch(Exception e) {
      throw new InvalidCommandArgumentsException("Group ID must be a Short value");
    }
    // Code and description are read outside the try, so the array needs at least four entries.
    // Only an empty code is refused; an empty description is passed on as is.
    if(parameters[2].length() == 0) {
      throw new InvalidCommandArgumentsException("Group Code cannot be a zero length String");
    } else {
      model.setBatchRatingGroupCode(parameters[2]);
    }
    model.setBatchRatingGroupDescription(parameters[3]);
    createGroup.setBatchRatingGroup(model);
    //return the message
    result.add(uo);
    return result;
  }

  /**
   * @see Command#getResultMessage(OperationResult, InstanceId)
   */
  public String getResultMessage(OperationResult result, InstanceId instanceId) {
    //analyze the result and send a return message
    if(result instanceof CreateBatchRatingGroupResult) {
      return resources.getString("addGroup.ok");
    } else if(result instanceof InvalidCreationException) {
      // The failure here is the exception object itself, returned as the result. Its message is
      // appended straight after the failure text, with no separator added.
      return resources.getString("addGroup.failed") + ((InvalidCreationException)result).getMessage();
    } else {
      return resources.getString("addGroup.failedNoReason");
    }
  }

  /**
   * Loaded once when the class is initialised, using the default locale and the XML-backed bundle
   * control. A missing key makes getString throw MissingResourceException.
   */
  private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.GroupAddCommand",
      Locale.getDefault(),
      new XMLResourceBundleControl());
}//end class GroupAddCommand
