/*
 * Stand-in for the maker's HCI library: what a message body holds for each operation once the
 * server has answered it.
 */
package com.cydatro.hci;

import java.io.Serializable;

public interface OperationResult extends Serializable {
}
