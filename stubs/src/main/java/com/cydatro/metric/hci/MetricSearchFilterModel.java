/*
 * Stand-in for the maker's metric HCI library: the attribute selections that a metric record
 * must all match.
 */
package com.cydatro.metric.hci;

import com.cydatro.udr.hci.AttributeDescriptionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MetricSearchFilterModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<AttributeDescriptionModel> attributeSelections = new ArrayList<AttributeDescriptionModel>();

	public void addAttributeSelection(AttributeDescriptionModel attribute) {
		attributeSelections.add(attribute);
	}

	public List<AttributeDescriptionModel> getAttributeSelections() {
		return attributeSelections;
	}
}
