/*
 * Sends a single cache-warm-up operation to the default instance types and ignores the command
 * arguments. It reports one fixed success text or one fixed failure text, depending on the result
 * type.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.StartCacheWarmupOp;
import com.cydatro.admin.hci.StartCacheWarmupResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class StartCacheWarmupCommand extends TargetedCommand {
    @Override
    public List<TargetedOperation> getMessageOperation(String[] arguments) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        StartCacheWarmupOp operation = new StartCacheWarmupOp();
        GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(operation);
        // No target arguments are parsed, so the targets come only from the inherited default
        // instance types.
        populateDefaultInstanceTypes(guo);
        result.add(guo);
        return result;
    }

    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        // Any other result type, or a null result, gets the startCacheWarmup.nok text.
        if (result instanceof StartCacheWarmupResult) {
            return resources.getString("startCacheWarmup.ok");
        } else {
            return resources.getString("startCacheWarmup.nok");
        }

    }
    
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.StartCacheWarmupCommand",
            Locale.getDefault(), new XMLResourceBundleControl());

}
