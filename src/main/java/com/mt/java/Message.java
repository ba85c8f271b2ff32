/*
 * Wraps JOptionPane in one-call dialogs: information, warning and error notices, and Yes/No
 * questions that return true only for Yes. It also offers a Yes/No/Cancel question whose answer is
 * mapped onto the Result enum. Every dialog is modal and returns only after the user answers.
 */
package com.mt.java;

import javax.swing.JOptionPane;

public class Message {
	/**
	 * The answers of maybe(); any result other than Yes or No, such as closing the window, becomes
	 * Cancel.
	 */
	public enum Result {
		Yes,
		No,
		Cancel
	}
	
	public static void information(java.awt.Component parent, String title, String text) {
		JOptionPane.showMessageDialog(parent, text, title, JOptionPane.INFORMATION_MESSAGE);
	}
	public static void warning(java.awt.Component parent, String title, String text) {
		JOptionPane.showMessageDialog(parent, text, title, JOptionPane.WARNING_MESSAGE);
	}
	public static void error(java.awt.Component parent, String title, String text) {
		JOptionPane.showMessageDialog(parent, text, title, JOptionPane.ERROR_MESSAGE);
	}
	public static boolean question(java.awt.Component parent, String title, String text) {
		return question(parent, title, text, false);
	}
	/** Yes/No question, with the warning icon if warning is set */
	public static boolean question(java.awt.Component parent, String title, String text, boolean warning) {
		// Closing the window returns CLOSED_OPTION, which is not YES_OPTION, so it counts as No.
		return JOptionPane.showConfirmDialog(parent, text, title, JOptionPane.YES_NO_OPTION,
				warning ? JOptionPane.WARNING_MESSAGE : JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
	}
	public static boolean errorQuestion(java.awt.Component parent, String title, String text) {
		// Same comparison as question(), shown with the error icon instead.
		return JOptionPane.showConfirmDialog(parent, text, title, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION;
	}
	/** Yes/No/Cancel question, closing the dialog is Cancel */
	public static Result maybe(java.awt.Component parent, String title, String text) {
		int result = JOptionPane.showConfirmDialog(parent, text, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (result == JOptionPane.YES_OPTION) return Result.Yes;
		if (result == JOptionPane.NO_OPTION) return Result.No;
		return Result.Cancel;
	}
}
