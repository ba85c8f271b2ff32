/*
 * Implements a checkbox with three states, unselected, half selected and selected, kept in its own
 * state field instead of the button model. The setters change state and request a repaint, and
 * paint() picks the matching icon from stateIcons before the normal painting.
 */
package com.mt.java.component;

import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JCheckBox;

@SuppressWarnings("serial")
public class JTristateCheckBox extends JCheckBox {
	
	private static final boolean FORCE_REPAINT = false;
	
	private int state;
	
	private Icon[] stateIcons;
	
	private ArrayList<Object> tags;
	
	public JTristateCheckBox(Icon unselected, Icon halfSelected, Icon selected) {
		state = 0; // 0 - unselected, 1 - halfselected, 2 - selected
		stateIcons = new Icon[] {
				unselected,
				halfSelected,
				selected
		};
		
		tags = new ArrayList<>();
		
		// Removes every item listener registered so far.
		while (getItemListeners().length > 0) {
			removeItemListener(getItemListeners()[0]);
		}
	}
	
	public Object getTag() {
		if (tags.size() == 0) {
			return null;
		} else {
			return tags.get(0);
		}
	}

	public Object[] getTags() {
		return tags.toArray();
	}

	public Object getTag(int index) {
		return tags.get(index);
	}

	public void addTag(Object value) {
		tags.add(value);
	}

	public void setTag(Object value) {
		if (tags.size() == 0) {
			tags.add(value);
		} else {
			tags.set(0, value);
		}
	}

	public void setTag(int index, Object value) {
		tags.set(index, value);
	}

	public void clearTags() {
		tags.clear();
	}

	public void removeTag(int index) {
		tags.remove(index);
	}

	public void forceRepaint(int delay) {
		// With FORCE_REPAINT false this returns at once; otherwise a thread paints the box after
		// the delay.
		if (!FORCE_REPAINT) {
			return;
		}
		
		new JTristateCheckBoxClosure(this, delay).start();
	}
	
	@Override
	public void paint(Graphics g) {
		if (g == null) {
			// A null Graphics comes from JTristateCheckBoxClosure; the component's own graphics is
			// used instead.
			g = getGraphics();
		}
		// The icon is chosen at paint time, so each paint matches the current state.
		setIcon(stateIcons[state]);
		super.paint(g);
	}
	
	public boolean isUnselected() {
		if (state == 0) {
			return true;
		}
		return false;
	}
	
	public void setUnselected(boolean unselected) {
		// true moves any state to 0; false only moves 0 to 2, leaving half selected untouched.
		if (unselected != true || state == 0) {
			if (!unselected && state == 0) {
				state = 2;
				repaint();
			}
		} else {
			state = 0;
			repaint();
		}
	}

	public boolean isHalfSelected() {
		if (state == 1) {
			return true;
		}
		return false;
	}

	public void setHalfSelected(boolean selected) {
		if (selected != true || state == 1) {
			if (!selected && state == 1) {
				state = 0;
				repaint();
			}
		} else {
			state = 1;
			repaint();
		}
	}

	@Override
	public boolean isSelected() {
		if (state == 2) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setSelected(boolean selected) {
		// Replaces the model-based selection: false clears only a fully selected box to 0, true
		// sets 2.
		if (selected != true || state == 2) {
			if (selected != true && state == 2) {
				state = 0;
				repaint();
			}
		} else {
			state = 2;
			repaint();
		}
	}
}
