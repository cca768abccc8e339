/*
 * Stand-in for the maker's change-list admin HCI library: the number of change lists purged and the
 * date used.
 */
package com.cydatro.changelist.admin.hci;

import java.util.Date;

import com.cydatro.hci.OperationResult;

public class PurgeChangeListsResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int processedCount;
	private Date toDate;

	public PurgeChangeListsResult() {
	}

	public PurgeChangeListsResult(int processedCount, Date toDate) {
		this.processedCount = processedCount;
		this.toDate = toDate;
	}

	public int getProcessedCount() {
		return processedCount;
	}

	public void setProcessedCount(int processedCount) {
		this.processedCount = processedCount;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
