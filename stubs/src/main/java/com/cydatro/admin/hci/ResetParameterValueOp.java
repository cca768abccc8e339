/*
 * Stand-in for the maker's admin HCI library: resets a parameter in a scope on the target instance.
 */
package com.cydatro.admin.hci;

public class ResetParameterValueOp extends ParameterOperation {

	private static final long serialVersionUID = 1L;
}
