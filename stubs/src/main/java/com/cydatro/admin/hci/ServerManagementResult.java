/*
 * Stand-in for the maker's admin HCI library: the answer to an instance management operation.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class ServerManagementResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	/** The operation was done. */
	public static final int OK = 0;
	/** The instance was not running. */
	public static final int NOT_RUNNING = 1;
	/** No such instance. */
	public static final int UNKNOWN_SERVER = 2;

	private int reason;

	public ServerManagementResult() {
	}

	public ServerManagementResult(int reason) {
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}
}
