/*
 * Stand-in for the maker's admin HCI library: asks for the statistics of the client at a host and
 * port.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class FetchClientStatisticsOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String host;
	private int port;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
