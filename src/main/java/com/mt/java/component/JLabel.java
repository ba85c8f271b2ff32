/*
 * A label in the theme's default font that can place itself at fixed bounds in a container.
 * right() right-aligns it and returns the label, so the call can be chained, optionally in
 * italics.
 */
package com.mt.java.component;

import com.mt.java.Theme;

import java.awt.Container;
import java.awt.Font;

@SuppressWarnings("serial")
public class JLabel extends javax.swing.JLabel {
	public JLabel(String text) {
		super(text);
		setFont(Theme.DEFAULT_FONT);
	}
	
	public JLabel(String text, int x, int y, int width, int height, Container target) {
		this(text, Theme.DEFAULT_FONT, x, y, width, height, target);
	}
	
	public JLabel(String text, Font font, int x, int y, int width, int height, Container target) {
		super(text);
		setFont(font);
		setBounds(x, y, width, height);
		// With a null target the label stays unattached, so the caller can add it later.
		if (target != null) {
			target.add(this);
		}
	}
	
	/** Rechtsbündig */
	public JLabel right() {
		return right(false);
	}
	
	/** Rechtsbündig, hinzugefügte Einträge kursiv */
	public JLabel right(boolean added) {
		setHorizontalAlignment(RIGHT);
		if (added) {
			// The italic style replaces the current style, while the family and size stay the
			// same.
			setFont(getFont().deriveFont(Font.ITALIC));
		}
		return this;
	}
}
