/*
 * Stand-in for the maker's admin HCI library: an operation sent to the active updater, the updater
 * whose status has the boolean property "active", else the first running updater (none: no target).
 */
package com.cydatro.admin.hci;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.cydatro.hci.Operation;

public class ActiveUpdaterOperation extends TargetedOperation {

	private static final long serialVersionUID = 1L;

	public ActiveUpdaterOperation(Operation operation) {
		super(operation);
	}

	@Override
	protected Collection<InstanceId> selectTargets(SystemStatus status) {
		InstanceStatus active = null;
		for (InstanceStatus instance : status.getInstancesStatus(InstanceType.updater)) {
			if (instance.getBooleanProperty("active")) {
				active = instance;
				break;
			}
			if (active == null && instance.getStatus() == ServerStatus.RUNNING) {
				active = instance;
			}
		}
		List<InstanceId> result = new ArrayList<InstanceId>();
		if (active != null) {
			result.add(active.getInstanceInfo().getInstanceId());
		}
		return result;
	}
}
