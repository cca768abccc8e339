/*
 * Stand-in for the maker's HCI library: where an operation can be sent from. Every admin request
 * enters the cluster through a dispatcher, which hands it to the instances that run it, so an
 * operation is available on the dispatchers and on the instance types it runs on (the table of
 * AdminXMLMapping).
 */
package com.cydatro.hci.internal;

import java.util.ArrayList;
import java.util.List;

import com.cydatro.admin.hci.AdminXMLMapping;
import com.cydatro.admin.hci.InstanceType;

public final class OperationAvailability {

	private OperationAvailability() {
	}

	/** The availabilities of the operation, or null (available everywhere) for one the table lacks. */
	public static List<Availability> getAvailabilities(String operationClassName) {
		InstanceType[] types = AdminXMLMapping.getInstanceTypesByOperation(operationClassName);
		if (types == null) {
			return null;
		}
		List<Availability> result = new ArrayList<Availability>();
		result.add(new Availability(InstanceType.dispatcher));
		for (InstanceType type : types) {
			if (type != InstanceType.dispatcher) {
				result.add(new Availability(type));
			}
		}
		return result;
	}
}
