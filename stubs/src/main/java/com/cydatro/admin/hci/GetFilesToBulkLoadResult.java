/*
 * Stand-in for the maker's admin HCI library: the files waiting to be bulk loaded.
 */
package com.cydatro.admin.hci;

import java.util.List;

import com.cydatro.hci.OperationResult;

public class GetFilesToBulkLoadResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	private List<FileToBulkLoad> filesToBulkLoad;

	public GetFilesToBulkLoadResult() {
	}

	public GetFilesToBulkLoadResult(List<FileToBulkLoad> filesToBulkLoad) {
		this.filesToBulkLoad = filesToBulkLoad;
	}

	public List<FileToBulkLoad> getFilesToBulkLoad() {
		return filesToBulkLoad;
	}

	public void setFilesToBulkLoad(List<FileToBulkLoad> filesToBulkLoad) {
		this.filesToBulkLoad = filesToBulkLoad;
	}
}
