/*
 * Stand-in for the maker's admin HCI library: where a parameter value is read or written, the
 * stored (persistent) value or the value in the instance's memory.
 */
package com.cydatro.admin.hci;

public enum Scope {
	PERSISTENT,
	MEMORY
}
