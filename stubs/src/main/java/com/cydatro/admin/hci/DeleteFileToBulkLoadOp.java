/*
 * Stand-in for the maker's admin HCI library: removes a file from the files waiting to be bulk loaded.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class DeleteFileToBulkLoadOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String filename;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
