/*
 * Stand-in for the maker's admin HCI library: the status of one instance, with named properties
 * (e.g. "currentDate", "startDate", and the boolean "master" and "active").
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InstanceStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private InstanceInfo instanceInfo;
	private ServerStatus status;
	private final Map<String, String> properties = new HashMap<String, String>();

	public InstanceStatus() {
	}

	public InstanceStatus(InstanceInfo instanceInfo, ServerStatus status) {
		this.instanceInfo = instanceInfo;
		this.status = status;
	}

	public InstanceInfo getInstanceInfo() {
		return instanceInfo;
	}

	public void setInstanceInfo(InstanceInfo instanceInfo) {
		this.instanceInfo = instanceInfo;
	}

	public ServerStatus getStatus() {
		return status;
	}

	public void setStatus(ServerStatus status) {
		this.status = status;
	}

	/** The property's value, or null when it is not set. */
	public String getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	/** True when the property is set to "true" (in any case). */
	public boolean getBooleanProperty(String name) {
		return Boolean.parseBoolean(properties.get(name));
	}

	public void setBooleanProperty(String name, boolean value) {
		properties.put(name, String.valueOf(value));
	}
}
