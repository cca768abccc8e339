/*
 * Stand-in for the maker's metric HCI library: searches the metric records matching a filter.
 */
package com.cydatro.metric.hci;

import com.cydatro.hci.Operation;

public class SearchMetricOp extends Operation {

	private static final long serialVersionUID = 1L;

	private MetricSearchFilterModel filter;

	public MetricSearchFilterModel getFilter() {
		return filter;
	}

	public void setFilter(MetricSearchFilterModel filter) {
		this.filter = filter;
	}
}
