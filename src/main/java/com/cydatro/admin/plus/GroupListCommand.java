/*
 * Builds a parameterless query for all batch rating groups and renders its result as a text table.
 * getMessageOperation ignores its arguments and returns one SearchAllBatchRatingGroupsOp wrapped
 * in an ActiveUpdaterOperation. getResultMessage writes the ok text and the total count. It then
 * exposes the result's Vector through an anonymous ITextTableModel, which TextTable reads to draw
 * three columns: ID, code and description.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.pnr.hci.BatchRatingGroupModel;
import com.cydatro.pnr.hci.SearchAllBatchRatingGroupsOp;
import com.cydatro.pnr.hci.SearchAllBatchRatingGroupsResult;
import com.cydatro.util.XMLResourceBundleControl;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <br>Command to list all defined RU Groups.<br>
 * This command is based on the SearchAllBatchRatingGroupsOp operation.<br>
 * @see com.cydatro.pnr.hci.SearchAllBatchRatingGroupsOp
 * @see com.cydatro.pnr.hci.SearchAllBatchRatingGroupsResult
 * @see com.cydatro.pnr.hci.BatchRatingGroupModel
 * @see GroupListCommandDescription
 */
public class GroupListCommand extends HCICommand {

  /**
   * @see Command#getMessageOperation(String[])
   */
  public List<TargetedOperation> getMessageOperation(String[] parameters)
      throws InvalidCommandArgumentsException {
    // The arguments are never read, so any parameter array, even an empty one, yields the same
    // single operation.
    List<TargetedOperation> result = new ArrayList<TargetedOperation>();
    //create the operation
    SearchAllBatchRatingGroupsOp searchBatchGroups = new SearchAllBatchRatingGroupsOp();
    //return the message
    result.add(new ActiveUpdaterOperation(searchBatchGroups));
    return result;
  }

  /**
   * @see Command#getResultMessage(OperationResult, InstanceId)
   */
  public String getResultMessage(OperationResult result, InstanceId instanceId) {
    //analyze the result and send a return message
    if(result instanceof SearchAllBatchRatingGroupsResult) {
      SearchAllBatchRatingGroupsResult searchResult = (SearchAllBatchRatingGroupsResult)result;
      StringBuffer response = new StringBuffer(resources.getString("listGroup.ok"));
      // The total count is printed right after the ok text and ends its line before the table
      // starts.
      response.append(searchResult.getTotalCount()).append("\n");
      // The Vector is raw, and each element is cast to BatchRatingGroupModel only when a cell is
      // read. An element of any other type therefore fails with ClassCastException during
      // rendering, not here.
      Vector groups = searchResult.getResult();
      // create TextTable
      ITextTableModel tableModel = new ITextTableModel() {
        // column count is always 3
        public int getColumnCount() {
          return 3;
        }
        public String getColumnName(int i) {
          switch(i) {
            case 0:
              return resources.getString("listGroup.header.Id");
            case 1:
              return resources.getString("listGroup.header.Code");
            default:
              return resources.getString("listGroup.header.Descr");
          }
        }
        // Rows follow the Vector's size, not the total count printed above. An empty Vector gives
        // zero rows.
        public int getRowCount() {
          return groups.size();
        }
        public String getValue(int row, int col) {
          switch(col) {
            case 0:
              return String.valueOf(((BatchRatingGroupModel)groups.get(row)).getBatchRatingGroupId());
            case 1:
              return ((BatchRatingGroupModel)groups.get(row)).getBatchRatingGroupCode();
            default:
              return ((BatchRatingGroupModel)groups.get(row)).getBatchRatingGroupDescription();
          }
        }
        // Column 0's limit is the length of its own header text, so a header of "Id" would give 2.
        // Code and description get fixed limits of 30 and 100.
        public int getMaxColumnLenght(int col) {
          switch(col) {
            case 0:
              return resources.getString("listGroup.header.Id").length();
            case 1:
              return 30;
            default:
              return 100;
          }
        }
        public boolean hasNamedColumn() {
          return true;
        }
      };
      TextTable table = new TextTable(tableModel);
      // append the table to the resultMessage
      response.append(table.toString());
      return response.toString();
    } else {
      // Any other result, failure included, gets one fixed text with no reason attached, unlike
      // the add and delete replies.
      return resources.getString("listGroup.failed");
    }
  }

  private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.GroupListCommand",
      Locale.getDefault(),
      new XMLResourceBundleControl());
}//end GroupListCommand
