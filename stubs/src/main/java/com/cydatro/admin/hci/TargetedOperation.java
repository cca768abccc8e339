/*
 * Stand-in for the maker's admin HCI library: an operation with the rule that picks the instances it
 * is sent to. Each subclass records what the caller names; updateTargets turns that into the ids of
 * the instances of a system status.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.cydatro.hci.Operation;

public abstract class TargetedOperation implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Operation operation;
	private List<InstanceId> targets;

	protected TargetedOperation(Operation operation) {
		this.operation = operation;
	}

	public Operation getOperation() {
		return operation;
	}

	/**
	 * The targets found by the last {@link #updateTargets(SystemStatus)}; before it, the instance
	 * ids given explicitly.
	 */
	public Collection<InstanceId> getInstanceIds() {
		return targets != null ? targets : getGivenInstanceIds();
	}

	/** Finds the targets among the instances of the status (no duplicates, in the status' order). */
	public void updateTargets(SystemStatus status) {
		targets = Collections.unmodifiableList(new ArrayList<InstanceId>(selectTargets(status)));
	}

	protected abstract Collection<InstanceId> selectTargets(SystemStatus status);

	protected Collection<InstanceId> getGivenInstanceIds() {
		return Collections.emptyList();
	}

	/** Called when the caller names another target: the targets must be found again. */
	protected void targetsChanged() {
		targets = null;
	}

	/**
	 * The instances of the status that are of one of the types or have one of the ids, in the
	 * status' order, then the given ids that the status lacks (the server answers for those).
	 */
	protected static Collection<InstanceId> select(SystemStatus status, Collection<InstanceType> types,
			Collection<InstanceId> ids) {
		Set<InstanceId> result = new LinkedHashSet<InstanceId>();
		for (InstanceStatus instance : status.getInstancesStatus()) {
			InstanceId id = instance.getInstanceInfo().getInstanceId();
			if (id != null && (types.contains(id.getInstanceType()) || ids.contains(id))) {
				result.add(id);
			}
		}
		result.addAll(ids);
		return result;
	}

	/** The types that AdminXMLMapping gives for the operation, or none. */
	protected Collection<InstanceType> getDefaultInstanceTypes() {
		InstanceType[] types = operation == null ? null
				: AdminXMLMapping.getInstanceTypesByOperation(operation.getClass().getName());
		List<InstanceType> result = new ArrayList<InstanceType>();
		if (types != null) {
			Collections.addAll(result, types);
		}
		return result;
	}
}
