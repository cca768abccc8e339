/*
 * Builds the fetchClientStatistics command, which turns arguments naming clients from the last
 * client listing into one FetchClientStatisticsOp per statistics-enabled client, each wrapped in a
 * MasterDispatcherOperation, and turns each result into a user message. It relies on the
 * ListClientsCommand it shares with FetchClientStatisticsCommandDescription: that description's
 * initPreCommandDescription runs the listing first, and this command reads the listing's size and
 * client infos, so with no prior listing every call is rejected. execute keeps the caller's
 * Context in a per-thread slot while the inherited execution runs.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ClientInfo;
import com.cydatro.admin.hci.FetchClientStatisticsException;
import com.cydatro.admin.hci.FetchClientStatisticsOp;
import com.cydatro.admin.hci.FetchClientStatisticsResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.MasterDispatcherOperation;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used to build the "fetchClientStatistics" command in the
 * Administration Console. One operation is built for each selected client
 * whose statistics are enabled, and it is sent as a master dispatcher
 * operation. See {@link FetchClientStatisticsCommandDescription} for its
 * behavior.
 */
public class FetchClientStatisticsCommand extends TargetedCommand {

    /**
     * Per-thread slot for the Context of the call in progress, set and cleared only around
     * execute, so executions on different threads each see their own value.
     */
    private final ThreadLocal<Context> currentContext = new ThreadLocal<Context>();

    /**
     * Client listing whose last result resolves arguments to clients; the description fills the
     * same instance when it runs the listing.
     */
    private final ListClientsCommand listCommand;

    /**
     * Constructor of the class.
     */
    public FetchClientStatisticsCommand(ListClientsCommand listCommand) {
        this.listCommand = listCommand;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Stores the operation context to have access to it during
     * getMessageOperation(..) call
     * </p>
     */
    @Override
    public CommandResult execute(String[] args, Context current) throws InvalidCommandArgumentsException {
        try {
            currentContext.set(current);
            return super.execute(args, current);
        } finally {
            // Cleared in finally so the context does not stay on the thread after the call, even
            // when the inherited execution throws.
            currentContext.set(null);
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Build the "fetch-client-statistics" operation.
     * </p>
     * 
     */
    @Override
    public List<TargetedOperation> getMessageOperation(String[] args) throws InvalidCommandArgumentsException {
        // A listing with no clients means no argument can be resolved, so the command fails before
        // any argument is read.
        if (listCommand.getLastSize() == 0) {
            // no client is known from the last client list
            throw new InvalidCommandArgumentsException(resources.getString("fetchClientStatistics.noClients"));
        }
        List<TargetedOperation> operations = new ArrayList<TargetedOperation>();
        if (args != null) {
            FetchClientStatisticsOp operation = null;
            // Index 0 holds the command code or shortcut, so scanning starts at 1; a "*" anywhere
            // wins over every other argument, e.g. {code, "2", "*"} targets all statistics-enabled
            // clients and ignores "2".
            for (int i = 1; i < args.length; ++i) {
                if (!Utilities.isEmpty(args[i]) && Utilities.equalsString(args[i], "*")) {
                    for (ClientInfo clientInfo : listCommand.getClientInfos()) {
                        if ((clientInfo != null) && clientInfo.isStatisticsEnabled()) {
                            operation = new FetchClientStatisticsOp();
                            operation.setHost(clientInfo.getHostname());
                            operation.setPort(clientInfo.getPort());
                            operations.add(new MasterDispatcherOperation(operation));
                        }
                    }
                    // Even with "*", no listed client having statistics enabled leaves nothing to
                    // send, which is reported as invalid arguments.
                    if (Utilities.isEmpty(operations)) {
                        throw new InvalidCommandArgumentsException(resources
                                .getString("fetchClientStatistics.invalidArguments"));
                    }
                    return operations;
                }
            }
            int portIndex = -1;
            for (int i = 1; i < args.length; ++i) {
                if (!Utilities.isEmpty(args[i])) {
                    // Reset for each argument, so one that resolves to no client, or to a client
                    // with statistics disabled, does not re-add the operation built for the
                    // previous argument.
                    operation = null;
                    try {
                        ClientInfo clientInfo = null;
                        // Splitting at the last colon, "node1:8080" gives host "node1" and port
                        // 8080. An argument with no colon, or starting with one such as ":80", is
                        // parsed whole as a client number, so ":80" or "abc" raise
                        // NumberFormatException and become invalid arguments; "node1:" does too,
                        // since its empty port cannot be parsed.
                        if (((portIndex = args[i].lastIndexOf(":")) > 0) && (portIndex < args[i].length())) {
                            // host name and port are coming from parameters
                            String hostname = args[i].substring(0, portIndex);
                            int port = Integer.valueOf(args[i].substring(portIndex + 1));
                            clientInfo = listCommand.getClientInfo(hostname, port);
                        } else {
                            clientInfo = listCommand.getClientInfo(Integer.valueOf(args[i]).intValue());
                        }
                        if ((clientInfo != null) && clientInfo.isStatisticsEnabled()) {
                            operation = new FetchClientStatisticsOp();
                            operation.setHost(clientInfo.getHostname());
                            operation.setPort(clientInfo.getPort());
                        }
                    } catch (NumberFormatException formatException) {
                        throw new InvalidCommandArgumentsException(resources
                                .getString("fetchClientStatistics.invalidArguments"));
                    }
                    // Unresolved or statistics-disabled clients are skipped silently; only when
                    // every argument is skipped, or args is null, does the check below reject the
                    // command.
                    if (operation != null) {
                        operations.add(new MasterDispatcherOperation(operation));
                    }
                }
            }
        }
        if (Utilities.isEmpty(operations)) {
            throw new InvalidCommandArgumentsException(resources.getString("fetchClientStatistics.invalidArguments"));
        }
        return operations;
    }

    /**
     * Returns the operation result to be displayed to the user.
     * 
     * @param result : The result returned by the instance.
     * @return The operation result that will be displayed by the Administration
     *         Console.
     */
    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId) {
        if (result instanceof FetchClientStatisticsResult) {
            if (Utilities.isEmpty(((FetchClientStatisticsResult) result).getResult())) {
                return resources.getString("fetchClientStatistics.noClients");
            }
            return ((FetchClientStatisticsResult) result).getResult();
        }
        if (result instanceof FetchClientStatisticsException) {
            FetchClientStatisticsException exception = (FetchClientStatisticsException) result;
            // The port is passed as a string so MessageFormat inserts it as is; an Integer would
            // be number-formatted, e.g. 8080 as "8,080" in an English locale.
            Object[] args = new Object[] { exception.getHost(), String.valueOf(exception.getPort()) };
            // Reason codes 0, 1 and 2 select the invalidHostname, invalidPort and unknownClient
            // messages; any other code falls back to the no-clients message.
            switch (exception.getReason()) {
            case 0:
                return MessageFormat.format(resources.getString("fetchClientStatistics.invalidHostname"), args);
            case 1:
                return MessageFormat.format(resources.getString("fetchClientStatistics.invalidPort"), args);
            case 2:
                return MessageFormat.format(resources.getString("fetchClientStatistics.unknownClient"), args);
            default:
                return resources.getString("fetchClientStatistics.noClients");
            }
        }
        return resources.getString("fetchClientStatistics.noClients");
    }

    /**
     * The resource bundle used by this class to generate the command results.
     * 
     * @see java.util.ResourceBundle
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.FetchClientStatisticsCommand", Locale.getDefault(),
            new XMLResourceBundleControl());

}
