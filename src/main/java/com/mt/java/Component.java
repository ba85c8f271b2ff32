package com.mt.java;

import java.awt.Dimension;

public class Component {
	/** Sets size and preferred size (so that a scroll pane scrolls it) */
	public static void setSize(java.awt.Component component, int width, int height) {
		Dimension size = new Dimension(width, height);
		component.setSize(size);
		// Layouts and pack() read the preferred size, not the current size.
		component.setPreferredSize(size);
	}
}
