/*
 * Mutable CommandResult whose toString returns the stored string value, which stays null until
 * set, for example after the no-argument constructor.
 */
package com.cydatro.admin.plus;

/**
 * @internal
 */
public class CommandResultImpl implements CommandResult {

	public CommandResultImpl() {}
	
	public CommandResultImpl(Object object, String stringValue) {
		setObject(object);
		setStringValue(stringValue);
	}
	
	public void setObject(Object object) {
		this.object = object;
	}
	
	public Object getObject() {
		return object;
	}
	
	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}
	
	public String toString() {
		return stringValue;
	}
	
	private Object object;
	private String stringValue;

}
