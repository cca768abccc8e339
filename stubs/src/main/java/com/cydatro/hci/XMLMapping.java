/*
 * Stand-in for the maker's HCI library: a mapping between a family of operations and results and
 * their wire form. The stand-in transport needs no mapping, so this is a marker.
 */
package com.cydatro.hci;

import java.io.Serializable;

public interface XMLMapping extends Serializable {
}
