/*
 * Stand-in for the maker's admin HCI library: the run status of the target instance (null: unknown
 * instance).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class GetStatusResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private StatusModel status;

	public GetStatusResult() {
	}

	public GetStatusResult(StatusModel status) {
		this.status = status;
	}

	public StatusModel getStatus() {
		return status;
	}

	public void setStatus(StatusModel status) {
		this.status = status;
	}
}
