/*
 * Stand-in for the maker's admin HCI library: what the operations that start a long-running job
 * have in common: the date up to which items are processed, and at most maxThroughput a second.
 */
package com.cydatro.admin.hci;

import java.util.Date;

import com.cydatro.hci.Operation;

public abstract class JobStartOperation extends Operation {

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
