/*
 * Stand-in for the maker's admin HCI library: a client connected to a dispatcher.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.Date;

public class ClientInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int dispatcherClientId;
	private String hostname;
	private int port;
	private String name;
	private String pid;
	private boolean statisticsEnabled;
	private Date startDate;
	private Date connectionDate;

	public ClientInfo() {
	}

	public ClientInfo(int dispatcherClientId, String hostname, int port, String name, String pid,
			boolean statisticsEnabled, Date startDate, Date connectionDate) {
		this.dispatcherClientId = dispatcherClientId;
		this.hostname = hostname;
		this.port = port;
		this.name = name;
		this.pid = pid;
		this.statisticsEnabled = statisticsEnabled;
		this.startDate = startDate;
		this.connectionDate = connectionDate;
	}

	public int getDispatcherClientId() {
		return dispatcherClientId;
	}

	public void setDispatcherClientId(int dispatcherClientId) {
		this.dispatcherClientId = dispatcherClientId;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public boolean isStatisticsEnabled() {
		return statisticsEnabled;
	}

	public void setStatisticsEnabled(boolean statisticsEnabled) {
		this.statisticsEnabled = statisticsEnabled;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getConnectionDate() {
		return connectionDate;
	}

	public void setConnectionDate(Date connectionDate) {
		this.connectionDate = connectionDate;
	}
}
