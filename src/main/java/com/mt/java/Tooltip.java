/*
 * Sets global Swing tooltip behaviour. fix shows tooltips after 10 ms and keeps them up to 60
 * seconds. dark puts a grey background, white text, a black border and Theme.DEFAULT_FONT into the
 * UIManager defaults.
 */
package com.mt.java;

import javax.swing.BorderFactory;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class Tooltip {
	
	public static void fix() {
		ToolTipManager.sharedInstance().setDismissDelay(60000);
		ToolTipManager.sharedInstance().setInitialDelay(10);
	}
	
	public static void dark() {
		UIManager.put("ToolTip.background", new ColorUIResource(105, 105, 105));
		UIManager.put("ToolTip.foreground", new ColorUIResource(255, 255, 255));
		UIManager.put("ToolTip.border", BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		UIManager.put("ToolTip.font", Theme.DEFAULT_FONT);
	}
}
