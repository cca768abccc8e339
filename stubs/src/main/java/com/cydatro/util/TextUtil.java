/*
 * Stand-in for the maker's utility library (com.cydatro.util.TextUtil): text helpers that the
 * project calls.
 */
package com.cydatro.util;

public final class TextUtil {

	private TextUtil() {
	}

	/**
	 * The text, cut to at most maxLen characters: a longer text keeps its start and ends with the
	 * ellipsis. Null gives null.
	 */
	public static String cut(String text, int maxLen, String ellipsis) {
		if (text == null || text.length() <= maxLen) {
			return text;
		}
		String end = ellipsis == null ? "" : ellipsis;
		if (end.length() >= maxLen) {
			return text.substring(0, Math.max(0, maxLen));
		}
		return text.substring(0, maxLen - end.length()) + end;
	}
}
