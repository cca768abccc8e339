package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActivateAllResult;
import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.ChargingContractActivateOp;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.pnr.hci.ActivateException;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Command to activate all charging contracts.
 */
public class StartChargingContractActivationCommand extends HCICommand {

    /**
     * Gets the negociation protocol messages operation necessary to perform the command.
     * @param parameters the parameters of the command (given by the user),
     * or an empty array if the command requires no parameter.
     * The array contains instances of <code>String</code> as follows :
     * <ul>
     * <li><code>parameters[0]</code> contains the command itself not used here.</li>
     * <li><code>parameters[1]</code> contains the date limit for charging period to get charge</li>
     * <li><code>parameters[2]</code> contains the maximum throughput</li>
     * </ul>
     */
	@Override
	public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        // Exactly one operation is returned, sent as a single active-updater request.
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        
        ChargingContractActivateOp operation = new ChargingContractActivateOp();
        ActiveUpdaterOperation uo = new ActiveUpdaterOperation(operation);

        // Stays false when parseDate throws IllegalArgumentException or returns null, so both
        // cases fall into the invalidToDate report below.
        boolean isDateOk = false;
        try {
            // The array needs at least three entries; a shorter one throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            operation.setToDate(XMLUtils.parseDate(parameters[1]));
            isDateOk = (operation.getToDate() != null);
        } 
        catch (IllegalArgumentException e) {
            // The parse failure is logged only when PATH severity is writable; otherwise it is
            // dropped silently.
            if (location.isWritable(ILocation.LocationSeverity.PATH)) { location.catching("Unexpected Exception",e);}
        }
        
        // The rejected text is reported under the invalidToDate resource key.
        if (!isDateOk) { writeThrownExceptionInLog(parameters[1], "invalidToDate", resources, location); }

        // -1 is a sentinel: an unparsable string leaves it negative, so one check below covers bad
        // syntax and negative numbers alike. Zero is accepted.
        int maxThroughput = -1;
        try {
            maxThroughput = Integer.parseInt(parameters[2]);
        } 
        catch (NumberFormatException e) {
        	// Do nothing. InvalidMaxThroughput exception is thrown below.
        }
        if (maxThroughput < 0)  { writeThrownExceptionInLog(parameters[2], "invalidMaxThroughput", resources, location); }
        operation.setMaxThroughput(maxThroughput);
        
        // The start time printed is the client's current time, written before the operation is
        // sent.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("activationStarted"),XMLUtils.formatDateTime(new Date())));
        result.add(uo);
        return result;

	}


    /**
     * Builds the user message (HTML or not) summarizing the results of the different nodes operation responses.
     * @param result the complete result of the operation
     * @param instanceId the connection instance identifier the operation is associated with.
     * @return a <code>String</code> containing the message
     */
    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        // The stop line is printed for every result type, failures included.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("activationStopped"),XMLUtils.formatDateTime(new Date())));

        if (result instanceof ActivateAllResult) {
            ActivateAllResult r = (ActivateAllResult) result;
            Output.getInstance().writeln(MessageFormat.format(resources.getString("activated_charging_contracts"),String.valueOf(r.getActivationCount())));
            // Status 0 adds an incomplete line and 2 a stopped line; any other value adds nothing
            // after the count.
            switch(r.getExecutionStatus()) {
            	case 0:
            	    Output.getInstance().writeln(resources.getString("activateAll.incomplete"));
            	    break;
            	case 2:
            	    Output.getInstance().writeln(resources.getString("activateAll.stopped"));
    	    		break;
            }
            // Empty because the summary has already gone to Output.
            return "";
        } 
        if (result instanceof ServerFailureException) {
            return MessageFormat.format(resources.getString("server.unavailable"), ((ServerFailureException)result).getMessage());
        } 
        if (result instanceof ActivateException) {
            return ((ActivateException)result).getMessage();
        } 
        // Any other result type yields null.
        return null;
    }

	private static final ILocation location = Logger.getLogger().getLocation(StartChargingContractActivationCommand.class);
    /**
     * The bundle is loaded once, at class initialization, for the default locale at that moment.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StartChargingContractActivationCommand", Locale.getDefault(), new XMLResourceBundleControl());
}
