/*
 * Stand-in for the maker's admin HCI library: the answer to a stop of an allowance purge (-1
 * incomplete, 0 performed, 2 no job running).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class StopPurgeAllowancesResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int executionStatus;

	public StopPurgeAllowancesResult() {
	}

	public StopPurgeAllowancesResult(int executionStatus) {
		this.executionStatus = executionStatus;
	}

	public int getExecutionStatus() {
		return executionStatus;
	}

	public void setExecutionStatus(int executionStatus) {
		this.executionStatus = executionStatus;
	}
}
