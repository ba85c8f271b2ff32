/*
 * Base for a modal dialog. The constructor sets the title, content panel, icon and close handling
 * and then calls setup(). run() later sizes, places and opens the dialog and starts an optional
 * update timer. Pressing the window's close button asks close() before disposing. dispose() stops
 * the timer and marks the dialog as gone, so a dialog disposed on the event thread during open()
 * is neither updated nor shown.
 */
package com.mt.java.component;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** Modaler Dialog ohne Layout: setup() baut den Inhalt im Konstruktor, run() zeigt ihn */
@SuppressWarnings("serial")
public abstract class JDialog extends javax.swing.JDialog {
	public enum Position {
		Center
	}
	
	private Timer timer;
	/**
	 * Written only on the event thread inside dispose(); run() reads it after open().
	 */
	private boolean disposed;
	
	public JDialog(JFrame owner) {
		super(owner, true);
		// title(), icon() and setup() run inside this constructor, before any field initialisers
		// of the subclass, so those fields are still unset when these methods are called.
		setTitle(title());
		new JPanel(this);
		ImageIcon icon = icon();
		if (icon != null) {
			setIconImage(icon.getImage());
		}
		// The window is disposed only if close() returns true; otherwise it stays open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				if (close()) {
					dispose();
				}
			}
		});
		setup();
	}
	
	/** Zeigt den Dialog und kehrt zurück, sobald er geschlossen wurde (auch wenn das schon vorher geschah) */
	public void run() {
		// packExtraSize is added to both dimensions before pack(): width 300, height 200 and 10
		// give 310 by 210.
		getContentPane().setPreferredSize(new Dimension(width() + packExtraSize(), height() + packExtraSize()));
		pack();
		if (position() == Position.Center) {
			setLocationRelativeTo(getOwner());
		}
		// The offsets are added after centring, so they shift the dialog away from its owner's
		// centre.
		setLocation(getX() + positionOffsetX(), getY() + positionOffsetY());
		open();
		// The timer must start here, because a modal setVisible(true) does not return until the
		// dialog closes.
		if (updateInterval() > 0 && !disposed) {
			timer = new Timer(updateInterval(), event -> update());
			timer.start();
		}
		if (!disposed) {
			setVisible(true);
		}
	}
	
	/** Schließt den Dialog, auch aus einem anderen Thread (dann im Event-Thread) */
	@Override
	public void dispose() {
		if (!SwingUtilities.isEventDispatchThread()) {
			// Re-posts the call to the event thread, so that disposed and the timer are only
			// touched there.
			SwingUtilities.invokeLater(this::dispose);
			return;
		}
		disposed = true;
		if (timer != null) {
			timer.stop();
		}
		super.dispose();
	}
	
	protected abstract String title();
	public abstract int width();
	public abstract int height();
	protected abstract void setup();
	protected abstract void open();
	protected abstract void update();
	protected abstract int updateInterval();
	protected abstract int packExtraSize();
	protected abstract boolean close();
	protected abstract ImageIcon icon();
	protected abstract Position position();
	protected abstract int positionOffsetX();
	protected abstract int positionOffsetY();
}
