/*
 * Stand-in for the maker's admin HCI library: an operation sent to the master dispatcher, the
 * dispatcher whose status has the boolean property "master" (none: no target).
 */
package com.cydatro.admin.hci;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.cydatro.hci.Operation;

public class MasterDispatcherOperation extends TargetedOperation {

	private static final long serialVersionUID = 1L;

	public MasterDispatcherOperation(Operation operation) {
		super(operation);
	}

	@Override
	protected Collection<InstanceId> selectTargets(SystemStatus status) {
		List<InstanceId> result = new ArrayList<InstanceId>();
		for (InstanceStatus instance : status.getInstancesStatus(InstanceType.dispatcher)) {
			if (instance.getBooleanProperty("master")) {
				result.add(instance.getInstanceInfo().getInstanceId());
				break;
			}
		}
		return result;
	}
}
