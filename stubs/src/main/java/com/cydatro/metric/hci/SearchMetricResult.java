/*
 * Stand-in for the maker's metric HCI library: the metric records found by SearchMetricOp.
 */
package com.cydatro.metric.hci;

import com.cydatro.hci.OperationResult;

import java.util.ArrayList;
import java.util.List;

public class SearchMetricResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private List<MetricModel> result = new ArrayList<MetricModel>();

	public SearchMetricResult() {
	}

	public SearchMetricResult(List<MetricModel> result) {
		setResult(result);
	}

	public List<MetricModel> getResult() {
		return result;
	}

	public void setResult(List<MetricModel> result) {
		this.result = result == null ? new ArrayList<MetricModel>() : result;
	}
}
