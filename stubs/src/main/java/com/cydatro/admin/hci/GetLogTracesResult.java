/*
 * Stand-in for the maker's admin HCI library: the last log traces of a destination (null: the instance
 * has no such destination).
 */
package com.cydatro.admin.hci;

import java.util.Vector;

import com.cydatro.hci.OperationResult;

public class GetLogTracesResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private Vector<String> logTraces;

	public GetLogTracesResult() {
	}

	public GetLogTracesResult(Vector<String> logTraces) {
		this.logTraces = logTraces;
	}

	public Vector<String> getLogTraces() {
		return logTraces;
	}

	public void setLogTraces(Vector<String> logTraces) {
		this.logTraces = logTraces;
	}
}
