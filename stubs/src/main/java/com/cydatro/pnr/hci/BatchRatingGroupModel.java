/*
 * Stand-in for the maker's PnR HCI library: a batch rating group.
 */
package com.cydatro.pnr.hci;

import java.io.Serializable;

public class BatchRatingGroupModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Short batchRatingGroupId;
	private String batchRatingGroupCode;
	private String batchRatingGroupDescription;

	public BatchRatingGroupModel() {
	}

	public BatchRatingGroupModel(Short batchRatingGroupId, String batchRatingGroupCode,
			String batchRatingGroupDescription) {
		this.batchRatingGroupId = batchRatingGroupId;
		this.batchRatingGroupCode = batchRatingGroupCode;
		this.batchRatingGroupDescription = batchRatingGroupDescription;
	}

	public Short getBatchRatingGroupId() {
		return batchRatingGroupId;
	}

	public void setBatchRatingGroupId(Short batchRatingGroupId) {
		this.batchRatingGroupId = batchRatingGroupId;
	}

	public String getBatchRatingGroupCode() {
		return batchRatingGroupCode;
	}

	public void setBatchRatingGroupCode(String batchRatingGroupCode) {
		this.batchRatingGroupCode = batchRatingGroupCode;
	}

	public String getBatchRatingGroupDescription() {
		return batchRatingGroupDescription;
	}

	public void setBatchRatingGroupDescription(String batchRatingGroupDescription) {
		this.batchRatingGroupDescription = batchRatingGroupDescription;
	}
}
