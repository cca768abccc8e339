/*
 * Stand-in for the maker's admin HCI library: no statistics can be had for the client at that host
 * and port.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationFailureException;

public class FetchClientStatisticsException extends OperationFailureException {

	private static final long serialVersionUID = 1L;

	/** The host is empty or unknown. */
	public static final int BAD_HOSTNAME = 0;
	/** The port is out of range. */
	public static final int BAD_PORT = 1;
	/** No client at that host and port. */
	public static final int UNKNOWN_CLIENT = 2;

	private final String host;
	private final int port;
	private final int reason;

	public FetchClientStatisticsException(String host, int port, int reason) {
		super("Cannot fetch the statistics of " + host + ":" + port + " (reason " + reason + ")");
		this.host = host;
		this.port = port;
		this.reason = reason;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public int getReason() {
		return reason;
	}
}
