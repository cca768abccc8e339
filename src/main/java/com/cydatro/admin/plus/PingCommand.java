/*
 * Builds a ping request and turns its reply into a localized alive or down message.
 * getMessageOperation wraps one PingOp in a GlobalAndUnitaryOperation. It fills in default
 * instance types when no targets follow the command name, then parses any targets from index 1.
 * getResultMessage reads the reply.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.PingOp;
import com.cydatro.admin.hci.PingResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class PingCommand extends TargetedCommand {

    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        PingOp operation = new PingOp();
        GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(operation);

        // A length of 1 means only the command word was typed, so the default instance types are
        // used.
        if (parameters.length == 1) {
            populateDefaultInstanceTypes(guo);
        }

        try {
            parseTargets(guo, parameters, 1);
        } catch (TargetParsingException e) {
            MessageFormat form = new MessageFormat(resources.getString("err.bad_targets"));
            // The rejected target fills {0} of the err.bad_targets text.
            String msg = form.format(new String[] { e.getTarget() });
            throw new InvalidCommandArgumentsException(msg);
        }

        result.add(guo);
        return result;
    }


    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        // Only a PingResult whose status is true counts as alive; any other result, failures
        // included, reports down.
        if (result instanceof PingResult && ((PingResult) result).getStatus()) {
            return resources.getString("server.alive");
        } else {
            return resources.getString("server.down");
        }
    }

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.PingCommand", Locale.getDefault(),
            new XMLResourceBundleControl());

}
