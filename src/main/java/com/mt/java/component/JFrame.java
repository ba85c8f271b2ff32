package com.mt.java.component;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.Timer;

/** Fenster ohne Layout: setup() baut den Inhalt im Konstruktor, run() zeigt das Fenster */
@SuppressWarnings("serial")
public abstract class JFrame extends javax.swing.JFrame {
	private Timer timer;
	
	public JFrame() {
		setTitle(title());
		new JPanel(this);
		// Like title() and icon(), called while constructing, before subclass fields are set.
		setResizable(resizeable());
		ImageIcon icon = icon();
		if (icon != null) {
			setIconImage(icon.getImage());
		}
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
	
	/** Zeigt das Fenster; ohne width()/height() ist es so groß wie sein Inhalt */
	public void run() {
		Dimension size = new Dimension(width(), height());
		// If either size is 0 or less, both grow to the farthest right and bottom edges of the
		// direct children. Width 0 with children reaching x=250 gives width 250.
		if (size.width <= 0 || size.height <= 0) {
			for (java.awt.Component component : getContentPane().getComponents()) {
				size.width = Math.max(size.width, component.getX() + component.getWidth());
				size.height = Math.max(size.height, component.getY() + component.getHeight());
			}
		}
		// packExtraSize() adds the same margin to both axes.
		getContentPane().setPreferredSize(new Dimension(size.width + packExtraSize(), size.height + packExtraSize()));
		pack();
		if (center()) {
			// A null parent centres the frame on the screen.
			setLocationRelativeTo(null);
		}
		open();
		// Unlike JDialog, the frame is shown even if open() disposed it. The timer starts after
		// showing.
		setVisible(true);
		if (updateInterval() > 0) {
			timer = new Timer(updateInterval(), event -> update());
			timer.start();
		}
	}
	
	/** Holt ein minimiertes Fenster zurück */
	public void restore() {
		// Clears only the ICONIFIED bit, so a maximized window comes back maximized.
		setExtendedState(getExtendedState() & ~ICONIFIED);
	}
	
	@Override
	public void dispose() {
		if (timer != null) {
			// Stops update() from firing on a closed frame.
			timer.stop();
		}
		super.dispose();
	}
	
	protected abstract String title();
	public abstract int width();
	public abstract int height();
	protected abstract void setup();
	protected abstract void open();
	/** Wird alle updateInterval() ms ausgeführt, wenn der Wert größer 0 ist */
	protected abstract void update();
	protected abstract int updateInterval();
	protected abstract int packExtraSize();
	/** true schließt das Fenster, false lässt es offen */
	protected abstract boolean close();
	protected abstract boolean center();
	protected abstract boolean resizeable();
	protected abstract ImageIcon icon();
}
