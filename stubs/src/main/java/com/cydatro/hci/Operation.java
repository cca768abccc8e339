/*
 * Stand-in for the maker's HCI library: the common supertype of every operation that a message
 * body carries. Operations are plain serializable data holders.
 */
package com.cydatro.hci;

import java.io.Serializable;

public abstract class Operation implements Serializable {

	private static final long serialVersionUID = 1L;
}
