package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.PurgeAllowancesOp;
import com.cydatro.admin.hci.PurgeAllowancesResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.pnr.hci.PurgeAllowanceException;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Command to purge allowances.
 */
public class StartPurgeAllowancesCommand extends HCICommand {

    /**
     * Gets the negociation protocol messages operation necessary to perform the command.
     * @param parameters the parameters of the command (given by the user),
     * or an empty array if the command requires no parameter.
     * The array contains instances of <code>String</code> as follows :
     * <ul>
     * <li><code>parameters[0]</code> contains the command itself not used here.</li>
     * <li><code>parameters[1]</code> contains the date limit for obsolete allowances to purge</li>
     * <li><code>parameters[2]</code> contains the maximum throughput</li>
     * </ul>
     * @throws InvalidCommandArgumentsException if arguments are not valid
     */
    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        // A single operation, wrapped for the active updater.
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        
        PurgeAllowancesOp operation = new PurgeAllowancesOp();
        ActiveUpdaterOperation uo = new ActiveUpdaterOperation(operation);

        // False when parsing throws IllegalArgumentException or returns null; both are reported as
        // invalidToDate.
        boolean isDateOk = false;
        try {
            // At least three entries are required; fewer throw ArrayIndexOutOfBoundsException,
            // which is not handled here.
            operation.setToDate(XMLUtils.parseDate(parameters[1]));
            isDateOk = (operation.getToDate() != null);
        } 
        catch (IllegalArgumentException e) {
            // Logged only when PATH severity is writable.
            if (location.isWritable(ILocation.LocationSeverity.PATH)) { location.catching("Unexpected Exception",e);}
        }

        if (!isDateOk) { writeThrownExceptionInLog(parameters[1], "invalidToDate", resources, location); }

        // -1 ensures an unparsable value fails the non-negative check below. Zero is allowed.
        int maxThroughput = -1;
        try {
            maxThroughput = Integer.parseInt(parameters[2]);
        } 
        catch (NumberFormatException e) {
        	// Do nothing. InvalidMaxThroughput exception is thrown below.
        }
        if (maxThroughput < 0)  { writeThrownExceptionInLog(parameters[2], "invalidMaxThroughput", resources, location); }
        operation.setMaxThroughput(maxThroughput);

        // The client's current time, printed before the operation is sent.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("purgeAllowancesStarted"),XMLUtils.formatDateTime(new Date())));
        result.add(uo);
        return result;
    }


    /**
     * Maps 1 to performed and 2 to stopped; every other value, including 0, reads as incomplete.
     */
    private static String getExecutionStatusResourceKey(int executionStatus) {
        switch(executionStatus) {
        	case 1:
        		return "purgeAllowances.performed_status";
        	case 2:
        		return "purgeAllowances.stopped_status";
        	default:
        		return "purgeAllowances.incomplete_status";
        }
    }
    
    /**
     * Builds the user message (HTML or not) summarizing the results of the different things operation responses.
     * @param result the complete result of the operation
     * @param instanceId the connection instance identifier the operation is associated with.
     */
    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        // Printed before the result type is inspected, so it appears even on failure.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("purgeAllowancesStopped"),XMLUtils.formatDateTime(new Date())));

        if (result instanceof PurgeAllowancesResult) {
            PurgeAllowancesResult r = (PurgeAllowancesResult) result;

            // Entries alternate label key, then value. Even indices hold resource keys that are
            // replaced by localized labels below.
            List<String> table = new ArrayList<String>();
            table.add("purgeAllowances.status");
            table.add(resources.getString(getExecutionStatusResourceKey(r.getExecutionStatus())));
            table.add("purgeAllowances.refDate");
            table.add(XMLUtils.formatDate(r.getPurgeDate()));

            // The adapted date is listed only when both dates are set and cannotPurgeAfter falls
            // before the purge date; otherwise the row is omitted.
            if (r.getCannotPurgeAfter() != null && r.getPurgeDate() != null && r.getCannotPurgeAfter().before(r.getPurgeDate())) {
                table.add("purgeAllowances.adapRefDate");
                table.add(XMLUtils.formatDate(r.getCannotPurgeAfter()));
            }
            table.add("purgeAllowances.visitedC");
            table.add(String.valueOf(r.getProcessedCount()));
            table.add("purgeAllowances.visitedA");
            table.add(String.valueOf(r.getVisited()));
            table.add("purgeAllowances.purged");
            table.add(String.valueOf(r.getPurged()));
            table.add("purgeAllowances.failed");
            table.add(String.valueOf(r.getProcessedFailed()));            

            // The label width starts at 24, grows to the longest localized label, and is capped at
            // 59.
            int labelLength = 24;
            for (int i=0; i<table.size(); i+=2) {
                // Replacing the keys in place lets the output loop use the localized text
                // directly.
                String value = resources.getString(table.get(i));
                table.set(i,value);
                int l = value.length();
                if (l > labelLength) {
                    labelLength = l;
                }
            }
            if (labelLength > 59) { labelLength = 59; }
            
            // For labelLength 30 this gives "%-30.30s %.20s": the label is padded or cut to
            // exactly 30 characters, and the value is cut to 20.
            String format = "%-"+labelLength+"."+labelLength+"s %.20s";

            // Stepping by 2 is safe because every label is added together with its value, so the
            // size is always even.
            for (int i=0; i<table.size(); i+=2) {
                Output.getInstance().writeln(String.format(format, table.get(i), table.get(i+1)));
            }

            // Empty because the table has already been written to Output.
            return "";
        } 
        if (result instanceof ServerFailureException) {
            return MessageFormat.format(resources.getString("server.unavailable"), ((ServerFailureException)result).getMessage());
        } 
        if (result instanceof PurgeAllowanceException) {
            return ((PurgeAllowanceException)result).getMessage();
        } 
        // Any other result type yields null.
        return null;
    }

	private static final ILocation location = Logger.getLogger().getLocation(StartPurgeAllowancesCommand.class);
    /**
     * The bundle is loaded once at class initialization with the default locale.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.StartPurgeAllowancesCommand", Locale.getDefault(), new XMLResourceBundleControl());
}
