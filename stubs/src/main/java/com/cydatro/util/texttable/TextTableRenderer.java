/*
 * Stand-in for the maker's text-table library: the layout of a table as text (columns separated
 * by " | ", a dashed line under the header).
 */
package com.cydatro.util.texttable;

public class TextTableRenderer {

	private static final String COLUMN_SEPARATOR = " | ";

	/**
	 * The text lines of one table row, each ending with "\n".
	 *
	 * @param cells the lines of each cell
	 * @param widths the width of each column
	 * @param alignments the alignment of each cell
	 */
	public String renderRow(String[][] cells, int[] widths, Alignment[] alignments) {
		int height = 1;
		for (String[] cell : cells) {
			height = Math.max(height, cell.length);
		}
		StringBuilder out = new StringBuilder();
		for (int line = 0; line < height; line++) {
			StringBuilder text = new StringBuilder();
			for (int col = 0; col < cells.length; col++) {
				if (col > 0) {
					text.append(COLUMN_SEPARATOR);
				}
				String value = line < cells[col].length ? cells[col][line] : "";
				String padding = " ".repeat(widths[col] - value.length());
				text.append(alignments[col] == Alignment.RIGHT_TOP ? padding + value : value + padding);
			}
			out.append(text.toString().stripTrailing()).append('\n');
		}
		return out.toString();
	}

	/** The line under the header row, ending with "\n". */
	public String renderHeaderSeparator(int[] widths) {
		StringBuilder out = new StringBuilder();
		for (int col = 0; col < widths.length; col++) {
			if (col > 0) {
				out.append("-+-");
			}
			out.append("-".repeat(widths[col]));
		}
		return out.append('\n').toString();
	}
}
