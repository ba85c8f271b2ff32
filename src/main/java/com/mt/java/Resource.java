/*
 * Loads an icon from the classpath, turning dots into slashes: "com.mt.res" and "Icon.png" give
 * "/com/mt/res/Icon.png".
 */
package com.mt.java;

import javax.swing.ImageIcon;

public class Resource {
	/** Example: icon(Main.class, "com.mt.res", "Icon.png") */
	public static ImageIcon icon(Class<?> type, String packageName, String fileName) {
		return new ImageIcon(type.getResource("/" + packageName.replace('.', '/') + "/" + fileName));
	}
}
