package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.SQLConnectionsRefreshOp;
import com.cydatro.admin.hci.SQLConnectionsRefreshResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class defines the behavior of the 'refresh_sql_connection' command.
 *
 */

public class RefreshSQLConnectionsCommand extends TargetedCommand {

	/**{@inheritDoc}
	 *  <p> This implementation call a SQLConnectionsRefreshOp() operation and wrapped it in GlobalAndUnitaryOperation.
	 */
	public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
		List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		SQLConnectionsRefreshOp operation = new SQLConnectionsRefreshOp();
		GlobalAndUnitaryOperation globalOperation = new GlobalAndUnitaryOperation(operation);
		// parameters[0] is the command name, so length 1 means no targets were given and default
		// instance types are filled in.
		if(parameters.length == 1)  {
			populateDefaultInstanceTypes(globalOperation);
		}
		try{
			// Targets are read from index 1 onward.
			parseTargets(globalOperation, parameters, 1);
		} catch (TargetParsingException e) {
			// The rejected target is substituted as {0}.
			MessageFormat form = new MessageFormat(resources.getString("err.bad_targets"));
			String msg = form.format(new String[] {e.getTarget()});
			throw new InvalidCommandArgumentsException(msg);
		}
		// The list always holds exactly one operation.
		result.add(globalOperation);
		return result;
	}


	/**{@inheritDoc}
	 *  <p>
	 * @return the message indicating whether the refresh SQL connections command was successful or not.
	 * 
	 */
	public String getResultMessage(OperationResult result, InstanceId instanceId) {
		// Any other result, including null, reports the nok message.
		if(result instanceof SQLConnectionsRefreshResult) return resources.getString("refreshSQLConnections.ok");
		return  resources.getString("refreshSQLConnections.nok");
	}

	/**
	 *  Resource for getting the message.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.RefreshSQLConnectionsCommand",
			Locale.getDefault(), new XMLResourceBundleControl());
}
