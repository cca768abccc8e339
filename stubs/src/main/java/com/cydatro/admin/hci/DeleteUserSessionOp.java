/*
 * Stand-in for the maker's admin HCI library: deletes the user sessions matching every given field.
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class DeleteUserSessionOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String sessionId;
	private String login;
	private String toolName;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getToolName() {
		return toolName;
	}

	public void setToolName(String toolName) {
		this.toolName = toolName;
	}
}
