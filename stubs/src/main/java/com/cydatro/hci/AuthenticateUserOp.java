/*
 * Stand-in for the maker's HCI library: asks the server to authenticate a user, and optionally
 * to list the user's recent failed authentications.
 */
package com.cydatro.hci;

public class AuthenticateUserOp extends Operation {

	private static final long serialVersionUID = 1L;

	private String loginID;
	private String password;
	private boolean listFailures;

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isListFailures() {
		return listFailures;
	}

	public void setListFailures(boolean listFailures) {
		this.listFailures = listFailures;
	}
}
