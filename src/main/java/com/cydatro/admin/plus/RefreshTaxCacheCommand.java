package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.RefreshTaxCacheOp;
import com.cydatro.admin.hci.RefreshTaxCacheResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class defines the behavior of the 'refresh_tax_cache' command.
 *
 */

public class RefreshTaxCacheCommand extends TargetedCommand {

	/**{@inheritDoc} 
	 * <p> This implementation call a RefreshTaxCacheOp() and wrapped it in GlobalAndUnitaryOperation.
	 */
	public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
		List<TargetedOperation> result = new ArrayList<TargetedOperation>();
		RefreshTaxCacheOp operation = new RefreshTaxCacheOp();
		GlobalAndUnitaryOperation op = new GlobalAndUnitaryOperation(operation);
		// parameters[0] is the command name, so length 1 means no targets were given and defaults
		// are filled in.
		if(parameters.length == 1)  {
			populateDefaultInstanceTypes(op);
		}
		try{
			// Targets are read from index 1, after the command name.
			parseTargets(op, parameters, 1);
		} catch (TargetParsingException e) {
			// The rejected target is substituted as {0}.
			MessageFormat form = new MessageFormat(resources.getString("err.bad_targets"));
			String msg = form.format(new String[] {e.getTarget()});
			throw new InvalidCommandArgumentsException(msg);
		}
		result.add(op);
		return result;
	}

	/**{@inheritDoc}
	 * <p>  
	 * @return the message indicating whether the refresh tax cache command was successful or not.
	 * 
	 */
	public String getResultMessage(OperationResult result, InstanceId instanceId) {
		// Any other result, including null, reports refresh.nok.
		if(result instanceof RefreshTaxCacheResult) return resources.getString("refresh.ok");
		return  resources.getString("refresh.nok");
	}

	/**
	 *  Resource for getting the message.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.RefreshTaxCacheCommand",
			Locale.getDefault(), new XMLResourceBundleControl());
}
