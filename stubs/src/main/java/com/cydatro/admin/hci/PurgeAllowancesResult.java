/*
 * Stand-in for the maker's admin HCI library: the end of an allowance purge (0 incomplete, 1
 * performed, 2 stopped), its reference dates and counters.
 */
package com.cydatro.admin.hci;

import java.util.Date;

import com.cydatro.hci.OperationResult;

public class PurgeAllowancesResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int executionStatus;
	private Date purgeDate;
	private Date cannotPurgeAfter;
	private int processedCount;
	private int visited;
	private int purged;
	private int processedFailed;

	public PurgeAllowancesResult() {
	}

	public PurgeAllowancesResult(int executionStatus, Date purgeDate, Date cannotPurgeAfter,
			int processedCount, int visited, int purged, int processedFailed) {
		this.executionStatus = executionStatus;
		this.purgeDate = purgeDate;
		this.cannotPurgeAfter = cannotPurgeAfter;
		this.processedCount = processedCount;
		this.visited = visited;
		this.purged = purged;
		this.processedFailed = processedFailed;
	}

	public int getExecutionStatus() {
		return executionStatus;
	}

	public void setExecutionStatus(int executionStatus) {
		this.executionStatus = executionStatus;
	}

	public Date getPurgeDate() {
		return purgeDate;
	}

	public void setPurgeDate(Date purgeDate) {
		this.purgeDate = purgeDate;
	}

	public Date getCannotPurgeAfter() {
		return cannotPurgeAfter;
	}

	public void setCannotPurgeAfter(Date cannotPurgeAfter) {
		this.cannotPurgeAfter = cannotPurgeAfter;
	}

	public int getProcessedCount() {
		return processedCount;
	}

	public void setProcessedCount(int processedCount) {
		this.processedCount = processedCount;
	}

	public int getVisited() {
		return visited;
	}

	public void setVisited(int visited) {
		this.visited = visited;
	}

	public int getPurged() {
		return purged;
	}

	public void setPurged(int purged) {
		this.purged = purged;
	}

	public int getProcessedFailed() {
		return processedFailed;
	}

	public void setProcessedFailed(int processedFailed) {
		this.processedFailed = processedFailed;
	}
}
