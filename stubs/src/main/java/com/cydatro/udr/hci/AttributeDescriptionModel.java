/*
 * Stand-in for the maker's UDR HCI library: an attribute (group and name) and the constraint
 * its value must meet.
 */
package com.cydatro.udr.hci;

import java.io.Serializable;

public class AttributeDescriptionModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String group;
	private String name;
	private ConstraintObject constraint;

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The constraint, or null until one is set. */
	public ConstraintObject getConstraint() {
		return constraint;
	}

	public void setConstraint(ConstraintObject constraint) {
		this.constraint = constraint;
	}
}
