/*
 * Stand-in for the maker's UDR HCI library: a constraint on an attribute value, read from its
 * text form. "/E/<type>/<value>" asks for equality; "/R/<type>/<low>/<f>/<high>/<f>/" asks for a
 * range, "NULL" being an open bound (the other bound may then hold '/') and the flag f (0 or 1) telling whether the bound itself is
 * included. Types: DA (date), I (int), L (long). Values are kept as text; the receiver reads them
 * by type.
 */
package com.cydatro.udr.hci;

import java.io.Serializable;
import java.util.Arrays;

public class ConstraintObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The type of the values. */
	public enum ValueType {
		DA,
		I,
		L
	}

	private final boolean range;
	private final ValueType type;
	private final String value;
	private final String lowerBound;
	private final boolean lowerIncluded;
	private final String upperBound;
	private final boolean upperIncluded;

	private ConstraintObject(boolean range, ValueType type, String value, String lowerBound, boolean lowerIncluded,
			String upperBound, boolean upperIncluded) {
		this.range = range;
		this.type = type;
		this.value = value;
		this.lowerBound = lowerBound;
		this.lowerIncluded = lowerIncluded;
		this.upperBound = upperBound;
		this.upperIncluded = upperIncluded;
	}

	/**
	 * The constraint of the text.
	 *
	 * @throws IllegalArgumentException when the text is not of one of the two forms
	 */
	public static ConstraintObject createConstraintFromString(String text) {
		String[] parts = text == null ? new String[0] : text.split("/", -1);
		if (parts.length < 4 || !parts[0].isEmpty()) {
			throw new IllegalArgumentException("Invalid constraint: " + text);
		}
		ValueType type;
		try {
			type = ValueType.valueOf(parts[2]);
		}
		catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("Invalid constraint type: " + text);
		}
		if ("E".equals(parts[1])) {
			String value = text.substring(parts[1].length() + parts[2].length() + 3);
			return new ConstraintObject(false, type, value, null, false, null, false);
		}
		if ("R".equals(parts[1]) && parts.length >= 8 && parts[parts.length - 1].isEmpty()) {
			// A bound may hold '/' itself when the other one is NULL: the low flag follows the
			// first part, or stands just before the "NULL" high bound.
			int lowFlag = "NULL".equals(parts[3]) || !"NULL".equals(parts[parts.length - 3]) ? 4 : parts.length - 4;
			return new ConstraintObject(true, type, null, bound(join(parts, 3, lowFlag)), flag(parts[lowFlag], text),
					bound(join(parts, lowFlag + 1, parts.length - 2)), flag(parts[parts.length - 2], text));
		}
		throw new IllegalArgumentException("Invalid constraint: " + text);
	}

	private static String join(String[] parts, int from, int to) {
		return String.join("/", Arrays.copyOfRange(parts, from, to));
	}

	private static String bound(String text) {
		return "NULL".equals(text) ? null : text;
	}

	private static boolean flag(String text, String constraint) {
		if (!"0".equals(text) && !"1".equals(text)) {
			throw new IllegalArgumentException("Invalid constraint flag: " + constraint);
		}
		return "1".equals(text);
	}

	/** True for a range, false for an equality. */
	public boolean isRange() {
		return range;
	}

	public ValueType getType() {
		return type;
	}

	/** The value of an equality (null for a range). */
	public String getValue() {
		return value;
	}

	/** The low bound of a range, null when open. */
	public String getLowerBound() {
		return lowerBound;
	}

	public boolean isLowerIncluded() {
		return lowerIncluded;
	}

	/** The high bound of a range, null when open. */
	public String getUpperBound() {
		return upperBound;
	}

	public boolean isUpperIncluded() {
		return upperIncluded;
	}

	/** The text form. */
	@Override
	public String toString() {
		if (!range) {
			return "/E/" + type + "/" + value;
		}
		return "/R/" + type + "/" + (lowerBound == null ? "NULL" : lowerBound) + "/" + (lowerIncluded ? 1 : 0) + "/"
				+ (upperBound == null ? "NULL" : upperBound) + "/" + (upperIncluded ? 1 : 0) + "/";
	}
}
