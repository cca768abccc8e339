/*
 * Stand-in for the maker's admin HCI library: sets a parameter (value as typed) in a scope on the
 * target instance.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class SetParameterValueOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String parameterName;
	private String value;
	private Scope scope;

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Scope getScope() {
		return scope;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}
}
