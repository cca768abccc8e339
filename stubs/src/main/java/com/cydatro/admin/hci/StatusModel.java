/*
 * Stand-in for the maker's admin HCI library: the run status and memory (bytes) of an instance.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.Date;

public class StatusModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean running;
	private Date startDate;
	private long freeMemory;
	private long totalMemory;

	public StatusModel() {
	}

	public StatusModel(boolean running, Date startDate, long freeMemory, long totalMemory) {
		this.running = running;
		this.startDate = startDate;
		this.freeMemory = freeMemory;
		this.totalMemory = totalMemory;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public long getFreeMemory() {
		return freeMemory;
	}

	public void setFreeMemory(long freeMemory) {
		this.freeMemory = freeMemory;
	}

	public long getTotalMemory() {
		return totalMemory;
	}

	public void setTotalMemory(long totalMemory) {
		this.totalMemory = totalMemory;
	}
}
