/*
 * Stand-in for the maker's HCI library: the password that authenticates a message originator.
 */
package com.cydatro.hci;

import java.io.Serializable;

public class SimpleMessageAuthentication implements Serializable {

	private static final long serialVersionUID = 1L;

	private String password;

	public SimpleMessageAuthentication() {
	}

	public SimpleMessageAuthentication(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
