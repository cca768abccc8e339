/*
 * Stand-in for the maker's admin HCI library: the statistics of one client, as text.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.OperationResult;

public class FetchClientStatisticsResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private String result;

	public FetchClientStatisticsResult() {
	}

	public FetchClientStatisticsResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
