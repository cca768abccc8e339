package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.StopActivationOp;
import com.cydatro.admin.hci.StopActivationResult;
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
 * Command to stop the activation process.
 */
public class StopActivationCommand extends HCICommand {

	/**
	 * Gets the negociation protocol messages operation necessary to
	 * perform the command.
	 * @param params the parameters of the command (given by the user),
	 * or an empty array if the command comports no parameter.
	 * The array contains instances of <code>String</code>; for this command,
	 * no parameter is used (the first one is ignored, containing the command
	 * itself.)
	 * @return the negociation protocol instance for the command to perform.
	 */
	@Override
      public List<TargetedOperation> getMessageOperation(String[] params) throws InvalidCommandArgumentsException {
   	  List<TargetedOperation> result = new ArrayList<TargetedOperation>();
	  // Index 0 is the command itself, so any extra token is rejected. A null or one-element array
	  // is accepted.
	  if ( params != null && params.length > 1 ) {
	      String msg = resources.getString("err.unknown_parameter");
	      throw new InvalidCommandArgumentsException(msg);
	  }
   	  // The operation carries no arguments; one request is sent.
   	  result.add(new ActiveUpdaterOperation(new StopActivationOp()));
   	  return result;
	}
 
	/**
	 * Builds the HTML (or not) message summarizing the result
	 * of the different nodes operations responses.
	 * @param result the complete result of the operation
	 * @param instanceId the connection instance identifier the operation is associated with.
	 * @return a <code>String</code> containing the message
	 */
	@Override
	public String getResultMessage(OperationResult result, InstanceId instanceId) {
       // Only the StopActivationResult and server-failure branches produce text; anything else
       // returns null.
       if (result instanceof StopActivationResult) {
	      StopActivationResult r = (StopActivationResult) result;
	      String msg = null;
	      // -1 means incomplete, 0 performed, 2 no process running. Any other status leaves msg
	      // null.
	      switch (r.getExecutionStatus()) {
	      	case -1:
	      	    msg = resources.getString("stopActivation.incomplete");
	      	    break;
		    case 0:
	    	    MessageFormat form = new MessageFormat(resources.getString("stopActivation.performed"));
	    	    // The stop time shown is the client's clock at the moment the result is formatted.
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
       return null;
	}

	/**
	 * The bundle is loaded once at class initialization using the default locale.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StopActivationCommand", Locale.getDefault(), new XMLResourceBundleControl());
}
