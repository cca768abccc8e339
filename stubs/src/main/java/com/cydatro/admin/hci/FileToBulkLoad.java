/*
 * Stand-in for the maker's admin HCI library: a file waiting to be bulk loaded.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.Date;

public class FileToBulkLoad implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;
	private Date creationDate;
	private InstanceType fromInstanceType;
	private boolean inError;

	public FileToBulkLoad() {
	}

	public FileToBulkLoad(String fileName, Date creationDate, InstanceType fromInstanceType,
			boolean inError) {
		this.fileName = fileName;
		this.creationDate = creationDate;
		this.fromInstanceType = fromInstanceType;
		this.inError = inError;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public InstanceType getFromInstanceType() {
		return fromInstanceType;
	}

	public void setFromInstanceType(InstanceType fromInstanceType) {
		this.fromInstanceType = fromInstanceType;
	}

	public boolean isInError() {
		return inError;
	}

	public void setInError(boolean inError) {
		this.inError = inError;
	}
}
