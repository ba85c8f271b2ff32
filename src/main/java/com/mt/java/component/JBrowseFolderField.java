/*
 * The folder-picking counterpart of the archive field, with the same label-and-button layout. The
 * "..." button opens Dialog.folder2. A chosen folder is stored, its name is shown through
 * Explorer.getFilename and the overridable action(path) is called. reset and getPath behave as in
 * the archive field.
 */
package com.mt.java.component;

import com.mt.java.Component;
import com.mt.java.Dialog;
import com.mt.windows.Explorer;

import java.awt.SystemColor;
import java.awt.Window;

import javax.swing.border.LineBorder;

public class JBrowseFolderField extends JPanel {
	private static final int LABEL_MIN_WIDTH = 20;
	private static final int PADDING = 5;
	private static final int BUTTON_WIDTH = 30;
	private JLabel label;
	private JButton searchButton;
	private String path, textNoFolderSelected;
	
	public JBrowseFolderField(Window parent, int width, int height, String textNoFolderSelected, String textChooseFolder) {
		super();
		// Keeps the 55-pixel minimum that the label, gap and button need together.
		width = Math.max(width, LABEL_MIN_WIDTH + PADDING + BUTTON_WIDTH);
		Component.setSize(this, width, height);
		
		label = new JLabel(" (" + textNoFolderSelected + ")", 0, 0, width - PADDING - BUTTON_WIDTH, height, this);
		label.setForeground(SystemColor.controlShadow);
		label.setOpaque(true);
		label.setBorder(new LineBorder(SystemColor.controlShadow));
		label.setBackground(SystemColor.window);
		
		searchButton = new JButton("...", width - BUTTON_WIDTH, 0, BUTTON_WIDTH, height, this) {
			@Override
			public void action() {
				String result = Dialog.folder2(parent, textChooseFolder);
				// On null the earlier path and label stay unchanged.
				if (result == null) return;
				
				path = result;
				label.setText(" " + Explorer.getFilename(path));
				
				JBrowseFolderField.this.action(path);
			}
		};
		this.textNoFolderSelected = textNoFolderSelected;
	}
	
	public void action(String path) {}
	public void reset() {
		path = null;
		label.setText(" (" + textNoFolderSelected + ")");
	}
	
	public String getPath() {
		return path;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		searchButton.setEnabled(enabled);
	}
}
