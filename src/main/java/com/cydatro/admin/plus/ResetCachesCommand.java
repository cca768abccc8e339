/*
 * Turns the reset-caches command line into a single GlobalAndUnitaryOperation that wraps one
 * ResetCachesOp. It fills in default instance types when no target is typed, then parses any
 * targets that follow the command word. The caller later passes each per-instance result to
 * getResultMessage, which maps it to a localized success or failure line. All text comes from a
 * static bundle shared by every instance.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.ResetCachesOp;
import com.cydatro.admin.hci.ResetCachesResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Command that handles the <code>reset caches</code> command.
 * 
 */
public class ResetCachesCommand extends TargetedCommand {

    /*
     * (non-Javadoc)
     * @see
     * com.cydatro.admin.plus.Command#getMessageOperation(java.lang.String[])
     */
    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        ResetCachesOp resetOp = new ResetCachesOp();
        GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(resetOp);

        // parameters[0] is the command word, so a length of 1 means no targets were typed and the
        // default instance types are filled in first.
        if (parameters.length == 1) {
            populateDefaultInstanceTypes(guo);
        }

        try {
            // Targets start at index 1, immediately after the command word.
            parseTargets(guo, parameters, 1);
        } catch (TargetParsingException e) {
            // The offending target is substituted as {0} in the err.bad_targets pattern.
            MessageFormat form = new MessageFormat(resources.getString("err.bad_targets"));
            String msg = form.format(new String[] { e.getTarget() });
            throw new InvalidCommandArgumentsException(msg);
        }

        // The list always holds exactly one operation when the method returns normally.
        result.add(guo);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cydatro.admin.plus.TargetedCommand#getResultMessage(com.cydatro
    .hci.OperationResult, com.cydatro.admin.hci.InstanceId)
     */
    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        // Any result that is not a ResetCachesResult counts as a failure, whatever its type.
        // instanceId does not affect the text.
        if (result instanceof ResetCachesResult) {
            return resources.getString("resetCaches.ok");
        } else {
            return resources.getString("resetCaches.failed");
        }
    }

    /**
     * Command resource bundle.
     */
    private static ResourceBundle resources;
    static {
        resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.ResetCachesCommand",
                Locale.getDefault(),
                new XMLResourceBundleControl());
    }
}
