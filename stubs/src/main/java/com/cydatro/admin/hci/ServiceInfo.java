/*
 * Stand-in for the maker's admin HCI library: one service that an instance offers (its host, port
 * and URL), and whether it is available.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;

public class ServiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The kinds of service. */
	public enum ServiceInfoType {
		HTTP("HTTP"),
		WS("WS"),
		EXTERNAL("EXT"),
		INTERNAL("INT");

		private final String shortName;

		ServiceInfoType(String shortName) {
			this.shortName = shortName;
		}

		public String getShortName() {
			return shortName;
		}
	}

	private ServiceInfoType type;
	private String host;
	private int port;
	private String url;
	private boolean available;

	public ServiceInfo() {
	}

	public ServiceInfo(ServiceInfoType type, String host, int port, String url, boolean available) {
		this.type = type;
		this.host = host;
		this.port = port;
		this.url = url;
		this.available = available;
	}

	public ServiceInfoType getType() {
		return type;
	}

	public void setType(ServiceInfoType type) {
		this.type = type;
	}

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

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}
}
