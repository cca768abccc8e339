/*
 * Stand-in for the maker's admin HCI library: the run status of an instance.
 */
package com.cydatro.admin.hci;

public enum ServerStatus {
	RUNNING,
	STOPPED
}
