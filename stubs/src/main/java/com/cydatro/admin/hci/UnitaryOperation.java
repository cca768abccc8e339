/*
 * Stand-in for the maker's admin HCI library: an operation sent to the given instances only (none
 * given: no target).
 */
package com.cydatro.admin.hci;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.cydatro.hci.Operation;

public class UnitaryOperation extends TargetedOperation {

	private static final long serialVersionUID = 1L;

	private final Set<InstanceId> instanceIds = new LinkedHashSet<InstanceId>();

	public UnitaryOperation(Operation operation) {
		super(operation);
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
		return select(status, Collections.<InstanceType> emptySet(), instanceIds);
	}
}
