package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.CleanupAllOp;
import com.cydatro.admin.hci.CleanupAllResult;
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
 * Command to cleanup all subscription which have no longer valid right
 */
public class StartCleanupCommand  extends HCICommand {

    /**
     * Gets the negociation protocol messages operation necessary to perform the command.
     * @param parameters the parameters of the command (given by the user),
     * or an empty array if the command requires no parameter.
     * The array contains instances of <code>String</code> as follows :
     * <ul>
     * <li><code>parameters[0]</code> contains the command itself not used here.</li>
     * <li><code>parameters[1]</code> contains the date limit for subscription to delete</li>
     * <li><code>parameters[2]</code> contains the maximum throughput</li>
     * </ul>
     * @throws InvalidCommandArgumentsException is thrown if arguments are not valid
     */
    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        // Exactly one operation is returned, sent as a single active-updater request.
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        
        CleanupAllOp operation = new CleanupAllOp();
        ActiveUpdaterOperation uo = new ActiveUpdaterOperation(operation);
        
        // Stays false when parseDate throws IllegalArgumentException or returns null, so both
        // cases reach the invalidToDate report.
        boolean isDateOk = false;
        try {
            // parameters must hold at least three entries; a shorter array throws
            // ArrayIndexOutOfBoundsException here.
            operation.setToDate(XMLUtils.parseDate(parameters[1]));
            isDateOk = (operation.getToDate() != null);
        } 
        catch (IllegalArgumentException e) {
            // The parse failure is logged only at PATH severity.
            if (location.isWritable(ILocation.LocationSeverity.PATH)) { location.catching("Unexpected Exception",e);}
        }
        if (!isDateOk) { writeThrownExceptionInLog(parameters[1], "invalidToDate", resources, location); }

        // -1 sentinel: a non-numeric string stays negative and is caught by the same check as
        // negative input. Zero passes.
        int maxThroughput = -1;
        try {
            maxThroughput = Integer.parseInt(parameters[2]);
        } 
        catch (NumberFormatException e) {
        	// Do nothing. InvalidMaxThroughput exception is thrown below.
        }
        if (maxThroughput < 0)  { writeThrownExceptionInLog(parameters[2], "invalidMaxThroughput", resources, location); }
        operation.setMaxThroughput(maxThroughput);
        
        // The client's current time is printed before the operation is sent.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("cleanupStarted"),XMLUtils.formatDateTime(new Date())));
        result.add(uo);
        
        return result;
    }

    /**
     * Builds the user message (HTML or not) summarizing the results of the different things operation responses.
     * @param result the complete result of the operation
     * @param instanceId the connection instance identifier the operation is associated with.
     * @return a <code>String</code> containing the message
     */
    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        // Printed for every result, including server failures.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("cleanupStopped"),XMLUtils.formatDateTime(new Date())));

        if (result instanceof CleanupAllResult) {
            CleanupAllResult r = (CleanupAllResult) result;
            Output.getInstance().writeln(MessageFormat.format(resources.getString("cleanup_subscriptions"),String.valueOf(r.getCleanupCount())));
            // Status 0 prints incomplete and 2 prints stopped; other values print only the count.
            switch(r.getExecutionStatus()) {
            	case 0:
            	    Output.getInstance().writeln(resources.getString("cleanupAll.incomplete"));
            	    break;
            	case 2:
            	    Output.getInstance().writeln(resources.getString("cleanupAll.stopped"));
            }
            // Empty because everything has already been written to Output.
            return "";
        } 
        if (result instanceof ServerFailureException) {
            return MessageFormat.format(resources.getString("server.unavailable"), ((ServerFailureException)result).getMessage());
        } 
        if (result instanceof ActivateException) {
            return ((ActivateException)result).getMessage();
        } 
        // Results of any other type produce null.
        return null;
    }

    private static final ILocation location = Logger.getLogger().getLocation(StartCleanupCommand.class);
    /**
     * The bundle is loaded once at class initialization, using the default locale.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StartCleanupCommand", Locale.getDefault(), new XMLResourceBundleControl());
}
