/*
 * Stand-in for the maker's text-table library: the data of a table shown as text.
 */
package com.cydatro.util.texttable;

public interface ITextTableModel {

	int getColumnCount();

	/** The header text of the column (used only when hasNamedColumn() is true). */
	String getColumnName(int col);

	int getRowCount();

	/** The cell: a value shown through its text, or a String[] for a cell of several lines. */
	Object getValue(int row, int col);

	/** True when the table shows a header row of the column names. */
	boolean hasNamedColumn();
}
