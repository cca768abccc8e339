/*
 * Stand-in for the maker's PnR HCI library: every batch rating group and their count.
 */
package com.cydatro.pnr.hci;

import java.util.Vector;

import com.cydatro.hci.OperationResult;

public class SearchAllBatchRatingGroupsResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private int totalCount;
	private Vector<BatchRatingGroupModel> result;

	public SearchAllBatchRatingGroupsResult() {
	}

	public SearchAllBatchRatingGroupsResult(int totalCount, Vector<BatchRatingGroupModel> result) {
		this.totalCount = totalCount;
		this.result = result;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public Vector<BatchRatingGroupModel> getResult() {
		return result;
	}

	public void setResult(Vector<BatchRatingGroupModel> result) {
		this.result = result;
	}
}
