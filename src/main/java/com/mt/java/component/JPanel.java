/*
 * Provides a panel with absolute positioning that paints its own background colour and optional
 * image, then hands the Graphics2D to render() for subclasses. Constructors either add it to a
 * container at given bounds or install it as a frame's or dialog's content pane.
 */
package com.mt.java.component;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;

@SuppressWarnings("serial")
public class JPanel extends javax.swing.JPanel
{
	private boolean realtime;
	
	public JPanel() {
		// The cast selects the JFrame overload among the single-argument constructors; a bare null
		// would be ambiguous.
		this((JFrame) null);
	}
	
	public JPanel(int x, int y, int width, int height) {
		this((JFrame) null);
		
		// Size, preferred size and minimum size are set alike so anything asking for any of them
		// gets the same dimensions.
		setSize(width, height);
		setPreferredSize(getSize());
		setMinimumSize(getSize());
		
		setBounds(x, y, width, height);
	}
	
	public JPanel(int x, int y, int width, int height, Container target) {
		this((JFrame) null);
		if (target != null) {
			target.add(this);
		}
		
		setSize(width, height);
		setPreferredSize(getSize());
		setMinimumSize(getSize());
		
		setBounds(x, y, width, height);
	}
	
	public JPanel(JFrame target) {
		init();
		if (target != null) {
			target.setContentPane(this);
		}
	}
	
	public JPanel(javax.swing.JFrame target) {
		init();
		if (target != null) {
			target.setContentPane(this);
		}
	}
	
	public JPanel(javax.swing.JDialog target) {
		init();
		if (target != null) {
			target.setContentPane(this);
		}
	}

	public void init() {
		setOpaque(false);
		// Null layout: children keep exactly the bounds they are given.
		setLayout(null);
		realtime = false;

		setBackground(backgroundColor());
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		// The panel fills its whole area here, so its colour shows despite setOpaque(false); a
		// null colour leaves it transparent.
		if (backgroundColor() != null) {
			g.setColor(backgroundColor());
			g.fillRect(0, 0, getSize().width, getSize().height);
		}
		
		if (background() != null) {
			g.drawImage(background(), backgroundOffsetX(), backgroundOffsetY(), null);
		}
		
		render((Graphics2D) g);
	}
	
	public void render(Graphics2D g) {
		
	}
	
	public void setAllSize(int width, int height) {
		setSize(width, height);
		setPreferredSize(getSize());
		setMinimumSize(getSize());
	}
	
	public void setRealTime(boolean realtime) {
		this.realtime = realtime;
	}
	
	public boolean isRealTime() {
		return realtime;
	}
	
	public BufferedImage background() {
		return null;
	}
	
	public Color backgroundColor() {
		return SystemColor.control;
	}
	
	public int backgroundOffsetX() {
		return 0;
	}
	
	public int backgroundOffsetY() {
		return 0;
	}
}
