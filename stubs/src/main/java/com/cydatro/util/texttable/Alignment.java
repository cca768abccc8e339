/*
 * Stand-in for the maker's text-table library: where the lines of a cell sit in their column
 * (a shorter cell is always padded below).
 */
package com.cydatro.util.texttable;

public enum Alignment {
	LEFT_TOP,
	RIGHT_TOP
}
