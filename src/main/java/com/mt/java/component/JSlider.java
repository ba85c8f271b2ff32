/*
 * Extends the Swing slider with a list of arbitrary tags and a change() hook that subclasses
 * override. The constructors set range, tick marks and bounds, then optionally add the slider to a
 * target. Tag slot 0 acts as the single tag for getTag() and setTag(Object).
 */
package com.mt.java.component;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class JSlider extends javax.swing.JSlider {
	private ArrayList<Object> tags;
	
	public Object getTag() {
		// An empty list yields null instead of throwing; the indexed getters and setters below
		// throw on an index out of range.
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
	
	public JSlider(int min, int max, int x, int y, int width, int height, JComponent target) {
		// Defaults: ten tick intervals and a change listener.
		this(min, max, x, y, width, height, target, 10.f, true);
	}
	
	public JSlider(int min, int max, int x, int y, int width, int height, JComponent target, float ticks) {
		this(min, max, x, y, width, height, target, ticks, true);
	}

	public JSlider(int min, int max, int x, int y, int width, int height, JComponent target, float ticks, boolean changeListener) {
		initialize(min, max, x, y, width, height, ticks, changeListener);
		if (target != null) {
			target.add(this);
		}
	}
	
	public JSlider(int min, int max, int x, int y, int width, int height, javax.swing.JFrame target) {
		this(min, max, x, y, width, height, target, 10.f, true);
	}
	
	public JSlider(int min, int max, int x, int y, int width, int height, javax.swing.JFrame target, float ticks) {
		this(min, max, x, y, width, height, target, ticks, true);
	}
	
	public JSlider(int min, int max, int x, int y, int width, int height, javax.swing.JFrame target, float ticks, boolean changeListener) {
		initialize(min, max, x, y, width, height, ticks, changeListener);
		if (target != null) {
			target.add(this);
		}
	}

	/** Wird ausgeführt wenn sich der ValueState ändert. <br>
	 * Durch Überschreiben der Methode wird auf die Änderung der Auswahl reagiert.*/
	public void change() {
		
	}
	
	private void initialize(int min, int max, int x, int y, int width, int height, float ticks, boolean changeListener) {
		tags = new ArrayList<>();
		
		setOpaque(false);
		
		// Value 0 is set before the range; setting minimum and maximum then clamps it, so min 10,
		// max 50 leaves value 10.
		setValue(0);

		setPaintTicks(true);
		setMinimum(min);
		setMaximum(max);
		
		// Integer spacing: range 0 to 100 with ticks 10 gives minor 10 and major 50; a range
		// smaller than ticks gives 0.
		int spacing = (int) ((max - min) / ticks);
		setMajorTickSpacing(spacing * 5);
		setMinorTickSpacing(spacing);
		setSnapToTicks(true);
		
		setBounds(x, y, width, height);
		if (changeListener) {
			// Calls change() for every state change, including each step while dragging.
			addChangeListener(new ChangeListener() {
				
				@Override
				public void stateChanged(ChangeEvent event) {
					change();
				}
			});
		}
	}

}
