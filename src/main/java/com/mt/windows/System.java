/*
 * Static platform helpers: whether the machine runs a 64-bit OS and the default screen's size in
 * pixels.
 */
package com.mt.windows;

import java.awt.Toolkit;

public class System
{
	public static boolean is64BitWindows()
	{
		boolean result = false;

		if (java.lang.System.getProperty("os.name").contains("Windows"))
        {
			// A 64-bit Windows defines this variable even for a 32-bit JVM, whereas os.arch would
			// report the JVM's own width.
			result = (java.lang.System.getenv("ProgramFiles(x86)") != null);
        }
        else
        {
        	// Elsewhere the JVM architecture decides, e.g. "amd64" contains "64".
        	result = (java.lang.System.getProperty("os.arch").indexOf("64") != -1);
        }
		
		return(result);
	}
	
	public static int getWidth()
	{
		return((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth());
	}
	
	public static int getHeight()
	{
		return((int)Toolkit.getDefaultToolkit().getScreenSize().getHeight());
	}
}
