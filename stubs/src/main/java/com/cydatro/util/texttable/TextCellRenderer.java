/*
 * Stand-in for the maker's text-table library: turns a cell value into its lines of text.
 * A column with a maximum width (> 0) wraps longer lines; -1 fits the content.
 */
package com.cydatro.util.texttable;

import java.util.ArrayList;
import java.util.List;

public class TextCellRenderer {

	/** The maximum width of each column; -1 (or a missing entry) means no limit. */
	protected int[] maxColWidths;

	public TextCellRenderer() {
		this(new int[0]);
	}

	public TextCellRenderer(int[] maxColWidths) {
		this.maxColWidths = maxColWidths == null ? new int[0] : maxColWidths;
	}

	/**
	 * The lines of the cell: one per element of a String[] value, and one per line of the text of
	 * any other value (null gives one empty line), wrapped to the column's maximum width.
	 */
	public String[] render(Object value, int row, int col) {
		Object[] parts = value instanceof Object[] ? (Object[]) value : new Object[] { value };
		int width = col < maxColWidths.length ? maxColWidths[col] : -1;
		List<String> lines = new ArrayList<String>();
		for (Object part : parts) {
			for (String line : (part == null ? "" : part.toString()).split("\r?\n", -1)) {
				wrap(line, width, lines);
			}
		}
		if (lines.isEmpty()) {
			lines.add("");
		}
		return lines.toArray(new String[lines.size()]);
	}

	/** How the lines of the cell sit in their column. */
	public Alignment getAlignment(int row, int col) {
		return Alignment.LEFT_TOP;
	}

	/** Adds the line, cut into pieces of at most width characters, at a space where possible. */
	private static void wrap(String line, int width, List<String> lines) {
		String rest = line;
		while (width > 0 && rest.length() > width) {
			int cut = rest.lastIndexOf(' ', width);
			if (cut <= 0) {
				cut = width;
			}
			lines.add(rest.substring(0, cut).trim());
			rest = rest.substring(cut).trim();
		}
		lines.add(rest);
	}
}
