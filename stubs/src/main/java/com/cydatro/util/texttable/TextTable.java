/*
 * Stand-in for the maker's text-table library: a table model rendered as aligned text columns.
 * toString() gives the table: the header row (when the model has named columns), then each row,
 * as tall as its tallest cell. Column widths are those of the longest rendered line.
 */
package com.cydatro.util.texttable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextTable {

	private final ITextTableModel model;
	private final TextCellRenderer cellRenderer;
	private final TextTableRenderer tableRenderer;

	public TextTable(ITextTableModel model) {
		this(model, new TextCellRenderer(), new TextTableRenderer());
	}

	public TextTable(ITextTableModel model, TextCellRenderer cellRenderer, TextTableRenderer tableRenderer) {
		this.model = model;
		this.cellRenderer = cellRenderer;
		this.tableRenderer = tableRenderer;
	}

	@Override
	public String toString() {
		int columns = model.getColumnCount();
		int[] widths = new int[columns];
		String[][] header = null;
		if (model.hasNamedColumn()) {
			header = new String[columns][];
			for (int col = 0; col < columns; col++) {
				String name = model.getColumnName(col);
				header[col] = (name == null ? "" : name).split("\r?\n", -1);
			}
			measure(header, widths);
		}
		List<String[][]> rows = new ArrayList<String[][]>();
		List<Alignment[]> alignments = new ArrayList<Alignment[]>();
		for (int row = 0; row < model.getRowCount(); row++) {
			String[][] cells = new String[columns][];
			Alignment[] rowAlignments = new Alignment[columns];
			for (int col = 0; col < columns; col++) {
				cells[col] = clean(cellRenderer.render(model.getValue(row, col), row, col));
				rowAlignments[col] = cellRenderer.getAlignment(row, col);
			}
			measure(cells, widths);
			rows.add(cells);
			alignments.add(rowAlignments);
		}
		StringBuilder out = new StringBuilder();
		if (header != null) {
			Alignment[] left = new Alignment[columns];
			Arrays.fill(left, Alignment.LEFT_TOP);
			out.append(tableRenderer.renderRow(header, widths, left));
			out.append(tableRenderer.renderHeaderSeparator(widths));
		}
		for (int row = 0; row < rows.size(); row++) {
			out.append(tableRenderer.renderRow(rows.get(row), widths, alignments.get(row)));
		}
		return out.toString();
	}

	/** A null rendering is an empty cell, a null line an empty line. */
	private static String[] clean(String[] lines) {
		if (lines == null || lines.length == 0) {
			return new String[] { "" };
		}
		String[] cleaned = new String[lines.length];
		for (int i = 0; i < lines.length; i++) {
			cleaned[i] = lines[i] == null ? "" : lines[i];
		}
		return cleaned;
	}

	private static void measure(String[][] cells, int[] widths) {
		for (int col = 0; col < cells.length; col++) {
			for (String line : cells[col]) {
				widths[col] = Math.max(widths[col], line.length());
			}
		}
	}
}
