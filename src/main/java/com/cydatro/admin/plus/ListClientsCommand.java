/*
 * Builds a list-clients request for the master dispatcher or for named dispatchers, then renders
 * the returned clients as a text table and caches the last non-empty reply. getMessageOperation
 * clears that cache before each request, and getResultMessage refills it only when a
 * ListClientsResult holds at least one client. The package-level accessors getListTable,
 * getLastSize, getClientInfo, getClientInfos and clearList all read the cache. They reflect the
 * most recent non-empty reply, or report no clients if none has arrived since the last request or
 * clearList call.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ClientInfo;
import com.cydatro.admin.hci.GlobalAndUnitaryOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.InstanceType;
import com.cydatro.admin.hci.ListClientsOp;
import com.cydatro.admin.hci.ListClientsResult;
import com.cydatro.admin.hci.MasterDispatcherOperation;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ListClientsCommand extends TargetedCommand {
    //------------------------------------------------------------------------
    /**
     * Process arguments of the command and return an operation to send to instances
     *
     * @param  parameters  unmodifiable list of user parameters
     *  
     * @return             the operations to send: to the master dispatcher when no
     *                     target is given, otherwise to the given dispatchers
     *
     * @throws InvalidCommandArgumentsException  if some problems occur
     */
    //------------------------------------------------------------------------
    @Override
    public List<TargetedOperation> getMessageOperation(String[] parameters) throws InvalidCommandArgumentsException {

        // Clearing first means an empty or foreign reply leaves the accessors reporting no clients
        // instead of data from an earlier run.
        lastResult = null;
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();

        // Without explicit targets, the master dispatcher is asked
        if (parameters == null || parameters.length <= 1) {
            result.add(new MasterDispatcherOperation(new ListClientsOp()));
        } else {
            // Index 0 holds the command word, so targets are read from index 1 on; null or a
            // single parameter takes the master-dispatcher branch above.
            GlobalAndUnitaryOperation guo = new GlobalAndUnitaryOperation(new ListClientsOp());
            try {
                // parseTargets adds the parsed instance ids to guo; a parse failure is reported
                // using the offending target text in the badTarget message.
                parseTargets(guo, parameters, 1);
            } catch (TargetParsingException e) {
                String msg = MessageFormat.format(resources.getString("listClients.error.badTarget"), e.getTarget());
                throw new InvalidCommandArgumentsException(msg);
            }
            // Every parsed target must be a dispatcher: the first other type aborts the command
            // with the badTarget message, so nothing is sent. Null ids are skipped.
            for (InstanceId instanceId : guo.getInstanceIds()) {
                if (instanceId != null && instanceId.getInstanceType() != InstanceType.dispatcher) {
                    String msg = MessageFormat.format(resources.getString("listClients.error.badTarget"), instanceId.toString());
                    throw new InvalidCommandArgumentsException(msg);
                }
            }
            result.add(guo);

        }

        return result;
    }

	@Override
	public String getResultMessage(OperationResult result, InstanceId instanceId) {
		// With several target dispatchers, each non-empty reply overwrites lastResult, so the
		// accessors see only the last one processed. Empty or other replies yield the noClients
		// message and keep the cache.
		if ((result instanceof ListClientsResult) && (((ListClientsResult) result).getClientInfos().size() > 0)) {
			lastResult = (ListClientsResult) result;
			return ListClientsRenderer.render(resources, (ListClientsResult) result);
		}
		return resources.getString("listClients.noClients");
	}

	/**
	 * Re-renders the cached reply on demand, with the same noClients fallback as getResultMessage.
	 */
	String getListTable() {
		if (null == lastResult || lastResult.getClientInfos().size() < 1) {
			return resources.getString("listClients.noClients");
		}

		return ListClientsRenderer.render(resources, lastResult);
	}

	void clearList() {
		this.lastResult = null;
	}

	/**
	 * Gives 0 when nothing is cached.
	 */
	int getLastSize() {
		return this.lastResult == null ? 0 : this.lastResult.getClientInfos().size();
	}

	/**
	 * Linear scan of the cached list that skips null entries and returns the first client whose
	 * dispatcher client id matches. It returns null if nothing matches or nothing is cached.
	 */
	ClientInfo getClientInfo(int dispatcherClientId) {
		if (lastResult == null) {
			return null;
		}

		for (ClientInfo clientInfo : lastResult.getClientInfos()) {
			if (clientInfo == null) {
				continue;
			}

			if (clientInfo.getDispatcherClientId() == dispatcherClientId) {
				return clientInfo;
			}
		}

		return null;
	}

	/**
	 * Same scan as the id lookup, but a match needs the hostname (compared with
	 * Utilities.equalsString) and the port to both agree.
	 */
	ClientInfo getClientInfo(String hostname, int port) {
		if (lastResult == null) {
			return null;
		}

		for (ClientInfo clientInfo : lastResult.getClientInfos()) {
			if (clientInfo == null) {
				continue;
			}

			if (Utilities.equalsString(clientInfo.getHostname(), hostname) && clientInfo.getPort() == port) {
				return clientInfo;
			}
		}

		return null;
	}

	/**
	 * With nothing cached, this gives the immutable empty list from Collections, so callers can
	 * iterate without a null check but cannot add to it.
	 */
	List<ClientInfo> getClientInfos() {
		if (lastResult == null) {
			return Collections.emptyList();
		} else {
			return lastResult.getClientInfos();
		}
	}

	/**
	 * Cache shared by all accessors; set only by getResultMessage and reset by getMessageOperation
	 * and clearList.
	 */
	private ListClientsResult lastResult = null;

    /**
     * Messages and labels come from an XML-backed bundle chosen for the default locale when the
     * class loads.
     */
    private static ResourceBundle resources =
        ResourceBundle.getBundle("com.cydatro.admin.plus.resources.ListClientsCommand",
                Locale.getDefault(),
                new XMLResourceBundleControl());
}
