/*
 * Stand-in for the maker's admin HCI library: the end of a cleanup job (0 incomplete, 1 complete, 2
 * stopped) and the number of subscriptions cleaned.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class CleanupAllResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int cleanupCount;
	private int executionStatus;

	public CleanupAllResult() {
	}

	public CleanupAllResult(int cleanupCount, int executionStatus) {
		this.cleanupCount = cleanupCount;
		this.executionStatus = executionStatus;
	}

	public int getCleanupCount() {
		return cleanupCount;
	}

	public void setCleanupCount(int cleanupCount) {
		this.cleanupCount = cleanupCount;
	}

	public int getExecutionStatus() {
		return executionStatus;
	}

	public void setExecutionStatus(int executionStatus) {
		this.executionStatus = executionStatus;
	}
}
