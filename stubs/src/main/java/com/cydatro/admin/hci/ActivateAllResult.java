/*
 * Stand-in for the maker's admin HCI library: the end of an activation job (0 incomplete, 1 complete,
 * 2 stopped) and the number of items activated.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class ActivateAllResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int activationCount;
	private int executionStatus;

	public ActivateAllResult() {
	}

	public ActivateAllResult(int activationCount, int executionStatus) {
		this.activationCount = activationCount;
		this.executionStatus = executionStatus;
	}

	public int getActivationCount() {
		return activationCount;
	}

	public void setActivationCount(int activationCount) {
		this.activationCount = activationCount;
	}

	public int getExecutionStatus() {
		return executionStatus;
	}

	public void setExecutionStatus(int executionStatus) {
		this.executionStatus = executionStatus;
	}
}
