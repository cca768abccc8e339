/*
 * Stand-in for the maker's PnR HCI library: deletes a batch rating group.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.Operation;

public class DeleteBatchRatingGroupOp extends Operation {

	private static final long serialVersionUID = 1L;

	private Short batchRatingGroupId;

	public Short getBatchRatingGroupId() {
		return batchRatingGroupId;
	}

	public void setBatchRatingGroupId(Short batchRatingGroupId) {
		this.batchRatingGroupId = batchRatingGroupId;
	}
}
