/*
 * Stand-in for the maker's change-log HCI library: deletes the object change log entries older than a
 * date.
 */
package com.cydatro.changelog.hci;

import java.util.Date;

import com.cydatro.hci.Operation;

public class DeleteObjectChangeLogOp extends Operation {

	private static final long serialVersionUID = 1L;

	private Date toDate;

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
