/*
 * Stand-in for the maker's utility library (com.cydatro.util.NetworkIpInterfaces): name lookup.
 */
package com.cydatro.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkIpInterfaces {

	private NetworkIpInterfaces() {
	}

	/** The IP address (text) that the host name resolves to, or null when it cannot be resolved. */
	public static String getIPAddress(String host) {
		if (host == null) {
			return null;
		}
		try {
			return InetAddress.getByName(host).getHostAddress();
		}
		catch (UnknownHostException | SecurityException e) {
			return null;
		}
	}
}
