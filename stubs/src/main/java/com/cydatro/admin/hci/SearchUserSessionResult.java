/*
 * Stand-in for the maker's admin HCI library: the user sessions found.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

import com.cydatro.hci.OperationResult;

public class SearchUserSessionResult implements OperationResult {

	private static final long serialVersionUID = 1L;

	/** One user session. */
	public static class UserSessionModel implements Serializable {

		private static final long serialVersionUID = 1L;

		private String sessionId;
		private String userLogin;
		private String toolName;
		private Date creationDate;
		private Date lastActivityDate;

		public UserSessionModel() {
		}

		public UserSessionModel(String sessionId, String userLogin, String toolName, Date creationDate,
				Date lastActivityDate) {
			this.sessionId = sessionId;
			this.userLogin = userLogin;
			this.toolName = toolName;
			this.creationDate = creationDate;
			this.lastActivityDate = lastActivityDate;
		}

		public String getSessionId() {
			return sessionId;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public String getUserLogin() {
			return userLogin;
		}

		public void setUserLogin(String userLogin) {
			this.userLogin = userLogin;
		}

		public String getToolName() {
			return toolName;
		}

		public void setToolName(String toolName) {
			this.toolName = toolName;
		}

		public Date getCreationDate() {
			return creationDate;
		}

		public void setCreationDate(Date creationDate) {
			this.creationDate = creationDate;
		}

		public Date getLastActivityDate() {
			return lastActivityDate;
		}

		public void setLastActivityDate(Date lastActivityDate) {
			this.lastActivityDate = lastActivityDate;
		}
	}

	private Vector<UserSessionModel> userSessions;

	public SearchUserSessionResult() {
	}

	public SearchUserSessionResult(Vector<UserSessionModel> userSessions) {
		this.userSessions = userSessions;
	}

	public Vector<UserSessionModel> getUserSessions() {
		return userSessions;
	}

	public void setUserSessions(Vector<UserSessionModel> userSessions) {
		this.userSessions = userSessions;
	}
}
