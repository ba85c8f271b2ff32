package com.mt.java.ini;

import com.mt.java.Text;
import com.mt.windows.Explorer;

import java.io.File;

public class ENBFX {
	
	/**
	 * Path of this ENBFX file
	 */
	private String path;
	/**
	 * Raw data of this ENBFX file
	 */
	private String data;
	
	public ENBFX(String path) {
		this.path = path;
		load();
	}
	
	public String getPath() {
		return new File(path).getAbsolutePath();
	}

	public Float getFloat(String name) {
		if (this.data == null) return null;
		// Only a "float name = d.ddd" declaration with one digit before the point matches, and
		// anything else returns null.
		String[] result = Text.search("float\\s+" + name + "\\s*=\\s*(-?[0-9]\\.[0-9]+)", this.data);
		if (result.length == 0) return null;
		// For example, "-1.25" becomes "-125", which is parsed as -125 and divided by 10 twice to
		// give -1.25.
		String pur = result[0].replace(".", "");
		float fResult = Float.parseFloat(pur);
		// Divide once per digit after the first one; a leading minus sign is not a digit
		for(int i = pur.startsWith("-") ? 2 : 1; i < pur.length(); i++) {
			fResult = fResult / 10f;
		}
		return fResult;
	}
	
	public void setFloat(String name, float value) {
		
		if (this.data == null) return;
		String fValue = Text.decimal(value, 1, 3);
		this.data = Text.replace("float\\s+" + name + "\\s*=\\s*(-?[0-9]\\.[0-9]+)", "float " + name + "=" + fValue, this.data);
	}
	
	/**
	 * Reads the ENBFX file and updates the data in the object
	 */
	public void load() {
		this.data = Explorer.read(path);
	}
	
	/**
	 * Saves any unsaved changes in the ENBFX file
	 */
	public void save() {
		Explorer.write(path, this.data);
	}
	
}
