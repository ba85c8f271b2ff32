/*
 * Parses trimmed decimal text and hex text; hexToByte wraps, so "FF" gives -1.
 */
package com.mt.java;

public class Decimal {
	public static float convert(String value) {
		return Float.parseFloat(value.trim());
	}
	public static int hexToInt(String hex) {
		return Integer.parseInt(hex, 16);
	}
	public static byte hexToByte(String hex) {
		return (byte) Integer.parseInt(hex, 16);
	}
}
