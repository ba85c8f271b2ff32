/*
 * Reads and writes settings whose type is set by the first letter of the key. Keys starting with b
 * are booleans stored as 1/0, i and u are integers, f are floats written with 4 passed to
 * Text.decimal, and any other key is plain text. Like INI, it holds the file text in memory
 * between load and save, and it clears and restores the read-only attribute in open and close.
 * Keys are matched by regular expressions built from the raw name, and get ignores sections.
 */
package com.mt.java.ini;

import com.mt.java.Decimal;
import com.mt.java.Text;
import com.mt.windows.Explorer;

import java.io.File;

public class SkyrimINI {
    private String path;
    private boolean readonly;
    private String data;
    
    public SkyrimINI(String path) {
        this.path = path;
        this.readonly = false;
        open();
        load();
    }
    
    public SkyrimINI(String path, boolean readonly) {
        this.path = path;
        this.readonly = readonly;
        open();
        load();
    }
    
    public String getPath() {
        return new File(path).getAbsolutePath();
    }
    
    /**
     * Returns null for every key while data is null. When a key is missing it returns a default:
     * false for b, 0L for i and u, 0.0f for f, "" for s, and null for anything else.
     */
    public Object get(String name) {
        if(data == null) return null;
        if(name.startsWith("b")) {
            // Only digits match, so "bX=true" returns false as if the key were missing. Any
            // positive number, such as "bX=2", returns true.
            String[] result = Text.search(name+"=([0-9]+)", data);
            if(result.length == 0) return false;
            if(Long.parseLong(result[0]) > 0) return true;
            return false;
        } else if(name.startsWith("i")) {
            String[] result = Text.search(name+"=(-?[0-9]+)", data);
            if(result.length == 0) return 0L;
            return Long.parseLong(result[0]);
        } else if(name.startsWith("u")) {
            String[] result = Text.search(name+"=(-?[0-9]+)", data);
            if(result.length == 0) return 0L;
            return Long.parseLong(result[0]);
        } else if(name.startsWith("f")) {
            // Accepts an optional fraction, so "fX=1.5" passes "1.5" to Decimal.convert and
            // "fX=-3" passes "-3".
            String[] result = Text.search(name+"=(-?[0-9]+(?:\\.[0-9]+)?)", data);
            if(result.length == 0) return 0.0f;
            return Decimal.convert(result[0]);
        } else {
            String[] result = Text.search(name+"=(.*)", data);
            if(result.length == 0) {
                if(name.startsWith("s")) return "";
                return null;
            }
            return result[0];
        }
    }
    
    public void set(String name, Object value) {
        set("", name, value);
    }
    
    /**
     * The value's runtime type must fit the prefix: b needs a Boolean and f needs a Float, or the
     * cast throws ClassCastException. For i and u, the value's text is parsed as a double first,
     * so both "2" and 2.6f are accepted.
     */
    public void set(String category, String name, Object value) {
        if(data == null) return;
                
        if(name.startsWith("b")) {
            boolean bValue = (Boolean)value;
            data = Text.replace(name+"=(.*)", name+"="+(bValue ? "1" : "0"), data);
        } else if(name.startsWith("i")) {
            long iValue = com.mt.java.Math.round(Double.parseDouble(value.toString()));
            data = Text.replace(name+"=(.*)", name+"="+iValue, data);
        } else if(name.startsWith("u")) {
            long uValue = com.mt.java.Math.round(Double.parseDouble(value.toString()));
            data = Text.replace(name+"=(.*)", name+"="+uValue, data);
        } else if(name.startsWith("f")) {
            String fValue = Text.decimal((Float)value, 4);
            data = Text.replace(name+"=(.*)", name+"="+fValue, data);
        } else {
            String sValue = value.toString();
            data = Text.replace(name+"=(.*)", name+"="+sValue, data);
        }
        
        // The presence check searches the whole text and not just the category. A key found in any
        // section therefore counts as present, and nothing is inserted.
        if(!category.isEmpty() && Text.search(name+"=(.*)", data).length == 0) {
            boolean write = false;
            String newData = ""; 
            
            // Insert the entry before the section that follows the given category
            for(String line : Text.lines(data)) {
                if(!write) {
                    if(line.trim().equals("["+category+"]")) write = true;
                } else if(line.trim().startsWith("[")) {
                    // Repeats the per-prefix conversion above, so the inserted line has the same
                    // format that the replacement would have written.
                    if(name.startsWith("b")) {
                        newData += name+"="+((Boolean)value ? "1" : "0");
                    } else if(name.startsWith("i")) {
                        newData += name+"="+com.mt.java.Math.round(Double.parseDouble(value.toString()));
                    } else if(name.startsWith("u")) {
                        newData += name+"="+com.mt.java.Math.round(Double.parseDouble(value.toString()));
                    } else if(name.startsWith("f")) {
                        newData += name+"="+Text.decimal((Float)value, 4);
                    } else {
                        newData += name+"="+value.toString();
                    }
                    newData += "\r\n";
                    write = false;
                }

                newData += line + "\r\n";
            } 
            
            data = newData;
            if(write) { // the category is the last one: add the name, set(name, value) writes the value
                // Every rebuilt line ends with CRLF, so "name=" starts a new last line. The
                // recursive call has an empty category, so it only replaces the value and does not
                // recurse again.
                data += name + "=";
                set(name, value);
            }
        }
    }
    
    /**
     * Drops every line in any section whose trimmed text begins with name=, and rejoins the rest
     * with CRLF.
     */
    public void remove(String name) {
        String newData = "";
        for(String line : Text.lines(data)) {
            if(!line.trim().startsWith(name+"=")) {              
                newData += line + "\r\n";
            }
        }
        data = newData;
    }

    
    public void open() {
        if(readonly) Explorer.setReadOnly(path, false);
    }
    
    public void load() {
        data = Explorer.read(path);
    }
    
    public void save() {
        Explorer.write(path, data);
    }
    
    public void close() {
        if(readonly) Explorer.setReadOnly(path, true);
    }

}
