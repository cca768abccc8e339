/*
 * Stand-in for the maker's admin HCI library: the clients connected to a dispatcher.
 */
package com.cydatro.admin.hci;

import java.util.List;

import com.cydatro.hci.OperationResult;

public class ListClientsResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private List<ClientInfo> clientInfos;

	public ListClientsResult() {
	}

	public ListClientsResult(List<ClientInfo> clientInfos) {
		this.clientInfos = clientInfos;
	}

	public List<ClientInfo> getClientInfos() {
		return clientInfos;
	}

	public void setClientInfos(List<ClientInfo> clientInfos) {
		this.clientInfos = clientInfos;
	}
}
