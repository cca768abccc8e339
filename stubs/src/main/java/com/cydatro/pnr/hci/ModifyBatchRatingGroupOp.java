/*
 * Stand-in for the maker's PnR HCI library: changes the code and description of a batch rating group.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.Operation;

public class ModifyBatchRatingGroupOp extends Operation {

	private static final long serialVersionUID = 1L;

	private BatchRatingGroupModel batchGroup;

	public BatchRatingGroupModel getBatchGroup() {
		return batchGroup;
	}

	public void setBatchGroup(BatchRatingGroupModel batchGroup) {
		this.batchGroup = batchGroup;
	}
}
