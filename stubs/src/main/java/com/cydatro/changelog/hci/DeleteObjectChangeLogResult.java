/*
 * Stand-in for the maker's change-log HCI library: the date up to which the object change log was
 * deleted.
 */
package com.cydatro.changelog.hci;

import java.util.Date;

import com.cydatro.hci.OperationResult;

public class DeleteObjectChangeLogResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private Date toDate;

	public DeleteObjectChangeLogResult() {
	}

	public DeleteObjectChangeLogResult(Date toDate) {
		this.toDate = toDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
