/*
 * Stand-in for the maker's change-list admin HCI library: purges the change lists up to a date.
 */
package com.cydatro.changelist.admin.hci;

import java.util.Date;

import com.cydatro.hci.Operation;

public class PurgeChangeListsOp extends Operation {

	private static final long serialVersionUID = 1L;

	private Date toDate;

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
