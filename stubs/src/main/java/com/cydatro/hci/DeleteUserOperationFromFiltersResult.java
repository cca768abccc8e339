/*
 * Stand-in for the maker's HCI library: the answer to DeleteUserOperationFromFiltersOp, echoing
 * the date limit that was applied.
 */
package com.cydatro.hci;

import java.util.Date;

public class DeleteUserOperationFromFiltersResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private Date toDate;

	public DeleteUserOperationFromFiltersResult() {
	}

	public DeleteUserOperationFromFiltersResult(Date toDate) {
		this.toDate = toDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
