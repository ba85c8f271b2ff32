/*
 * A plain JCheckBox that only passes its label on.
 */
package com.mt.java;

@SuppressWarnings("serial")
public class JCheckBox extends javax.swing.JCheckBox {
	public JCheckBox(String text) {
		super(text);
	}
}
