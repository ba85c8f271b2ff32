package com.mt.java;

public class Color {
	/**
	 * Shifts each channel by delta, kept within 0-255
	 */
	public static java.awt.Color brightness(java.awt.Color color, int delta) {
		// Each channel is clamped on its own: delta 25 on (250, 30, 100) gives (255, 55, 125).
		return new java.awt.Color(
				Math.range(0, color.getRed() + delta, 255),
				Math.range(0, color.getGreen() + delta, 255),
				Math.range(0, color.getBlue() + delta, 255),
				color.getAlpha());
	}
}
