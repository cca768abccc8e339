package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.StopActivationResult;
import com.cydatro.admin.hci.StopChargingContractActivationOp;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Command to stop charging contract activation process.
 */ 
public class StopChargingContractActivationCommand extends HCICommand {

    /**
     * Gets the negociation protocol messages operation necessary to perform the command.
     * @param parameters the parameters of the command (given by the user),
     * or an empty array if the command requires no parameter.
     * The array contains instances of <code>String</code>; for this command,
     * no parameter is used (the first one is ignored, containing the command itself.)
     * @return the negociation protocol instance for the command to perform.
     */
    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        // parameters[0] is the command, so any further token is an unknown parameter. Null or a
        // single entry passes.
        if ( parameters != null && parameters.length > 1 ) {
            String msg = resources.getString("err.unknown_parameter");
            throw new InvalidCommandArgumentsException(msg);
        }
        // Sent with no arguments as one active-updater request.
        result.add(new ActiveUpdaterOperation(new StopChargingContractActivationOp()));
        return result;
    }
 
    /**
     * Builds the HTML (or not) message summarizing the result of the different nodes operations responses.
     * @param result the complete result of the operation
     * @param instanceId the connection instance identifier the operation is associated with.
     * @return a <code>String</code> containing the message
     */
    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
       // The reply to this operation is read as StopActivationResult, the same type
       // StopActivationCommand handles.
       if (result instanceof StopActivationResult) {
          StopActivationResult r = (StopActivationResult) result;
          String msg = null;
          // -1 means incomplete, 0 performed, 2 no process running. Any other status returns null.
          switch (r.getExecutionStatus()) {
            case -1:
                msg = resources.getString("stopActivation.incomplete");
                break;
            case 0:
                MessageFormat form = new MessageFormat(resources.getString("stopActivation.performed"));
                // The time shown is the client's clock when the result is formatted, not a time
                // taken from the result.
                msg = form.format(new Object[] { XMLUtils.formatDateTime(new Date()) });
                break;
            case 2:
                msg = resources.getString("stopActivation.noProcessRunning");
                break;
          }
          return msg;
       }
       if (result instanceof ServerFailureException) {
            MessageFormat form = new MessageFormat(resources.getString("server.unavailable"));
            return form.format(new Object[] { ((ServerFailureException)result).getMessage() });
       }
       // Result types other than the two above give null.
       return null;
    }

    /**
     * The bundle is loaded once at class initialization for the default locale.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StopChargingContractActivationCommand", Locale.getDefault(), new XMLResourceBundleControl());
}
