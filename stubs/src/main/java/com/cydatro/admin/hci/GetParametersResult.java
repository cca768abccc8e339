/*
 * Stand-in for the maker's admin HCI library: the parameter book (a mutable list).
 */
package com.cydatro.admin.hci;

import java.util.List;

import com.cydatro.hci.OperationResult;

public class GetParametersResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private List<AdminParameterModel> parameters;

	public GetParametersResult() {
	}

	public GetParametersResult(List<AdminParameterModel> parameters) {
		this.parameters = parameters;
	}

	public List<AdminParameterModel> getParameters() {
		return parameters;
	}

	public void setParameters(List<AdminParameterModel> parameters) {
		this.parameters = parameters;
	}
}
