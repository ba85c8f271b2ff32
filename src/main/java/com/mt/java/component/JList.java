package com.mt.java.component;

import com.mt.java.Theme;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Klasse zur Erzeugung eines JList-Elements mit angehängter Data-ID 
 * */
@SuppressWarnings("serial")
public class JList<T> extends javax.swing.JList<String> {
	private JScrollPane listPanel;
	
	private DefaultListModel<String> model;
	private ArrayList<T> data;
	
	private int backupIndex;

	/**
	 * Only the scroll pane is shown or hidden. The list stays inside it, so this controls what is
	 * visible on screen.
	 */
	@Override
	public void setVisible(boolean aFlag) {
		listPanel.setVisible(aFlag);
	}

	public JList() {
		init();
	}

	public JList(int x, int y, int width, int height, Container target) {
		init();
		listPanel.setBounds(x, y, width, height);
		if (target != null) {
			target.add(listPanel);
		}
	}

	private void init() {
		model = new DefaultListModel<String>();
		data = new ArrayList<>();
		backupIndex = -1;
		
		setModel(model);
		setFont(Theme.DEFAULT_FONT);
		
		// Mouse selection reports adjusting events, so change() runs while the user presses or
		// drags. Keyboard navigation is covered by the key listener below instead.
		addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent event) {
				if (event.getValueIsAdjusting()){
					change();
				}
			}
		});
		
		addKeyListener(new KeyListener() {
			
			@Override
			public void keyTyped(KeyEvent e) { }
			
			@Override
			public void keyReleased(KeyEvent e) {
				// Runs on every released key, including keys that leave the selection as it was.
				change();
			}
			
			@Override
			public void keyPressed(KeyEvent e) { }
		});
		
		listPanel = new JScrollPane();
		listPanel.setViewportView(this);
	}
	
	/** Wird ausgeführt wenn sich der aktive Index in der Liste ändert. <br>
	 * Durch Überschreiben der Methode wird auf die Änderung der Auswahl reagiert.*/
	public void change() {
		
	}
	
	/**
	 * Hinzufügen eines Elementes mit der Bezeichnung des Objekts und
	 * der Data-ID von dem Element das hinzugefügt werden soll
	 * @param dataValue die Data-ID von dem Element das hinzugefügt werden soll
	 */
	public void add(T dataValue) {
		// dataValue must not be null, because its toString() becomes the shown label.
		add(dataValue.toString(), dataValue);
	}

	/**
	 * Hinzufügen eines Elementes mit der Bezeichnung des Objekts und
	 * der Data-ID von dem Element das hinzugefügt werden soll
	 * @param data die Data-IDs von den Elementen das hinzugefügt werden soll
	 */
	public void add(T ... data) {
		for (T dataValue : data) {
			add(dataValue.toString(), dataValue);
		}
	}
	
	/**
	 * Hinzufügen von Elementen mit den Bezeichnungen der Objekte und
	 * den dazugehörigen Data-IDs von den Elemente das hinzugefügt werden soll
	 * @param values die Bezeichnungen der Objekte das hinzugefügt werden soll
	 * @param dataValues die Data-IDs von den Elementen das hinzugefügt werden soll
	 * Anzahl der Values müssen mit denen der dataValues übereinstimmen
	 */
	public void add(String[] values, T[] dataValues) {
		// If the lengths differ, nothing is added at all. This keeps model and data aligned.
		if (values.length != dataValues.length) {
			return;
		}

		for (int i = 0; i < values.length; i++) {
			add(values[i], dataValues[i]);
		}
	}

	/**
	 * Hinzufügen von Elementen mit den Bezeichnungen der Objekte und
	 * den dazugehörigen Data-IDs von den Elemente das hinzugefügt werden soll
	 * @param values die Bezeichnungen der Objekte das hinzugefügt werden soll
	 * @param dataValues die Data-IDs von den Elementen das hinzugefügt werden soll
	 * Anzahl der Values müssen mit denen der dataValues übereinstimmen
	 */
	public void add(String[] values, ArrayList<T> dataValues) {
		if (values.length != dataValues.size()) {
			return;
		}
		
		for (int i = 0; i < values.length; i++) {
			add(values[i], dataValues.get(i));
		}
	}

	/**
	 * Hinzufügen von Elementen mit den Bezeichnungen der Objekte und
	 * den dazugehörigen Data-IDs von den Elemente das hinzugefügt werden soll
	 * @param values die Bezeichnungen der Objekte das hinzugefügt werden soll
	 * @param dataValues die Data-IDs von den Elementen das hinzugefügt werden soll
	 * Anzahl der Values müssen mit denen der dataValues übereinstimmen
	 */
	public void add(ArrayList<String> values, T[] dataValues) {
		if (values.size() != dataValues.length) {
			return;
		}
		
		for (int i = 0; i < values.size(); i++) {
			add(values.get(i), dataValues[i]);
		}
	}

	/**
	 * Hinzufügen von Elementen mit den Bezeichnungen der Objekte
	 * den dazugehörigen Data-IDs von den Elemente das hinzugefügt
	 * werden soll
	 * @param values die Bezeichnungen der Objekte das hinzugefügt
	 * werden soll
	 * @param dataValues die Data-IDs von den Elementen das hinzugefügt
	 * werden soll Anzahl der Values müssen mit denen der dataValues übereinstimmen
	 */
	public void add(ArrayList<String> values, ArrayList<T> dataValues) {
		if (values.size() != dataValues.size()) {
			return;
		}
		
		for (int i = 0; i < values.size(); i++) {
			add(values.get(i), dataValues.get(i));
		}
	}
	
	/**
	 * Hinzufügen eines Elementes mit der Bezeichnung des Objekts
	 * und der dazugehörigen Data-ID von dem Element das hinzugefügt
	 * werden soll
	 * @param value die Bezeichnung des Objekts das hinzugefügt
	 * werden soll
	 * @param dataValue die Data-ID von dem Element das hinzugefügt
	 * werden soll
	 */
	public void add(String value, T dataValue) {
		model.addElement(value);
		data.add(dataValue);
	}
	
	/**
	 * Einfügen eines neues Elements
	 * @param index wohin das Element gehören soll
	 * @param value der anzuzeigende Wert
	 * @param dataValue die Data-ID, welche mit gespeichert wird
	 */
	public void insert(int index, String value, T dataValue) {
		// index may be 0 to count(). Both lists shift later entries up by one.
		model.insertElementAt(value, index);
		data.add(index, dataValue);
	}
	
	/**
	 * Gibt den Anzeigewert eines bestimmten Indizes zurück
	 * @param index der Index des Listenelementes
	 * @return die Value an dem bestimmten Index, bei Fehler <code>null</code>
	 */
	public String getValue(int index) {
		// Returns null for any index outside 0..count()-1, including -1 when nothing is selected.
		if (index >= 0 && index < model.size()) {
			return model.get(index);
		}
		return null;
	}
	
	/**
	 * Getter für einen bestimmten Index. Abhängig vom gefundenen Index wird
	 * die Data-Value an dem jeweiligen Index zurückgegeben.
	 * @param index der Index des Listenelementes
	 * @return die Value an dem bestimmten Index, sonst <code>null</code>
	 */
	public T get(int index) {
		// A null result can mean an out-of-range index or a stored null value.
		if (index >= 0 && index < data.size()) {
			return data.get(index);
		}
		return null;
	}
	
	/**
	 * Testet ob ein Element vorhanden ist
	 * @param dataValue
	 * @return ob das Objekt vorhanden ist
	 */
	public boolean exists(T dataValue) {
		for (T d : data) {
			if (java.util.Objects.equals(d, dataValue)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Getter für das aktive Listenelement
	 * @return die Data-Value des aktiven Listenelements
	 */
	public T getSelected() {
		// Returns null when nothing is selected, because getSelectedIndex() is then -1.
		return get(getSelectedIndex());
	}
	
	/**
	 * Setzt einem bestimmte Index einen neuen Wert
	 * @param index der Index des Listenelementes
	 * @param value der Wert welcher gesetzt werden soll
	 */
	public void setValue(int index, String value) {
		// Changes only the label. The data value at this index stays the same.
		model.set(index, value);
	}
	
	/**
	 * Setzt einem bestimmte Index einen neuen Wert
	 * @param index der Index des Listenelementes
	 * @param dataValue der Wert welcher gesetzt werden soll
	 */
	public void set(int index, T dataValue) {
		// Changes only the data value. The shown label is not updated.
		data.set(index, dataValue);
	}
	
	/**
	 * Entferne ein Objekt an einem bestimmten Index
	 * @param index der Index des Listenelementes
	 */
	@Override
	public void remove(int index) {
		// Removes from both lists so the indexes of later entries stay paired.
		model.removeElementAt(index);
		data.remove(index);
	}
	
	/**
	 * Entferne alle Elemente aus der Liste
	 */
	public void clear() {
		model.removeAllElements();
		data.clear();
	}
	
	/**
	 * Gibt die Anzahl der angezeigten Elemente zurück
	 * @return Anzahl der angezeigten Elemente
	 */
	public int count() {
		return model.getSize();
	}
	
	public void backupIndex() {
		// Stores -1 when nothing is selected.
		backupIndex = getSelectedIndex();
	}
	
	public void restoreIndex() {
		setSelectedIndex(backupIndex);
	}
	
	/**
	 * Verschiebt das aktive Objekt eins nach oben.
	 * Verändert nur den Index des Objektes.
	 */
	public void moveSelectedUp() {
		int index = getSelectedIndex();
		// Covers both no selection (-1) and the top entry.
		if (index <= 0) {
			return;
		}
		
		// Label and data are read before remove(), because remove() shifts the selection. Example:
		// the item at 2 is removed, reinserted at 1 and selected at 1.
		String value = getSelectedValue();
		T dataValue = getSelected();
		remove(index); {
			insert(index - 1, value, dataValue);
		}
		setSelectedIndex(index - 1);
	}
	
	/**
	 * Verschiebt das aktive Objekt eins nach unten.
	 * Verändert nur den Index des Objektes.
	 */
	public void moveSelectedDown() {
		int index = getSelectedIndex();
		// The last entry cannot move down. After remove(1) in a list of 4, insert at 2 places the
		// item after its former successor.
		if (index == -1 || index == count() - 1) {
			return;
		}
		
		String value = getSelectedValue();
		T dataValue = getSelected();
		remove(index); {
			insert(index + 1, value, dataValue);
		}
		setSelectedIndex(index + 1);
	}
}
