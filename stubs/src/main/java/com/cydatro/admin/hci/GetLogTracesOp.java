/*
 * Stand-in for the maker's admin HCI library: asks for the last log traces (at most
 * logTracesMaxCount) that the target instance wrote to one logging destination.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class GetLogTracesOp extends Operation {

	private static final long serialVersionUID = 1L;

	/** The logging destinations, by the name the users type. */
	public enum LoggingFileDestinationId {
		MAIN,
		ERROR,
		HCI,
		AUDIT
	}

	private LoggingFileDestinationId loggingFileDestinationId;
	private int logTracesMaxCount;

	public LoggingFileDestinationId getLoggingFileDestinationId() {
		return loggingFileDestinationId;
	}

	public void setLoggingFileDestinationId(LoggingFileDestinationId loggingFileDestinationId) {
		this.loggingFileDestinationId = loggingFileDestinationId;
	}

	public int getLogTracesMaxCount() {
		return logTracesMaxCount;
	}

	public void setLogTracesMaxCount(int logTracesMaxCount) {
		this.logTracesMaxCount = logTracesMaxCount;
	}
}
