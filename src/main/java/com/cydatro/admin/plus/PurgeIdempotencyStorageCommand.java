/*
 * Builds an idempotency-storage purge request from a reference-date argument and reports on it.
 * getMessageOperation parses parameters[1] into the reference date of a PurgeIdempotencyStorageOp
 * and hands a bad date to the inherited writeThrownExceptionInLog. It then prints a start line
 * with the current time and returns one ActiveUpdaterOperation. getResultMessage prints a stop
 * line and produces text only for a ServerFailureException.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.PurgeIdempotencyStorageOp;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class PurgeIdempotencyStorageCommand extends HCICommand {

    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        PurgeIdempotencyStorageOp operation = new PurgeIdempotencyStorageOp();
        ActiveUpdaterOperation uo = new ActiveUpdaterOperation(operation);

        boolean isDateOk = false;

        try {
            operation.setReferenceDate(XMLUtils.parseDate(parameters[1]));
            // isDateOk is true only when parseDate returned a date without throwing.
            isDateOk = operation.getReferenceDate() != null;
        } catch (IllegalArgumentException e) {
            // Ignore exceptions -> date is null and the error message is written
            if (location.isWritable(ILocation.LocationSeverity.PATH)) {
                // The caught exception is logged only when the PATH severity is enabled.
                location.catching("Unexpected Exception", e);
            }
        }

        if (!isDateOk) {
            // The raw argument and the invalidReferenceDate key go to the inherited handler, with
            // this class's bundle and location.
            writeThrownExceptionInLog(parameters[1], "invalidReferenceDate", resources, location);
        }

        // The current time fills {0} of purgeStarted.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("purgeStarted"), XMLUtils.formatDateTime(new Date())));

        result.add(uo);
        return result;
    }


    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        // The stop line with the current time is written for every result, whether it succeeded or
        // failed.
        Output.getInstance().writeln(MessageFormat.format(resources.getString("purgeStopped"), XMLUtils.formatDateTime(new Date())));

        // Only a ServerFailureException yields text: server.unavailable with its message as {0}.
        // Every other result, success included, returns null.
        if (result instanceof ServerFailureException) {
            return MessageFormat.format(resources.getString("server.unavailable"), ((ServerFailureException) result).getMessage());
        } else {
            return null;
        }
    }

    private final static ILocation      location    = Logger.getLogger()
                                                            .getLocation(
                                                                    PurgeIdempotencyStorageCommand.class);

    private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.PurgeIdempotencyStorageCommand",
            Locale.getDefault(), new XMLResourceBundleControl());

}
