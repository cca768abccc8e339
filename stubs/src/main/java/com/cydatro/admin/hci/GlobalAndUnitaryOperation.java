/*
 * Stand-in for the maker's admin HCI library: an operation sent to every instance of the given
 * types and to the given instances; when none is given, to the instances of the operation's default
 * types (AdminXMLMapping).
 */
package com.cydatro.admin.hci;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.cydatro.hci.Operation;

public class GlobalAndUnitaryOperation extends TargetedOperation {

	private static final long serialVersionUID = 1L;

	private final Set<InstanceType> instanceTypes = new LinkedHashSet<InstanceType>();
	private final Set<InstanceId> instanceIds = new LinkedHashSet<InstanceId>();

	public GlobalAndUnitaryOperation(Operation operation) {
		super(operation);
	}

	public void addInstanceType(InstanceType instanceType) {
		instanceTypes.add(instanceType);
		targetsChanged();
	}

	public void addInstanceId(InstanceId instanceId) {
		instanceIds.add(instanceId);
		targetsChanged();
	}

	@Override
	protected Collection<InstanceId> getGivenInstanceIds() {
		return Collections.unmodifiableSet(instanceIds);
	}

	@Override
	protected Collection<InstanceId> selectTargets(SystemStatus status) {
		if (instanceTypes.isEmpty() && instanceIds.isEmpty()) {
			return select(status, getDefaultInstanceTypes(), instanceIds);
		}
		return select(status, instanceTypes, instanceIds);
	}
}
