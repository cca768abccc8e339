/*
 * Stand-in for the maker's admin HCI library: the number of user sessions deleted.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class DeleteUserSessionResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int count;

	public DeleteUserSessionResult() {
	}

	public DeleteUserSessionResult(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
