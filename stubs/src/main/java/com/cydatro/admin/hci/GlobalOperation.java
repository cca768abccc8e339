/*
 * Stand-in for the maker's admin HCI library: an operation sent to every instance of the given
 * types; when none is given, to the instances of the operation's default types (AdminXMLMapping).
 */
package com.cydatro.admin.hci;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.cydatro.hci.Operation;

public class GlobalOperation extends TargetedOperation {

	private static final long serialVersionUID = 1L;

	private final Set<InstanceType> instanceTypes = new LinkedHashSet<InstanceType>();

	public GlobalOperation(Operation operation) {
		super(operation);
	}

	public void addInstanceType(InstanceType instanceType) {
		instanceTypes.add(instanceType);
		targetsChanged();
	}

	@Override
	protected Collection<InstanceId> selectTargets(SystemStatus status) {
		Collection<InstanceType> types = instanceTypes.isEmpty() ? getDefaultInstanceTypes() : instanceTypes;
		return select(status, types, Collections.<InstanceId> emptySet());
	}
}
