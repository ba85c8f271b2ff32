/*
 * Shows accumulated log text in a scrollable text area inside a window that docks to the right
 * edge of a given root frame. The constructor seeds the text and wires listeners both ways: moving
 * or resizing the root repositions this window, and moving this window drags the root along to its
 * left. Focus on the root brings this window to the front, and dispose() detaches the two
 * listeners added to the root.
 */
package com.mt.java.component;

import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultCaret;

@SuppressWarnings("serial")
public class JLogFrame extends JFrame {
	/**
	 * Frame this window docks to; when null, no position, seed text or listeners are set up.
	 */
	private javax.swing.JFrame root;
	
	private JTextArea txt;
	private JScrollPane txtpane;
	private WindowFocusListener focusListener;
	private ComponentListener componentListener;
	
	public JLogFrame() { }
	
	public JLogFrame(javax.swing.JFrame root, String backup) {
		this.root = root;
		
		if (root != null) {
			refreshPosition();
			// txt and txtpane must already exist here, built by setup(); the pane is 320 wide and
			// as tall as the root's content area.
			txtpane.setBounds(0, 0, 320, root.getContentPane().getHeight());
			
			txt.setText(backup);
			
			addWindowStateListener(new WindowStateListener() {

				@Override
				public void windowStateChanged(WindowEvent event) {
					if (event.getNewState() == javax.swing.JFrame.ICONIFIED) {
						restore();
					}
				}
			});
			
			addComponentListener(new ComponentListener() {
				
				@Override
				public void componentShown(ComponentEvent event) { }
				
				@Override
				public void componentResized(ComponentEvent event) { }
				
				@Override
				public void componentMoved(ComponentEvent event) {
					if (root != null) {
						// Mirror of refreshPosition: the root goes to this window's left, leaving
						// the 10-pixel gap when the root is not resizable, e.g. log at x 510 with
						// root width 400 gives root x 100.
						root.setLocation(getLocationOnScreen().x - root.getWidth() - (root.isResizable() ? 0 : 10),
								getLocationOnScreen().y);
					}
				}
				
				@Override
				public void componentHidden(ComponentEvent event) { }
			});
			
			// Kept in a field so dispose() can remove exactly this listener from the root.
			focusListener = new WindowFocusListener() {
				
				@Override
				public void windowLostFocus(WindowEvent event) { }
				
				@Override
				public void windowGainedFocus(WindowEvent event) {
					restore();
					toFront();
				}
			};
			
			componentListener = new ComponentListener() {
				
				@Override
				public void componentShown(ComponentEvent event) { }
				
				@Override
				public void componentResized(ComponentEvent event) {
					refreshPosition();
				}
				
				@Override
				public void componentMoved(ComponentEvent event) {
					refreshPosition();
				}
				
				@Override
				public void componentHidden(ComponentEvent event) { }
			};
			
			root.addWindowFocusListener(focusListener);
			root.addComponentListener(componentListener);
		}
	}
	
	@Override
	public int width() {
		return 0;
	}

	@Override
	protected int updateInterval() {
		return 0;
	}

	@Override
	protected void update() {
		
	}

	@Override
	protected String title() {
		return "MT Log";
	}

	@Override
	protected void setup() {
		// This window does not become the focused window when shown or clicked.
		setFocusableWindowState(false);
		
		txt = new JTextArea();
		txt.setFont(new Font("Tahoma", Font.PLAIN, 11));
		txt.setBackground(SystemColor.windowText);
		txt.setForeground(SystemColor.window);
        ((DefaultCaret) txt.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);

		txtpane = new JScrollPane();
		txtpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		txtpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		txtpane.setViewportView(txt);
		add(txtpane);
	}

	@Override
	protected int packExtraSize() {
		return 0;
	}

	@Override
	protected void open() {
		
	}

	@Override
	public int height() {
		return 0;
	}

	@Override
	protected boolean close() {
		return false;
	}
	
	public String log() {
		if (txt != null) {
			return txt.getText();
		}
		return "";
	}
	
	public void log(String text) {
		if (txt != null) {
			// Rebuilds the full text on every call; before setup() has created txt, the line is
			// dropped.
			txt.setText(txt.getText() + text + "\n");
		}
	}

	@Override
	public void dispose() {
		if (root != null) {
			root.removeWindowFocusListener(focusListener);
			root.removeComponentListener(componentListener);
		}
		
		super.dispose();
	}

	@Override
	protected boolean center() {
		return false;
	}

	/**
	 * Places this window at the root's right edge, 10 pixels further out when the root is not
	 * resizable; e.g. root at (100, 50), width 400, not resizable gives (510, 50).
	 */
	private void refreshPosition() {
		setLocation(root.getLocationOnScreen().x + root.getWidth() + (root.isResizable() ? 0 : 10),
				root.getLocationOnScreen().y);
	}

	@Override
	protected boolean resizeable() {
		return false;
	}

	@Override
	protected ImageIcon icon() {
		return null;
	}
}
