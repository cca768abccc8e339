/*
 * Stand-in for the maker's HCI library: several mappings used together by one sender.
 */
package com.cydatro.hci;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XMLMappingList implements XMLMapping {

	private static final long serialVersionUID = 1L;

	private final List<XMLMapping> mappings;

	public XMLMappingList(XMLMapping[] mappings) {
		this.mappings = new ArrayList<XMLMapping>(Arrays.asList(mappings));
	}

	public List<XMLMapping> getMappings() {
		return mappings;
	}
}
