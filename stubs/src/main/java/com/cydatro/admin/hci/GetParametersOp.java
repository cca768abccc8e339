/*
 * Stand-in for the maker's admin HCI library: asks for the parameter book, of one instance type or of
 * all (null).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class GetParametersOp extends Operation {

	private static final long serialVersionUID = 1L;

	private InstanceType instanceType;

	public InstanceType getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(InstanceType instanceType) {
		this.instanceType = instanceType;
	}
}
