/*
 * Waits the given delay on its own thread, then calls paint(null) so the checkbox redraws with its
 * own graphics.
 */
package com.mt.java.component;

import com.mt.java.Program;

class JTristateCheckBoxClosure extends Thread {
	final JTristateCheckBox checkBox;
	private final int delay;
	
	JTristateCheckBoxClosure(JTristateCheckBox checkBox, int delay) {
		super();
		this.checkBox = checkBox;
		this.delay = delay;
	}

	@Override
	public void run() {
		Program.sleep(delay);
		checkBox.paint(null);
	}
	
}
