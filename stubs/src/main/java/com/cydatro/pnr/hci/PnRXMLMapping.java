/*
 * Stand-in for the maker's PnR HCI library: the XML mapping of the PnR operations and results.
 */
package com.cydatro.pnr.hci;

import com.cydatro.hci.XMLMapping;

public class PnRXMLMapping implements XMLMapping {

	private static final long serialVersionUID = 1L;
}
