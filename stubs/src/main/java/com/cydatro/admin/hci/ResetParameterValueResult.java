/*
 * Stand-in for the maker's admin HCI library: the parameter as the target instance holds it after the
 * operation.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class ResetParameterValueResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private AdminParameterModel parameter;

	public ResetParameterValueResult() {
	}

	public ResetParameterValueResult(AdminParameterModel parameter) {
		this.parameter = parameter;
	}

	public AdminParameterModel getParameter() {
		return parameter;
	}

	public void setParameter(AdminParameterModel parameter) {
		this.parameter = parameter;
	}
}
