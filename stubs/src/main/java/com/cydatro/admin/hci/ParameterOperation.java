/*
 * Stand-in for the maker's admin HCI library: what the operations on one parameter have in common:
 * its name and the scope they act in on the target instance.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public abstract class ParameterOperation extends Operation {

	private static final long serialVersionUID = 1L;

	private String parameterName;
	private Scope scope;

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public Scope getScope() {
		return scope;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}
}
