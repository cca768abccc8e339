/*
 * Stand-in for the maker's admin HCI library: the status of every instance of a cluster, in the
 * cluster's order.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<InstanceStatus> instancesStatus = new ArrayList<InstanceStatus>();

	public SystemStatus() {
	}

	public SystemStatus(List<InstanceStatus> instancesStatus) {
		this.instancesStatus = instancesStatus;
	}

	public List<InstanceStatus> getInstancesStatus() {
		return instancesStatus;
	}

	public void setInstancesStatus(List<InstanceStatus> instancesStatus) {
		this.instancesStatus = instancesStatus;
	}

	public void addInstanceStatus(InstanceStatus instanceStatus) {
		instancesStatus.add(instanceStatus);
	}

	/** The status of the instances of that type, in the cluster's order. */
	public List<InstanceStatus> getInstancesStatus(InstanceType type) {
		List<InstanceStatus> result = new ArrayList<InstanceStatus>();
		for (InstanceStatus status : instancesStatus) {
			InstanceId id = status.getInstanceInfo().getInstanceId();
			if (id != null && id.getInstanceType() == type) {
				result.add(status);
			}
		}
		return result;
	}
}
