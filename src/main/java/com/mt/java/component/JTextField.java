package com.mt.java.component;

import com.mt.java.Program;
import com.mt.java.Theme;

import java.awt.Container;
import java.awt.Font;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

@SuppressWarnings("serial")
public class JTextField extends javax.swing.JTextField {
	
	private static final int DEFAULT_WIDTH = 100;
	private static final int DEFAULT_HEIGHT = 30;
	
	private boolean log;
	/**
	 * Filter in place at construction, restored by useOriginalFilter() and during setText().
	 */
	private DocumentFilter originalDocumentFilter;
	
	/** Initialer Konstruktor, ohne Text mit der Größe 100x30 an die Pos 0,0 <br>
	 * ohne einen Parent bei dem es angemeldet wird (muss per .add() hinzugefügt werden)*/
	public JTextField() {
		this("");
	}
	
	/** Initialer Konstruktor, ohne Parent bei dem es angemeldet wird <br>
	 * (muss per .add() hinzugefügt werden) mit einem bestimmten Text, <br>
	 * Standard Font mit der Größe 100x30 an die Pos 0,0*/
	public JTextField(String text) {
		this(text, null);
	}
	
	/** Konstruktor mit einem gegeben Parent, ohne Text, Standardfont 100x30 an Pos 0,0 */
	public JTextField(Container target) {
		this("", target);
	}
	
	/** Konstruktor mit einem gegeben Parent und Text
	 * Standardfont mit der Größe 100x30, an Pos 0,0 */
	public JTextField(String text, Container target) {
		this(text, 0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT, target);
	}
	
	/** Konstruktor um Größe und Pos direkt anzugeben mit dem Standardfont
	 * und ohne Text, ohne Parent <br>
	 * (muss per .add() hinzugefügt werden) */
	public JTextField(int x, int y, int width, int height) {
		this("", x, y, width, height, null);
	}
	
	/** Constructor mit Parent und Größeangabe <br>
	 * 0 - x<br>
	 * 1 - y<br>
	 * 2 - width<br>
	 * 3 - height */
	public JTextField(int[] coords, Container target) {
		this("", coords, target);
	}
	
	/** Konstruktor um Größe und Pos direkt anzugeben mit dem Standardfont
	 * mit Text, ohne Parent <br>
	 * (muss per .add() hinzugefügt werden) */
	public JTextField(String text, int x, int y, int width, int height) {
		this(text, x, y, width, height, null);
	}
	
	/** Constructor mit Parent und Größeangabe <br>
	 * 0 - x<br>
	 * 1 - y<br>
	 * 2 - width<br>
	 * 3 - height */
	public JTextField(String text, int[] coords, Container target) {
		this(text, coords[0], coords[1], coords[2], coords[3], target);
	}

	/** Initialer Konstruktor, ausgaben von Text, Position, Größe und Parent, <br>
	 * wenn kein Parent angegeben wurde muss das Textfeld per .add() hinzugefügt werden. <br>
	 * Schriftart ist der Standardfont */
	public JTextField(String text, int x, int y, int width, int height, Container target) {
		this(text, Theme.DEFAULT_FONT, x, y, width, height, target);
	}

	/** Initialer Konstruktor, ausgaben von Text, Schriftart, Position, Größe und Parent, <br>
	 * wenn kein Parent angegeben wurde muss das Textfeld per .add() hinzugefügt werden. <br> */
	public JTextField(String text, Font font, int x, int y, int width, int height, Container target) {
		super(text);
		
		setFont(font);
		setBounds(x, y, width, height);
		
		if (target != null) {
			target.add(this);
		}
		
		disableLog();
		// Each document event calls change(), so setText() triggers it as well, once per remove
		// and once per insert.
		getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void changedUpdate(DocumentEvent event) {
				if (log) {
					Program.log("Text wurde geändert");
				}
				change();
			}
			
			@Override
			public void insertUpdate(DocumentEvent event) {
				if (log) {
					Program.log("Text wurde hinzugefügt");
				}
				change();
			}
			
			@Override
			public void removeUpdate(DocumentEvent event) {
				if (log) {
					Program.log("Text wurde entfernt");
				}
				change();
			}
		});
		
		originalDocumentFilter = ((AbstractDocument) getDocument()).getDocumentFilter();
	}
	
	public void useOriginalFilter() {
		((AbstractDocument) getDocument()).setDocumentFilter(originalDocumentFilter);
	}

	public void useFolderFilter() {
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFolderFilter());
	}
	
	public void useFileFilter() {
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFolderFilter());
	}
	
	public void enableLog() {
		log = true;
	}
	
	public void disableLog() {
		log = false;
	}
	
	class DocumentFolderFilter extends DocumentFilter {

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
		        throws BadLocationException {
			
			// Walks the text backwards and inserts each allowed character at the same offset,
			// which restores the original order. Example: "a/b" at offset 0 inserts 'b', then 'a',
			// giving "ab". If no character is allowed, nothing is inserted and the selection
			// stays.
			for (int i = text.length(); i > 0; i--) {
				char c = text.charAt(i - 1);
				 if (Character.isAlphabetic(c)
						 || c == ' ' 
						 || Character.isDigit(c)
						 || c == '-'
						 || c == '_'
						 || c == '.'
						 || c == ','
						 || c == '('
						 || c == ')'
						 || c == '['
						 || c == ']') {
					 super.replace(fb, offset, length, String.valueOf(c), attrs);
					 // the selection is replaced only once, later characters are inserted in front
					 length = 0;
				}
			}
		}

		@Override
		public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
			super.remove(fb, offset, length);
		}

		@Override
		public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs)
				throws BadLocationException {
			super.insertString(fb, offset, text, attrs);
		}
		
	}
	
	@Override
	public void setText(String t) {
		// The current filter is saved and the original filter is set for the duration. The text is
		// cleaned here in one pass, and the saved filter is reapplied afterwards.
		DocumentFilter filter = ((AbstractDocument) getDocument()).getDocumentFilter();
		
		useOriginalFilter();
		String newT = "";
		// Keeps the same character set as DocumentFolderFilter.replace. Both lists must be changed
		// together.
		if (filter instanceof DocumentFolderFilter) {
			for (int i = 0; i < t.length(); i++) {
				char c = t.charAt(i);

				 if (Character.isAlphabetic(c)
						 || c == ' ' 
						 || Character.isDigit(c)
						 || c == '-'
						 || c == '_'
						 || c == '.'
						 || c == ','
						 || c == '('
						 || c == ')'
						 || c == '['
						 || c == ']') {
						newT += c;
				 }
			}
		} else {
			newT = t;
		}
		super.setText(newT);
		((AbstractDocument) getDocument()).setDocumentFilter(filter);
	}
	
	/** Wird ausgeführt wenn sich der Text ändert. <br>
	 * Durch Überschreiben der Methode wird auf die Änderung des Textes reagiert.*/
	public void change() { }
}
