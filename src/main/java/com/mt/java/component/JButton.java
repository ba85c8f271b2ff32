/*
 * A Swing button whose constructors take text, font, bounds, an optional icon and an optional
 * parent, and all delegate to the eight-argument one. Without a font argument, Theme.DEFAULT_FONT
 * is used. Clicks are forwarded to action(), which is empty here and overridden by subclasses such
 * as the browse fields.
 */
package com.mt.java.component;

import com.mt.java.Theme;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class JButton extends javax.swing.JButton {
	private static final int DEFAULT_WIDTH = 100;
	private static final int DEFAULT_HEIGHT = 30;
	
	public JButton(String text) {
		this(text, 0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}
	public JButton(String text, Font font) {
		this(text, font, 0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}
	public JButton(String text, int x, int y, int width, int height) {
		this(text, x, y, width, height, null);
	}
	public JButton(String text, Font font, int x, int y, int width, int height) {
		this(null, text, font, x, y, width, height, null);
	}
	public JButton(String text, int x, int y, int width, int height, Container target) {
		this(null, text, Theme.DEFAULT_FONT, x, y, width, height, target);
	}
	public JButton(ImageIcon icon, String text, int x, int y, int width, int height, Container target) {
		this(icon, text, Theme.DEFAULT_FONT, x, y, width, height, target);
	}
	public JButton(ImageIcon icon, String text, Font font, int x, int y, int width, int height, Container target) {
		super();
		setText(text);
		setFont(font);
		
		// With an icon, the icon sits left of the left-aligned text with a 6-pixel gap and a wider
		// left margin.
		if (icon == null) {
			setMargin(new Insets(2, 2, 2, 2));
		} else {
			setMargin(new Insets(2, 6, 2, 2));
			setHorizontalTextPosition(SwingConstants.RIGHT);
			setHorizontalAlignment(SwingConstants.LEFT);
			setIcon(icon);
			setIconTextGap(6);
		}
		setBounds(x, y, width, height);
		// Adds itself to target only when one is given, after the bounds are set.
		if (target != null) target.add(this);
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				action();
			}
		});
	}
	
	public String getPlainText() {
		// Removes anything between angle brackets, so "<html><b>Save</b></html>" gives "Save".
		return getText().replaceAll("\\<[^>]*>","");
	}
	public void setBorder(Color color, int size) {
		super.setBorder(new LineBorder(color, size));
	}
	public void action() {}
}
