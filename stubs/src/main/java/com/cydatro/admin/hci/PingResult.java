/*
 * Stand-in for the maker's admin HCI library: whether the target instance is up.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class PingResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private boolean status;

	public PingResult() {
	}

	public PingResult(boolean status) {
		this.status = status;
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
