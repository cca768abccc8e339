/*
 * Stand-in for the maker's admin HCI library: purges the job records older than a reference date
 * (null: the server's default retention).
 */
package com.cydatro.admin.hci;

import java.util.Date;

import com.cydatro.hci.Operation;

public class PurgeJobRecordOp extends Operation {

	private static final long serialVersionUID = 1L;

	private Date referenceDate;

	public Date getReferenceDate() {
		return referenceDate;
	}

	public void setReferenceDate(Date referenceDate) {
		this.referenceDate = referenceDate;
	}
}
