/*
 * Stand-in for the maker's admin HCI library: sets a parameter (value as typed) in a scope on the
 * target instance.
 */
package com.cydatro.admin.hci;

public class SetParameterValueOp extends ParameterOperation {

	private static final long serialVersionUID = 1L;

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
