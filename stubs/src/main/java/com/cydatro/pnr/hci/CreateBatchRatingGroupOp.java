/*
 * Stand-in for the maker's PnR HCI library: creates a batch rating group.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.Operation;

public class CreateBatchRatingGroupOp extends Operation {

	private static final long serialVersionUID = 1L;

	private BatchRatingGroupModel batchRatingGroup;

	public BatchRatingGroupModel getBatchRatingGroup() {
		return batchRatingGroup;
	}

	public void setBatchRatingGroup(BatchRatingGroupModel batchRatingGroup) {
		this.batchRatingGroup = batchRatingGroup;
	}
}
