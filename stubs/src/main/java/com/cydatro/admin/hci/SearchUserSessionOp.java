/*
 * Stand-in for the maker's admin HCI library: searches the user sessions by login and tool name (null
 * or empty: any).
 */
package com.cydatro.admin.hci;

import com.cydatro.hci.Operation;

public class SearchUserSessionOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String login;
	private String toolName;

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
