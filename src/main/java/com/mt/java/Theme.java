/*
 * Holds the shared Tahoma 11 font and its bold form, and switches Swing to the system look and
 * feel, logging any failure.
 */
package com.mt.java;

import java.awt.Font;

import javax.swing.UIManager;

public class Theme {
	public static final Font DEFAULT_FONT = new Font("Tahoma", Font.PLAIN, 11);
	public static final Font DEFAULT_BOLD_FONT = DEFAULT_FONT.deriveFont(Font.BOLD);
	
	/** Look and feel of the system */
	public static void System() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) {
			Program.log(ex);
		}
	}
}
