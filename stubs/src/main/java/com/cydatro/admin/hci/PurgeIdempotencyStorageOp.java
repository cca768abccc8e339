/*
 * Stand-in for the maker's admin HCI library: purges the idempotency records older than a reference
 * date.
 */
package com.cydatro.admin.hci;

import java.util.Date;

import com.cydatro.hci.Operation;

public class PurgeIdempotencyStorageOp extends Operation {

	private static final long serialVersionUID = 1L;

	private Date referenceDate;

	public Date getReferenceDate() {
		return referenceDate;
	}

	public void setReferenceDate(Date referenceDate) {
		this.referenceDate = referenceDate;
	}
}
