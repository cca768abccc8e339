/*
 * Stand-in for the maker's HCI library: the mapping of the core HCI operations and results.
 */
package com.cydatro.hci;

public class HCIMapping implements XMLMapping {

	private static final long serialVersionUID = 1L;
}
