/*
 * Sends one search request for user sessions and renders the reply as a text table.
 * getMessageOperation copies an optional login from parameters[1] and an optional tool name from
 * parameters[2] into a SearchUserSessionOp and wraps it in an ActiveUpdaterOperation, with no
 * target parsing. getResultMessage checks that it received a SearchUserSessionResult. It then
 * exposes that result's session vector through an anonymous table model whose column count, column
 * names and cell values must stay in step. The rendered output is a count line followed by the
 * table.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.SearchUserSessionOp;
import com.cydatro.admin.hci.SearchUserSessionResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextTable;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class SearchUserSessionCommand extends HCICommand {

	/**
	 * Arguments past index 2 are ignored, and with no arguments neither filter is set.
	 */
	@Override
	public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        
        SearchUserSessionOp op = new SearchUserSessionOp();
        
        if(parameters.length > 1){
        	op.setLogin(parameters[1]);
        }
        
        if(parameters.length > 2){
        	op.setToolName(parameters[2]);
        }
        
        // The operation is wrapped for the active updater instead of being aimed at parsed
        // targets.
        result.add(new ActiveUpdaterOperation(op));

        return result;
	}

	@Override
	public String getResultMessage(OperationResult result, InstanceId instanceId) throws InvalidCommandArgumentsException {
        // Any other result type gives only the generic failure text.
        if (!(result instanceof SearchUserSessionResult)) {
			return resources.getString("operation_failure");
		}
        
        SearchUserSessionResult res = (SearchUserSessionResult) result;

        // This is final so the anonymous model can capture it. The model reads rows straight from
        // this vector.
        final Vector<SearchUserSessionResult.UserSessionModel> sessions = res.getUserSessions();
        ITextTableModel userSessionTableModel = new ITextTableModel() {

            public boolean hasNamedColumn() {
                return true;
            }

            public int getColumnCount() {
                // Five columns matches cases 0 to 4 in both getColumnName and getValue, so adding
                // a column means changing all three.
                return 5;
            }

            @Override
            public String getColumnName(int index) {
                switch (index) {
                case 0:
                    return resources.getString("col.session_id");
                case 1:
                    return resources.getString("col.user_login");
                case 2:
                    return resources.getString("col.tool_name");
                case 3:
                    return resources.getString("col.creation_date");
                case 4:
                    return resources.getString("col.last_activity");
                default:
                    // Any index outside 0 to 4 gets an empty header.
                    return "";
                }
            }

            public int getRowCount() {
                return sessions.size();
            }

            @Override
            public String getValue(int row, int col) {
            	SearchUserSessionResult.UserSessionModel session = sessions.get(row);
                switch (col) {
                case 0:
                	return session.getSessionId();
                case 1:
                	return session.getUserLogin();
                case 2:
                	return session.getToolName();
                case 3:
                	// A new date-time format is created for each cell, using the default locale
                	// and the default style.
                	return DateFormat.getDateTimeInstance().format(session.getCreationDate());
                case 4:
                	return DateFormat.getDateTimeInstance().format(session.getLastActivityDate());
                default:
                	// Unknown column indexes render as empty cells.
                	return "";
                }
            }
        };
        
        StringBuilder sb = new StringBuilder();
        // The session count is passed as {0}. MessageFormat formats it with the locale's number
        // format, so 1234 sessions appear as "1,234" in an English locale.
        sb.append(MessageFormat.format(resources.getString("search_result"), sessions.size()));
        sb.append('\n');
        // append(Object) puts in the table's toString output, so the table is rendered at this
        // point.
        sb.append(new TextTable(userSessionTableModel));

        return sb.toString();
	}

    private static ResourceBundle resources;
    static {
        resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.SearchUserSessionCommand",
                Locale.getDefault(),
                new XMLResourceBundleControl());
    }
}
