/*
 * Builds one activate-all operation from a target date and a maximum throughput, wraps it in an
 * ActiveUpdaterOperation, and prints timestamps around the run. getMessageOperation prints the
 * "activationStarted" line once the operation is built. getResultMessage prints
 * "activationStopped" first, then the activation count and any status line. The resource bundle
 * and the logging location are static and shared by all instances.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActivateAllOp;
import com.cydatro.admin.hci.ActivateAllResult;
import com.cydatro.admin.hci.ActiveUpdaterOperation;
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

public class StartActivationCommand extends HCICommand {

    public List<TargetedOperation> getMessageOperation(String[] args) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        ActivateAllOp operation = new ActivateAllOp();
        ActiveUpdaterOperation uo = new ActiveUpdaterOperation(operation);

        boolean isDateOk = false;

        try {
            // Reads args[1] and args[2] without checking the array length, so at least three
            // entries are expected. A parse that throws IllegalArgumentException, or that yields
            // null, leaves isDateOk false.
            operation.setToDate(XMLUtils.parseDate(args[1]));
            isDateOk = (operation.getToDate()!=null);
        } catch(IllegalArgumentException e) {
            // The caught exception is logged only when the location accepts PATH severity.
            if(location.isWritable(ILocation.LocationSeverity.PATH)) {
                location.catching("Unexpected Exception", e);
            }
        }
        if(!isDateOk) {
            writeThrownExceptionInLog(args[1],"invalidToDate",resources,location);
        }

        // -1 marks a value that is missing or bad: "abc" stays -1 and "-5" is negative, so both
        // are reported as invalidMaxThroughput, while "0" is accepted.
        int maxThroughput = -1;
        try {
            maxThroughput = Integer.parseInt(args[2]);
        } catch (NumberFormatException nfex) {
        }
        if(maxThroughput < 0)
        {
            writeThrownExceptionInLog(args[2],"invalidMaxThroughput",resources,location);
        }

        operation.setMaxThroughput(maxThroughput);

        // The start time is printed when the operation is built, before it is returned for
        // sending.
        Output.getInstance().writeln(MessageFormat.format(
                  resources.getString("activationStarted"),
                  XMLUtils.formatDateTime(new Date())
                ));

        result.add(uo);
        return result;
    }

    public String getResultMessage(OperationResult operationResult, InstanceId id) {
        // The stop line is printed for every result type, including failures.
        Output.getInstance().writeln(MessageFormat.format(
                  resources.getString("activationStopped"),
                  XMLUtils.formatDateTime(new Date())
                ));
        if (operationResult instanceof ActivateAllResult) {
            ActivateAllResult r=(ActivateAllResult)operationResult;
            Output.getInstance().writeln(MessageFormat.format(
                resources.getString("activated_subscriptions"),
                String.valueOf(r.getActivationCount())));
            // Status 0 prints the incomplete text and 2 the stopped text; any other status adds
            // nothing. The empty return is used because all output was already written.
            switch (r.getExecutionStatus()) {
                case 0:
                    Output.getInstance().writeln(resources.getString("activateAll.incomplete"));
                    break;
                case 2:
                    Output.getInstance().writeln(resources.getString("activateAll.stopped"));
                    break;
            }
            return "";
        }
        else if (operationResult instanceof ServerFailureException){
            return MessageFormat.format(resources.getString("server.unavailable"),((ServerFailureException)operationResult).getMessage());
        }
        else if (operationResult instanceof ActivateException){
            return ((ActivateException)operationResult).getMessage();
        }
        // Other result types produce null.
        return null;
    }

    private static final ILocation location = Logger.getLogger().getLocation(StartActivationCommand.class);
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.StartActivationCommand",
            Locale.getDefault(), new XMLResourceBundleControl());

}
