/*
 * Result of a command: an object plus its text form.
 */
package com.cydatro.admin.plus;

/**
 * @internal 
 */
public interface CommandResult {

	public Object getObject();
	
	public String toString();
	
}
