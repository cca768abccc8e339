/*
 * Stand-in for the maker's HCI library: who sends a message (login name and authentication).
 */
package com.cydatro.hci;

import java.io.Serializable;

public class MessageOriginator implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private SimpleMessageAuthentication authentication;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SimpleMessageAuthentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(SimpleMessageAuthentication authentication) {
		this.authentication = authentication;
	}
}
