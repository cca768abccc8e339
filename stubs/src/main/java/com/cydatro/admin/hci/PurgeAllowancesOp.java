/*
 * Stand-in for the maker's admin HCI library: starts the purge of the allowances obsolete before a
 * date, at most maxThroughput a second.
 */
package com.cydatro.admin.hci;

import java.util.Date;

import com.cydatro.hci.Operation;

public class PurgeAllowancesOp extends Operation {

	private static final long serialVersionUID = 1L;

	private Date toDate;
	private int maxThroughput;

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public int getMaxThroughput() {
		return maxThroughput;
	}

	public void setMaxThroughput(int maxThroughput) {
		this.maxThroughput = maxThroughput;
	}
}
