/*
 * Stand-in for the maker's HCI library: the authenticated user and, when asked, the user's
 * recent failed authentications.
 */
package com.cydatro.hci;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuthenticateUserResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	/** The authenticated user. */
	public static class UserModel implements Serializable {

		private static final long serialVersionUID = 1L;

		private String loginID;

		public UserModel() {
		}

		public UserModel(String loginID) {
			this.loginID = loginID;
		}

		public String getLoginID() {
			return loginID;
		}

		public void setLoginID(String loginID) {
			this.loginID = loginID;
		}
	}

	/** One failed authentication: when, and from which address. */
	public static class FailedAuthenticationModel implements Serializable {

		private static final long serialVersionUID = 1L;

		private Date recordDate;
		private String sourceAddress;

		public FailedAuthenticationModel() {
		}

		public FailedAuthenticationModel(Date recordDate, String sourceAddress) {
			this.recordDate = recordDate;
			this.sourceAddress = sourceAddress;
		}

		public Date getRecordDate() {
			return recordDate;
		}

		public void setRecordDate(Date recordDate) {
			this.recordDate = recordDate;
		}

		public String getSourceAddress() {
			return sourceAddress;
		}

		public void setSourceAddress(String sourceAddress) {
			this.sourceAddress = sourceAddress;
		}
	}

	private UserModel user;
	private List<FailedAuthenticationModel> failedAuthentications = new ArrayList<FailedAuthenticationModel>();

	public UserModel getUser() {
		return user;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}

	/** Never null; empty when none were asked for or none happened. */
	public List<FailedAuthenticationModel> getFailedAuthentications() {
		return failedAuthentications;
	}

	public void setFailedAuthentications(List<FailedAuthenticationModel> failedAuthentications) {
		this.failedAuthentications = failedAuthentications == null
				? new ArrayList<FailedAuthenticationModel>() : failedAuthentications;
	}
}
