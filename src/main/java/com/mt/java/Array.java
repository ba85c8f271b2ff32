/*
 * Static helpers for String and float arrays. They join and search arrays (by equality, prefix or
 * suffix), parse text into floats, ints or bytes through Decimal and Integer, trim or drop blank
 * entries, and format arrays back into text. Each method returns a new array or value and leaves
 * its input untouched, except sort, which reorders the given array in place.
 */
package com.mt.java;

import java.util.ArrayList;
import java.util.Arrays;

public class Array {
	public static String[] concat(String[] first, String[] second) {
		// Copies first into an array long enough for both, then fills the tail with second: {a}
		// and {b, c} give {a, b, c}.
		String[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
	public static String[] concat(String first, String[] rest) {
		return concat(new String[] { first }, rest);
	}
	public static boolean contains(String[] values, String value) {
		for (String v : values) {
			// Elements must not be null, because equals is called on each element; a null value
			// simply never matches.
			if (v.equals(value)) return true;
		}
		return false;
	}
	/**
	 * True if the value starts with one of the prefixes
	 */
	public static boolean containsStartsWith(String[] prefixes, String value) {
		for (String prefix : prefixes) {
			if (value.startsWith(prefix)) return true;
		}
		return false;
	}
	/**
	 * True if the value ends with one of the suffixes
	 */
	public static boolean containsEndsWith(String[] suffixes, String value) {
		for (String suffix : suffixes) {
			if (value.endsWith(suffix)) return true;
		}
		return false;
	}
	public static boolean equals(float[] values, float... others) {
		if (values.length != others.length) return false;
		for (int i = 0; i < values.length; i++) {
			// Compares with !=, so NaN never equals NaN, while 0.0 and -0.0 count as equal.
			if (values[i] != others[i]) return false;
		}
		return true;
	}
	/**
	 * Converts a hex string to bytes. Example: "0AFF" -> {0x0A, 0xFF}
	 */
	public static byte[] hexToByte(String hex) {
		// An odd-length string drops its last character: "0AF" has length 3, 3 / 2 = 1, so only
		// one byte is produced.
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = Decimal.hexToByte(hex.substring(i * 2, i * 2 + 2));
		}
		return result;
	}
	public static String[] removeEmpty(String[] values) {
		ArrayList<String> result = new ArrayList<>();
		for (String value : values) {
			// Blank entries such as "  " are dropped, but the entries that are kept are not
			// trimmed.
			if (!value.trim().isEmpty()) result.add(value);
		}
		return result.toArray(new String[result.size()]);
	}
	public static void sort(String[] values) {
		Arrays.sort(values);
	}
	public static float[] toFloat(String[] values) {
		float[] result = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = Decimal.convert(values[i]);
		}
		return result;
	}
	public static int[] toInt(String[] values) {
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = Integer.parseInt(values[i].trim());
		}
		return result;
	}
	public static String toString(String[] values, String separator) {
		return String.join(separator, values);
	}
	public static String toString(float[] values, String separator) {
		String result = "";
		for (int i = 0; i < values.length; i++) {
			if (i > 0) result += separator;
			// Each float is appended with Float.toString, so 1 is written as 1.0.
			result += values[i];
		}
		return result;
	}
	public static String[] trim(String[] values) {
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = values[i].trim();
		}
		return result;
	}
}
