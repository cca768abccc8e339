/*
 * Builds a job-record purge request and checks the type of the reply. getMessageOperation accepts
 * one or two parameters: the command name, and an optional reference date that stays null when
 * omitted. The command name must equal a fixed literal or the description's code. Every rejected
 * input goes through writeThrownExceptionInLog, which logs at PATH severity when enabled and
 * always throws InvalidCommandArgumentsException, so validation stops at the first failure. A
 * start line is printed before the single ActiveUpdaterOperation is returned. getResultMessage
 * prints a stop line before judging the result.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.PurgeJobRecordOp;
import com.cydatro.admin.hci.PurgeJobRecordResult;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.ServerFailureException;
import com.cydatro.hci.XMLUtils;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * @see PurgeJobRecordCommandDescription
 */
public class PurgeJobRecordCommand extends HCICommand {

    @Override
    protected List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {
        // A null array, an empty array or more than two parameters throws here, so below this
        // point parameters has one or two entries; a null array is reported as 0.
        if ( (parameters == null) || (parameters.length == 0) || (parameters.length > 2)) {
            final int numberOfParameters = (parameters == null) ? 0 : parameters.length;
            writeThrownExceptionInLog("The command needs 2 arguments and not \"" + numberOfParameters + "\"");
        }

        // validates the name of the command
        final String commandNameParameter = parameters[0];
        final String commandCode = purgeJobRecordCommandDescription.getCommandCode();
        // Either the literal purge_job_record or the code read from the description bundle is
        // accepted as the command name.
        if ( !"purge_job_record".equals(commandNameParameter)
                && !Utilities.equalsString(commandCode, commandNameParameter)) {
            writeThrownExceptionInLog("The name of the command \"" + commandNameParameter + "\" is not valid");
        }

        // Stays null when only the command name is given, so the operation then carries a null
        // reference date.
        Date referenceDate = null;
        if (parameters.length == 2) {
            final String referenceDateParameter = parameters[1];
            try {
                // Any RuntimeException from parsing is swallowed; a null date, whether from a
                // throw or from the parser, is reported next with the raw text.
                referenceDate = XMLUtils.parseDate(referenceDateParameter);
            } catch (RuntimeException e) {
                // nothing to do, the date stays null and this case is checked below
            }
            if (referenceDate == null) { // checks the nullity now for better details for the message
                // Two arguments select the varargs overload, which formats invalidReferenceDate
                // with the raw text as {0} before throwing.
                writeThrownExceptionInLog("invalidReferenceDate", referenceDateParameter);
            }
        }

        final PurgeJobRecordOp purgeJobRecordOp = new PurgeJobRecordOp();
        purgeJobRecordOp.setReferenceDate(referenceDate);
        final ActiveUpdaterOperation operation = new ActiveUpdaterOperation(purgeJobRecordOp);

        // Prints purgeStarted with the current time as {0}.
        PurgeJobRecordCommand.writeln("purgeStarted");

        // singletonList returns an immutable list holding the one operation.
        return Collections.singletonList(operation);
    }


    @Override
    protected String getResultMessage(OperationResult result, InstanceId instanceId) throws InvalidCommandArgumentsException {
        // The stop line is printed for every result, before the type check below.
        PurgeJobRecordCommand.writeln("purgeStopped");

        String resultMessage = null;
        // A ServerFailureException gives serverOperationFailure with its message as {0}, and a
        // PurgeJobRecordResult gives null. Any other type throws.
        if (result instanceof ServerFailureException) {
            resultMessage = PurgeJobRecordCommand.buildMessage("serverOperationFailure",
                                                               ((ServerFailureException) result).getMessage());
        } else if ( ! (result instanceof PurgeJobRecordResult) ) {
            throw new InvalidCommandArgumentsException(
                                                       "The OperationResult argument must be "
                                                               + "an instance of PurgeJobRecordResult");
        }
        return resultMessage;
    }

    private static final void writeln(final String resourceKey) {
        // The resource text is formatted with the current date-time as {0}.
        Output.getInstance().writeln(MessageFormat.format(resources.getString(resourceKey), XMLUtils.formatDateTime(new Date())));
    }

    /**
     * Logs through location.throwing only when PATH severity is writable, but throws in every
     * case, so callers never continue past it. A call with a single String argument picks this
     * overload over the varargs one.
     */
    private static final void writeThrownExceptionInLog(final String message) throws InvalidCommandArgumentsException {
        final InvalidCommandArgumentsException icae = new InvalidCommandArgumentsException(message);
        if (PurgeJobRecordCommand.location.isWritable(ILocation.LocationSeverity.PATH)) {
            PurgeJobRecordCommand.location.throwing(message, icae);
        }
        throw icae;
    }

    /**
     * Invocation of {@link PurgeJobRecordCommand#writeThrownExceptionInLog(String)} by preparing
     * the message with the arguments and the resources.
     * 
     * @param errorResourceKey the key contained in the resources pointing at the error message that
     *              should be formatted (with the {@code errorMessageArguments}).
     * @param errorMessageArguments the variable arguments to use to format the message referred by
     *              the resources' key
     * 
     * @throws InvalidCommandArgumentsException is thrown after being written within
     *              {@link PurgeJobRecordCommand#location general location}
     */
    private static final void writeThrownExceptionInLog(final String errorResourceKey,
                                                        final Object... errorMessageArguments) throws InvalidCommandArgumentsException {
        // Formats the message first, then delegates to the single-String overload, which always
        // throws.
        PurgeJobRecordCommand.writeThrownExceptionInLog(PurgeJobRecordCommand.buildMessage(errorResourceKey, errorMessageArguments));
    }

    private static final String buildMessage(final String errorResourceKey, final Object... errorMessageArguments) {
        // For example, a bundle text "Bad value {0}" with the argument "2x" gives "Bad value 2x".
        return MessageFormat.format(resources.getString(errorResourceKey), errorMessageArguments);
    }

    /**
     * Used only to read the command code that is accepted as the command name.
     */
    private final static PurgeJobRecordCommandDescription purgeJobRecordCommandDescription  = new PurgeJobRecordCommandDescription();

    /**
     * Log location for argument errors, written only when PATH severity is enabled.
     */
    private final static ILocation location = Logger.getLogger().getLocation(PurgeJobRecordCommand.class);

    /**
     * Holds the message keys used here: purgeStarted, purgeStopped, serverOperationFailure and
     * invalidReferenceDate.
     */
    private final static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.PurgeJobRecordCommand",
                                                                             Locale.getDefault(),
                                                                             new XMLResourceBundleControl());
}
