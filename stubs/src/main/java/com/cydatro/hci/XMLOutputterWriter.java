/*
 * Stand-in for the maker's HCI library: writes indented XML elements to a Writer.
 */
package com.cydatro.hci;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public class XMLOutputterWriter {

	private final Writer out;
	private int depth;

	public XMLOutputterWriter(Writer out) {
		this.out = out;
	}

	public void startElement(String name) {
		line("<" + name + ">");
		depth++;
	}

	public void endElement(String name) {
		depth--;
		line("</" + name + ">");
	}

	/** An element holding text; an empty element for null. */
	public void textElement(String name, String text) {
		line(text == null ? "<" + name + "/>" : "<" + name + ">" + escape(text) + "</" + name + ">");
	}

	private void line(String s) {
		try {
			for (int i = 0; i < depth; i++) {
				out.write("  ");
			}
			out.write(s);
			out.write('\n');
			out.flush();
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
