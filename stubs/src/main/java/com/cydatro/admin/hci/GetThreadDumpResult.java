/*
 * Stand-in for the maker's admin HCI library: a dump of the target instance's threads, as text.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class GetThreadDumpResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private String dump;

	public GetThreadDumpResult() {
	}

	public GetThreadDumpResult(String dump) {
		this.dump = dump;
	}

	public String getDump() {
		return dump;
	}

	public void setDump(String dump) {
		this.dump = dump;
	}
}
