/*
 * Stand-in for the maker's admin HCI library: the status of every instance of the cluster.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class GetSystemStatusResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private SystemStatus systemStatus;

	public GetSystemStatusResult() {
	}

	public GetSystemStatusResult(SystemStatus systemStatus) {
		this.systemStatus = systemStatus;
	}

	public SystemStatus getSystemStatus() {
		return systemStatus;
	}

	public void setSystemStatus(SystemStatus systemStatus) {
		this.systemStatus = systemStatus;
	}
}
