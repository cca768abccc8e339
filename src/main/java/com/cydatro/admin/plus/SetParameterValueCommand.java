/*
 * Turns a set-parameter command line into one or two targeted operations, one per storage scope,
 * and turns each server reply into a user message. getMessageOperation checks the name against
 * paramMap inherited from ParameterCommand. It then picks persistent, memory or both scopes from
 * the optional fourth argument, rejects indicators, and hands the remaining arguments to target
 * parsing. getResultMessage maps each result or exception type to localized text from this class's
 * bundle, and returns null for types it does not handle.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.AdminParameterModel;
import com.cydatro.admin.hci.BadTargetException;
import com.cydatro.admin.hci.ConstraintViolationException;
import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.IndicatorPersistentAccessException;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.InvalidParameterValueException;
import com.cydatro.admin.hci.ParameterConcurrentAccessException;
import com.cydatro.admin.hci.Scope;
import com.cydatro.admin.hci.SetParameterValueOp;
import com.cydatro.admin.hci.SetParameterValueResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.admin.hci.UnknownParameterException;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class SetParameterValueCommand extends ParameterCommand {

    @Override
    public List<TargetedOperation> getMessageOperation(String[] arguments) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        // At least three entries are needed (command, name, value); with two or fewer the value is
        // missing and err.missing_parameter is reported.
        if ((arguments == null) || (arguments.length <= 2)) {
            throwInvalidCommandArgumentsException("2", "err.missing_parameter", resources);
        } else {
            SetParameterValueOp memoryOperation = null;
            SetParameterValueOp persistentOperation = null;
            // The name is normalized through Utilities.stringToUpperCase before the lookup and in
            // the operations, while the error below quotes the user's own spelling.
            String parameterName = Utilities.stringToUpperCase(arguments[1]);
            
            if (!paramMap.containsKey(parameterName)) {
                throwInvalidCommandArgumentsException(arguments[1], "err.unknown_parameter", resources);
            }
            
            // Memory is the default when no fourth argument is given. "ALL" builds both
            // operations, "persistent" becomes "PERSISTENT" and builds only the persistent one,
            // and any other word leaves both null and is reported as err.unknown_scope.
            String scope = Scope.MEMORY.name();
            if (arguments.length > 3) {
                scope = Utilities.stringToUpperCase(arguments[3]);
            }
            if (("ALL".equals(scope)) || (Scope.PERSISTENT.name().equals(scope))) {
                persistentOperation = new SetParameterValueOp();
                persistentOperation.setParameterName(parameterName);
                persistentOperation.setValue(arguments[2]);
                persistentOperation.setScope(Scope.PERSISTENT);
            }
            if (("ALL".equals(scope)) || (Scope.MEMORY.name().equals(scope))) {
                memoryOperation = new SetParameterValueOp();
                memoryOperation.setParameterName(parameterName);
                memoryOperation.setValue(arguments[2]);
                memoryOperation.setScope(Scope.MEMORY);
            }
            if ((memoryOperation == null) && (persistentOperation == null)) {
                throwInvalidCommandArgumentsException(scope, "err.unknown_scope", resources);
            }
            // This check runs after the scope check, so an unknown scope is reported before an
            // indicator name.
            if (isIndicator(parameterName)) {
                throwInvalidCommandArgumentsException(parameterName, "exception.indicator_notmodifiable", resources);
            }
            try {
                // For "ALL" the persistent operation is added first, so the result lists
                // persistent then memory. Both operations parse their targets from the same
                // arguments, starting at index 4, after the scope.
                if (persistentOperation != null) {
                    GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(persistentOperation);
                    result.add(guo);
                    parseTargetsForPersistent(guo, parameterName, false, arguments, 4);
                }
                if (memoryOperation != null) {
                    GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(memoryOperation);
                    result.add(guo);
                    parseTargets(guo, parameterName, arguments, 4);
                }
            } catch (TargetParsingException pe) {
                // The target that failed parsing is quoted in the err.bad_targets message.
                throwInvalidCommandArgumentsException(pe.getTarget(), "err.bad_targets", resources);
            }
        }
        return result;
    }

    @Override
    public String getResultMessage(OperationResult operationResult, InstanceId id) {
        String msg;
        // A SetParameterValueResult with a model is rendered by ParameterRenderer; with a null
        // model it falls through and the method returns null.
        if (operationResult instanceof SetParameterValueResult) {
            AdminParameterModel model = ((SetParameterValueResult) operationResult).getParameter();
            if (model != null) {
                return ParameterRenderer.render(resources, model);
            }
        } else if (operationResult instanceof UnknownParameterException) {
            String paramStr = ((UnknownParameterException) operationResult).getParameterName();
            MessageFormat form = new MessageFormat(resources.getString("exception.unknown"));
            msg = form.format(new String[]{paramStr});
            return msg;
        } else if (operationResult instanceof InvalidParameterValueException) {
            AdminParameterModel model = ((InvalidParameterValueException)
                operationResult).getParameter();
            if (model != null) {
                // Reason 2 picks the persistent or memory text from model.isPersistent(), and any
                // other reason uses exception.invalid. Every variant fills {0} with the parameter
                // name and ends with a newline.
                MessageFormat form = null;
                // reason 2: the parameter is not modifiable
                if (((InvalidParameterValueException) operationResult).getReason() == 2) {
                    if (model.isPersistent()) {
                        form = new MessageFormat(resources.getString("exception.persistent_notmodifiable"));
                    } else {
                        form = new MessageFormat(resources.getString("exception.memory_notmodifiable"));
                    }
                } else {
                    form = new MessageFormat(resources.getString("exception.invalid"));
                }
                msg = form.format(new String[]{model.getName()});
                return msg + "\n";
            }
        } else if (operationResult instanceof IndicatorPersistentAccessException) {
            return resources.getString("exception.persistent_access") + "\n";
        } else if (operationResult instanceof BadTargetException) {
            String targetStr = ((BadTargetException) operationResult).getTarget();
            MessageFormat form = new MessageFormat(resources.getString("exception.bad_target"));
            msg = form.format(new String[]{targetStr});
            return msg + "\n";
        } else if (operationResult instanceof ConstraintViolationException) {
            // The server's exception message is appended directly after the bundle prefix.
            return resources.getString("exception.constraint_violation") +
                    ((ConstraintViolationException) operationResult).getMessage() + "\n";
        } else if (operationResult instanceof ParameterConcurrentAccessException) {
            String parameterName = ((ParameterConcurrentAccessException)operationResult).getParameterName();
            MessageFormat form = new MessageFormat(resources.getString("exception.concurrent_access"));
            msg = form.format(new String[] {parameterName});
            return msg + "\n";
        }
        // Reached for unhandled result types and for either branch whose model was null.
        return null;
    }

    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.SetParameterValueCommand",
            Locale.getDefault(), new XMLResourceBundleControl());
}
