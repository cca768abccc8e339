/*
 * Stand-in for the maker's admin HCI library: reads a parameter in a scope on the target instance.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class GetParameterValueOp extends Operation {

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
