/*
 * Stand-in for the maker's HCI library: deletes the recorded user operations older than a date.
 */
package com.cydatro.hci;

import java.util.Date;

public class DeleteUserOperationFromFiltersOp extends Operation {

	private static final long serialVersionUID = 1L;

	private Date toDate;

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
