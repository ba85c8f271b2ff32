/*
 * Clamping, rounding and square-root helpers, plus a conversion from a quaternion to Euler angles
 * in degrees.
 */
package com.mt.java;

public class Math {
	public static int range(int min, int value, int max) {
		// Applies min first, then max: range(0, 300, 255) gives 255 and range(0, -5, 255) gives 0.
		return java.lang.Math.max(min, java.lang.Math.min(value, max));
	}
	public static float range(float min, float value, float max) {
		return java.lang.Math.max(min, java.lang.Math.min(value, max));
	}
	public static float round(float value, int decimals) {
		float factor = (float) java.lang.Math.pow(10, decimals);
		// Scales, rounds to a whole number and scales back: 1.23456 with 2 decimals becomes
		// 123.456, then 123, then 1.23.
		return java.lang.Math.round(value * factor) / factor;
	}
	public static long round(double value) {
		return java.lang.Math.round(value);
	}
	/**
	 * Square root
	 */
	public static float sq(float value) {
		return (float) java.lang.Math.sqrt(value);
	}
	/**
	 * Quaternion (x, y, z, w) to Euler angles in degrees (around x, y and z), rounded to 2 decimals
	 */
	public static float[] euler(float[] quaternion) {
		double x = quaternion[0], y = quaternion[1], z = quaternion[2], w = quaternion[3];
		// Clamped to [-1, 1] so that rounding error cannot push the value outside the domain of
		// asin and produce NaN.
		double sinY = java.lang.Math.max(-1, java.lang.Math.min(2 * (w * y - z * x), 1));
		double[] angles = {
				java.lang.Math.atan2(2 * (w * x + y * z), 1 - 2 * (x * x + y * y)),
				java.lang.Math.asin(sinY),
				java.lang.Math.atan2(2 * (w * z + x * y), 1 - 2 * (y * y + z * z))
		};
		float[] result = new float[3];
		for (int i = 0; i < 3; i++) {
			result[i] = round((float) java.lang.Math.toDegrees(angles[i]), 2);
		}
		return result;
	}
}
