/*
 * Builds reset operations for a named parameter, with one operation per requested scope, and
 * renders the results. parameters[1] is the parameter name. parameters[2] is an optional scope of
 * MEMORY, PERSISTENT or ALL, defaulting to MEMORY. Targets start at parameters[3]. The name is
 * checked against the inherited paramMap and isIndicator before any operation is wrapped. When
 * both scopes are requested, the persistent operation is placed in the result list before the
 * memory one. getResultMessage chooses a message by the runtime type of each result.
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
import com.cydatro.admin.hci.ResetParameterValueOp;
import com.cydatro.admin.hci.ResetParameterValueResult;
import com.cydatro.admin.hci.Scope;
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

/**
 * Command that handles the <code>reset parameter</code> command.
 * 
 */
public class ResetParameterValueCommand extends ParameterCommand {

    /*
     * (non-Javadoc)
     * @see
     * com.cydatro.admin.plus.Command#getMessageOperation(java.lang.String[])
     */
    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        // A null array, or one holding only the command word, is reported as a missing first
        // argument.
        if (parameters == null || parameters.length <= 1) {
            throwInvalidCommandArgumentsException("1", "err.missing_parameter", resources);
        } else {
            ResetParameterValueOp memoryOperation = null;
            ResetParameterValueOp persistentOperation = null;
            // The name is upper-cased first, so the paramMap lookup, the operations and the
            // indicator check all use the same normalised form.
            String parameterName = Utilities.stringToUpperCase(parameters[1]);

            // Verify that the parameter is known
            if (!paramMap.containsKey(parameterName)) {
                // The error shows the name exactly as typed, not the upper-cased form.
                throwInvalidCommandArgumentsException(parameters[1], "err.unknown_parameter", resources);
            }

            // Tests the scope argument
            String scope = Scope.MEMORY.name();
            // When the third argument is absent, scope stays at MEMORY, so "reset parameter X"
            // resets memory only.
            if (parameters.length > 2) {
                scope = Utilities.stringToUpperCase(parameters[2]);
            }
            // "ALL" satisfies this test and the next one, creating both operations. For example,
            // "persistent" becomes "PERSISTENT" and creates only the persistent operation.
            if ("ALL".equals(scope) || Scope.PERSISTENT.name().equals(scope)) {
                persistentOperation = new ResetParameterValueOp();
                persistentOperation.setParameterName(parameterName);
                persistentOperation.setScope(Scope.PERSISTENT);
            }
            if ("ALL".equals(scope) || Scope.MEMORY.name().equals(scope)) {
                memoryOperation = new ResetParameterValueOp();
                memoryOperation.setParameterName(parameterName);
                memoryOperation.setScope(Scope.MEMORY);
            }
            // Reached when neither test matched, such as for "foo". The error reports the
            // upper-cased scope, "FOO".
            if (memoryOperation == null && persistentOperation == null) {
                throwInvalidCommandArgumentsException(scope, "err.unknown_scope", resources);
            }

            // Indicator parameters aren't modifiable with this command
            if (isIndicator(parameterName)) {
                // This check comes after the scope checks, so a bad scope is reported before an
                // indicator parameter is rejected.
                throwInvalidCommandArgumentsException(parameterName, "exception.indicator_notmodifiable", resources);
            }

            // Parse the target
            GlobalAndUnitaryOperation guo = null;
            try {
                // Each wrapper is added to the result before its targets are parsed. It is the
                // same object, so parsing fills in the entry already in the list.
                if (persistentOperation != null) {
                    guo = new GlobalAndUnitaryOperation(persistentOperation);
                    result.add(guo);
                    // Target parsing starts at index 3, after the command word, name and scope.
                    parseTargetsForPersistent(guo, parameterName, false, parameters, 3);
                }

                if (memoryOperation != null) {
                    guo = new GlobalAndUnitaryOperation(memoryOperation);
                    result.add(guo);
                    // Memory targets go through the inherited parseTargets overload that also
                    // takes the parameter name.
                    parseTargets(guo, parameterName, parameters, 3);
                }
            } catch (TargetParsingException e) {
                // A parsing failure for either scope produces the same bad-targets error naming
                // the offending target.
                throwInvalidCommandArgumentsException(e.getTarget(), "err.bad_targets", resources);
            }
        }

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
        // A successful result with a null parameter model matches no other branch and ends at the
        // final return null.
        if (result instanceof ResetParameterValueResult) {
            AdminParameterModel model = ((ResetParameterValueResult) result).getParameter();
            if (model != null) {
                return ParameterRenderer.render(resources, model);
            }
        } else if (result instanceof UnknownParameterException) {
            String paramStr = ((UnknownParameterException) result).getParameterName();
            MessageFormat form = new MessageFormat(resources.getString("exception.unknown"));
            return form.format(new String[] {paramStr });
        } else if (result instanceof InvalidParameterValueException) {
            AdminParameterModel model = ((InvalidParameterValueException) result).getParameter();
            if (model != null) {
                MessageFormat form = null;
                // reason 2: the parameter is not modifiable
                if (((InvalidParameterValueException) result).getReason() == 2) {
                    // The not-modifiable message depends on whether the returned parameter model
                    // reports itself as persistent.
                    if (model.isPersistent()) {
                        form = new MessageFormat(resources.getString("exception.persistent_notmodifiable"));
                    } else {
                        form = new MessageFormat(resources.getString("exception.memory_notmodifiable"));
                    }
                } else {
                    form = new MessageFormat(resources.getString("exception.invalid"));
                }
                String msg = form.format(new String[] {model.getName() });
                // Each error message ends with a newline, while the success path returns the
                // renderer's text unchanged.
                return msg + "\n";
            }
        } else if (result instanceof IndicatorPersistentAccessException) {
            return resources.getString("exception.persistent_access") + "\n";
        } else if (result instanceof BadTargetException) {
            String targetStr = ((BadTargetException) result).getTarget();
            MessageFormat form = new MessageFormat(resources.getString("exception.bad_target"));
            String msg = form.format(new String[] {targetStr });
            return msg + "\n";
        } else if (result instanceof ConstraintViolationException) {
            // The exception message is appended directly after the bundle text, with no separator
            // added here.
            return resources.getString("exception.constraint_violation")
                    + ((ConstraintViolationException) result).getMessage() + "\n";
        } else if (result instanceof ParameterConcurrentAccessException) {
            String parameterName = ((ParameterConcurrentAccessException) result).getParameterName();
            MessageFormat form = new MessageFormat(resources.getString("exception.concurrent_access"));
            String msg = form.format(new String[] {parameterName });
            return msg + "\n";
        }

        // Unrecognised result types, and any branch whose model was null, produce null.
        return null;
    }

    /**
     * Command resource bundle.
     */
    private static ResourceBundle resources;
    static {
        resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.ResetParameterValueCommand",
                Locale.getDefault(),
                new XMLResourceBundleControl());
    }
}
