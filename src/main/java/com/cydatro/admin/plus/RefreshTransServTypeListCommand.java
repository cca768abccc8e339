package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.RefreshTransServTypeListOp;
import com.cydatro.admin.hci.RefreshTransServTypeListResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class defines the behavior of the 'refresh_transserv_type_list' command.
 *
 */

public class RefreshTransServTypeListCommand extends HCICommand {

	/**{@inheritDoc}
	 * <p> This implementation call a RefreshTransServTypeListOp() operation and wrapped it in ActiveUpdaterOperation.
	 */
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        // Parameters are ignored. The list always holds exactly one operation.
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		
		// The refresh is sent through ActiveUpdaterOperation, not through parsed targets.
		result.add(new ActiveUpdaterOperation(new RefreshTransServTypeListOp()));

		return result;
    }  

    /** {@inheritDoc} 
     *  <p>   
     * @return the message indicating whether the refresh transServ type list command was successful or not.
     * 
     */
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
		// Any other result, including null, reports refresh.nok.
		if(result instanceof RefreshTransServTypeListResult) return resources.getString("refresh.ok");
		return  resources.getString("refresh.nok");
	}

	/**
	 *  Resource to get the message that should be prompted.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.RefreshTransServTypeListCommand",
			Locale.getDefault(), new XMLResourceBundleControl());
}
