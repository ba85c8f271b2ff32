package com.mt.java.component;

import com.mt.java.Theme;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

/** Klasse zur Erzeugung eines JComboBox-Elements mit angehängter Data-ID (wie JList) 
 * */
@SuppressWarnings("serial")
public class JComboBox<T> extends javax.swing.JComboBox<String> {
	/**
	 * Parallel to the combo items: item i belongs to data.get(i). Only add() keeps both lists in
	 * step.
	 */
	private ArrayList<T> data;
	
	public JComboBox(int x, int y, int width, int height, Container target) {
		data = new ArrayList<>();
		setFont(Theme.DEFAULT_FONT);
		setBounds(x, y, width, height);
		if (target != null) {
			target.add(this);
		}
		// The DESELECTED event of the old item is ignored, so change() runs once per new
		// selection.
		addItemListener(event -> {
			if (event.getStateChange() == ItemEvent.SELECTED) {
				change();
			}
		});
	}
	
	/** Wird ausgeführt wenn sich die Auswahl ändert. <br>
	 * Durch Überschreiben der Methode wird auf die Änderung der Auswahl reagiert.*/
	public void change() {
		
	}
	
	public void add(String value, T dataValue) {
		addItem(value);
		data.add(dataValue);
	}
	
	/** Wählt das Element mit der Data-ID aus */
	public void setSelected(T dataValue) {
		int index = data.indexOf(dataValue);
		// Matches with equals and takes the first hit. Unknown data leaves the selection as it is.
		if (index != -1) {
			setSelectedIndex(index);
		}
	}
	
	/** Die Data-ID des ausgewählten Elements, sonst <code>null</code> */
	public T getSelected() {
		int index = getSelectedIndex();
		// Guards against -1 (nothing selected) and items added without data.
		if (index >= 0 && index < data.size()) {
			return data.get(index);
		}
		return null;
	}
}
