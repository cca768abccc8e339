/*
 * Stand-in for the maker's admin HCI library: what identifies an instance (id, name, machine) and
 * the services it offers, one per service type at most.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

import com.cydatro.admin.hci.ServiceInfo.ServiceInfoType;

public class InstanceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private InstanceId instanceId;
	private String instanceName;
	private String hostname;
	private final Map<ServiceInfoType, ServiceInfo> services =
			new EnumMap<ServiceInfoType, ServiceInfo>(ServiceInfoType.class);

	public InstanceInfo() {
	}

	public InstanceInfo(InstanceId instanceId, String instanceName, String hostname) {
		this.instanceId = instanceId;
		this.instanceName = instanceName;
		this.hostname = hostname;
	}

	public InstanceId getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(InstanceId instanceId) {
		this.instanceId = instanceId;
	}

	/**
	 * @param orId when true, an instance without a name is named by its id
	 */
	public String getInstanceName(boolean orId) {
		if (orId && (instanceName == null || instanceName.isEmpty()) && instanceId != null) {
			return instanceId.toString();
		}
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	/** The name of the machine the instance runs on. */
	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	/** The service of that type, or null when the instance has none. */
	public ServiceInfo getServiceInfo(ServiceInfoType type) {
		return services.get(type);
	}

	/** Adds the service, in place of any service of the same type. */
	public void setServiceInfo(ServiceInfo serviceInfo) {
		services.put(serviceInfo.getType(), serviceInfo);
	}

	/** The host of the service of that type, or null. */
	public String getHost(ServiceInfoType type) {
		ServiceInfo service = services.get(type);
		return service == null ? null : service.getHost();
	}

	/** The port of the service of that type, or -1. */
	public int getPort(ServiceInfoType type) {
		ServiceInfo service = services.get(type);
		return service == null ? -1 : service.getPort();
	}

	/** The URL of the service of that type, or null. */
	public String getURL(ServiceInfoType type) {
		ServiceInfo service = services.get(type);
		return service == null ? null : service.getURL();
	}
}
