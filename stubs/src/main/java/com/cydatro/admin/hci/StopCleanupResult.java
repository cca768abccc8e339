/*
 * Stand-in for the maker's admin HCI library: the answer to a stop of a cleanup job (-1 incomplete, 0
 * performed, 2 no job running).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class StopCleanupResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int executionStatus;

	public StopCleanupResult() {
	}

	public StopCleanupResult(int executionStatus) {
		this.executionStatus = executionStatus;
	}

	public int getExecutionStatus() {
		return executionStatus;
	}

	public void setExecutionStatus(int executionStatus) {
		this.executionStatus = executionStatus;
	}
}
