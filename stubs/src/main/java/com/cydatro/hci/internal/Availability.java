/*
 * Stand-in for the maker's HCI library: an operation can be sent from a console connected to an
 * instance of this type.
 */
package com.cydatro.hci.internal;

import java.io.Serializable;

import com.cydatro.admin.hci.InstanceType;

public class Availability implements Serializable {

	private static final long serialVersionUID = 1L;

	private final InstanceType instanceType;

	public Availability(InstanceType instanceType) {
		this.instanceType = instanceType;
	}

	public InstanceType getInstanceType() {
		return instanceType;
	}
}
