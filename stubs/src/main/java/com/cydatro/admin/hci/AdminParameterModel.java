/*
 * Stand-in for the maker's admin HCI library: one entry of the parameter book: a parameter of one
 * target instance type, with its values.
 */
package com.cydatro.admin.hci;

import java.io.Serializable;

import com.cydatro.parameter.Source;

public class AdminParameterModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String target;
	private String type;
	private boolean optional;
	private Source source;
	private String defaultValue;
	private String value;
	private String initValue;
	private boolean persistent;
	private boolean modifiable;

	public AdminParameterModel() {
	}

	public AdminParameterModel(String name, String target, String type, boolean optional, Source source,
			String defaultValue, String value, String initValue, boolean persistent,
			boolean modifiable) {
		this.name = name;
		this.target = target;
		this.type = type;
		this.optional = optional;
		this.source = source;
		this.defaultValue = defaultValue;
		this.value = value;
		this.initValue = initValue;
		this.persistent = persistent;
		this.modifiable = modifiable;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getInitValue() {
		return initValue;
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
	}
}
