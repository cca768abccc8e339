/*
 * Stand-in for the maker's admin HCI library: reads a parameter in a scope on the target instance.
 */
package com.cydatro.admin.hci;

public class GetParameterValueOp extends ParameterOperation {

	private static final long serialVersionUID = 1L;
}
