/*
 * Shows a modal Swing open dialog for one file, limited by an extension filter, or for a folder
 * only. It returns the chosen absolute path, or null when nothing is approved.
 */
package com.mt.java;

import java.awt.Window;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Dialog {
	/** Returns the chosen file or null */
	public static String file(Window parent, String title, FileNameExtensionFilter filter) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(filter);
		return choose(parent, title, chooser);
	}
	/** Returns the chosen folder or null */
	public static String folder2(Window parent, String title) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		return choose(parent, title, chooser);
	}
	private static String choose(Window parent, String title, JFileChooser chooser) {
		chooser.setDialogTitle(title);
		// Any result other than approve, including closing the window, yields null.
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return null;
		return chooser.getSelectedFile().getAbsolutePath();
	}
}
