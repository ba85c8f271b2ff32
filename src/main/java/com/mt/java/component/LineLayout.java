package com.mt.java.component;

import com.mt.java.Component;
import com.mt.java.Theme;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Places components at absolute positions row by row, moving a cursor (tempX, tempY); after
 * bottom() it fills a strip along the container's lower edge instead.
 */
public class LineLayout {

	private Container container;
	private int x;
	private int lineHeight;
	private int padding;
	private int tempX;
	private int tempY;
	/**
	 * Keyed by name; adding under an existing name replaces the entry, so the earlier component
	 * stays on screen but get(), enable() and disable() no longer reach it.
	 */
	private HashMap<String, JComponent> components;
	private JPanel bottom;
	private boolean left;

	public LineLayout() {
		this(new JPanel(), 0, 0, 0, 0, 0, 0);
	}

	public LineLayout(Container container, int x, int y, int lineHeight, int padding) {
		this(container, 0, 0, x, y, lineHeight, padding);
	}

	public LineLayout(int width, int height, int x, int y, int lineHeight, int padding) {
		this(new JPanel(), width, height, x, y, lineHeight, padding);
	}

	public LineLayout(int width, int height, int x, int y, int lineHeight, int padding, final BufferedImage background, final int offsetX, final int offsetY) {
		// Draws the background image at the given offset whenever the panel renders.
		this(new JPanel() {
			@Override public void render(Graphics2D g) {
				g.drawImage(background, offsetX, offsetY, null);
			}
		}, width, height, x, y, lineHeight, padding);
	}

	public LineLayout(Container container, int width, int height, int x, int y, int lineHeight, int padding) {
		//components
		components = new HashMap<String, JComponent>();

		//container
		this.container = container;
		container.setBackground(Color.white);
		// Null layout because every child is placed by setBounds.
		container.setLayout(null);
		Component.setSize(container, width, height);

		//bottom
		bottom = new JPanel();
		bottom.setBackground(SystemColor.control);
		bottom.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, SystemColor.controlShadow));
		bottom.setVisible(false);
		// The strip is one line plus three paddings tall, so lineHeight 20 and padding 4 give 32
		// pixels at y = height - 32. Its bounds use the container size at this point, so resizing
		// the container later does not move it.
		bottom.setBounds(0, container.getHeight() - lineHeight - padding * 3, container.getWidth(), lineHeight + padding * 3);
		container.add(bottom);

		//others
		this.x = x;
		tempX = x;
		tempY = y;
		this.lineHeight = lineHeight;
		this.padding = padding;
		left = false;
	}

	public Container getContainer() {
		return container;
	}

	/**
	 * Adds an empty component of the given width.
	 * @param width The width of the empty component.
	 */
	public void add(int width) {
		// A spacer moves the cursor like a component of that width, leftwards in the right-aligned
		// bottom strip.
		if (bottom.isVisible()) {
			if (left) {
				tempX += width + padding;
			} else {
				tempX -= width + padding;
			}
		} else {
			tempX += width + padding * 2;
		}
	}

	/**
	 * Adds the component with the given width.
	 * @param component The component to add.
	 * @param width The width of the component.
	 */
	public JComponent add(JComponent component, int width) {
		// Generated names use the current map size, so one can collide with a name given
		// explicitly and replace its entry.
		return add("JComponent" + components.size(), component, width);
	}

	/**
	 * Adds the component to the given name.
	 * @param name The name of the component.
	 * @param component The component to add.
	 */
	public JComponent add(String name, JComponent component) {
		return add(name, component, 0);
	}

	/**
	 * Adds the component to the given name with the given width.
	 * @param name The name of the component.
	 * @param component The component to add.
	 * @param width The width of the component.
	 */
	public JComponent add(String name, JComponent component, int width) {
		// Width 0 means keep the component's current width.
		if (width == 0) {
			width = component.getWidth();
		}
		if (bottom.isVisible()) {
			// In right-aligned bottom mode the cursor marks the right edge, so it moves left
			// before placing.
			if (!left) {
				tempX -= width + padding;
			}
			// Bottom components are children of the strip, so their bounds are relative to it.
			bottom.add(component);
		}

		component.setBounds(tempX, tempY, width, lineHeight);

		if (bottom.isVisible()) {
			if (left) {
				tempX += width + padding;
			}
		} else {
			// Normal rows leave two paddings between components, the bottom strip only one.
			tempX += width + padding * 2;
			container.add(component);
		}
		components.put(name, component);
		return component;
	}

	/**
	 * Adds the JLabel to the container with the given width.
	 * @param label The JLabel to add.
	 * @param width The width of the JLabel.
	 */
	public JLabel add(JLabel label, int width) {
		return add("JLabel" + components.size(), label, width);
	}

	/**
	 * Adds the label to the layout.
	 * @param name The name of the label.
	 * @param label The label to add.
	 * @param width The width of the label.
	 */
	public JLabel add(String name, JLabel label, int width) {
		(label).setHorizontalAlignment(JLabel.RIGHT);
		return (JLabel)add(name, (JComponent)label, width);
	}

	/**
	 * Creates and adds a JLabel to the frame with the given text and width.
	 * @param text The text of the JLabel.
	 * @param width The width of the JLabel.
	 */
	public JLabel addLabel(String text, int width) {
		return add(new JLabel(text), width);
	}

	/**
	 * Creates and adds a JLabel to the frame with the given name, text and width.
	 * @param name The name of the JLabel.
	 * @param text The text of the JLabel.
	 * @param width The width of the JLabel.
	 */
	public JLabel addLabel(String name, String text, int width) {
		return add(name, new JLabel(text), width);
	}

	/**
	 * Creates and adds an empty text field to the frame with the given name and width.
	 * @param name The name of the text field.
	 * @param width The width of the text field.
	 */
	public JTextField addField(String name, int width) {
		return (JTextField)add(name, new JTextField(), width);
	}

	/**
	 * Creates and adds a text field to the frame with the given name, text and width.
	 * @param name The name of the text field.
	 * @param text The text of the text field.
	 * @param width The width of the text field.
	 */
	public JTextField addField(String name, String text, int width) {
		return (JTextField)add(name, new JTextField(text), width);
	}

	/**
	 * Creates and adds a JButton to the frame with the given text and width.
	 * @param text The text of the JButton.
	 * @param width The width of the JButton.
	 */
	public JButton addButton(String text, int width) {
		return (JButton)add(new JButton(text), width);
	}

	/**
	 * Creates and adds a JButton to the frame with the given name, text and width.
	 * @param name The name of the JButton.
	 * @param text The text of the JButton.
	 * @param width The width of the JButton.
	 */
	public JButton addButton(String name, String text, int width) {
		return (JButton)add(name, new JButton(text), width);
	}

	/**
	 * Creates and adds a JCheckBox to the frame with the given text and width.
	 * @param text The text of the JCheckBox.
	 * @param width The width of the JCheckBox.
	 */
	public JCheckBox addBox(String text, int width) {
		JCheckBox result = (JCheckBox)add(new JCheckBox(text), width);
		result.setOpaque(false);
		result.setFont(Theme.DEFAULT_FONT);
		return result;
	}

	/**
	 * Creates and adds a JCheckBox to the frame with the given name, text and width.
	 * @param name The name of the JCheckBox.
	 * @param text The text of the JCheckBox.
	 * @param width The width of the JCheckBox.
	 */
	public JCheckBox addBox(String name, String text, int width) {
		JCheckBox result = (JCheckBox)add(name, new JCheckBox(text), width);
		result.setOpaque(false);
		result.setFont(Theme.DEFAULT_FONT);
		return result;
	}

	/**
	 * Goes to the next line in the container.
	 */
	public void next() {
		next(1);
	}

	public void bigNext() {
		next(2);
	}

	/**
	 * Goes to the next line in the container, using the given factor of padding as the gap.
	 * @param factor Amount of padding between the lines. (1 = normal gap, 1.5 = one and a halve gaps, ...)
	 */
	public void next(float factor) {
		tempX = x;
		// lineHeight 20, padding 4 and factor 1.5 give a step of 26; the sum is truncated, not
		// rounded. The cursor returns to x in every mode.
		tempY += (int)(lineHeight + padding * factor);
	}

	/**
	 * Adds following components to the bottom of the layout.
	 */
	public void bottom() {
		bottom.setVisible(true);
		// Start at the right edge less one padding; components then go right to left.
		tempX = (int)container.getSize().getWidth() - padding;
		// 1.5 paddings above and below a line fill the strip's lineHeight plus three paddings,
		// centering the row; padding 4 gives y 6.
		tempY = Math.round(padding * 1.5f);
	}

	/**
	 * Adds following components from the left to the layout.
	 * Only works when the bottom is active.
	 */
	public void left() {
		// Only has an effect after bottom(); once set, left stays on and bottom() does not clear
		// it.
		if (!bottom.isVisible()) return;
		left = true;
		tempX = Math.round(padding * 1.5f);
		tempY = Math.round(padding * 1.5f);
	}

	public int getLineHeight() {
		return lineHeight;
	}

	/**
	 * Returns the component to the given name.
	 * @param name The name of the component.
	 */
	public JComponent get(String name) {
		return components.get(name);
	}

	/**
	 * Returns the component to the given name.
	 * @param type The type of the component.
	 * @param name The name of the component.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> type, String name) {
		// The cast is unchecked, so a wrong type fails with ClassCastException where the caller
		// uses the result, not here; an unknown name gives null.
		return (T)components.get(name);
	}

	/**
	 * Enables all components.
	 */
	public void enable() {
		for (JComponent component : components.values()) component.setEnabled(true);
	}

	/**
	 * Disables all components.
	 */
	public void disable() {
		for (JComponent component : components.values()) component.setEnabled(false);
	}
}
