package com.mt.java;

import com.mt.java.component.JFrame;

public class Program {
	public static void log(String text) {
		System.out.println(text);
	}
	public static void log(Exception ex) {
		ex.printStackTrace();
	}
	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ex) {
			// Sleep ends early, and the interrupt flag is set again so callers can still see it.
			Thread.currentThread().interrupt();
		}
	}
	public static void exit() {
		System.exit(0);
	}
	/**
	 * Closes the old window without asking its close() and shows the new one
	 */
	public static void restart(JFrame old, JFrame next) {
		// Goes through JFrame.dispose, which stops the old update timer.
		old.dispose();
		next.run();
	}
}
