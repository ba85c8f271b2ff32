/*
 * Keeps the whole text of a key=value settings file in memory as one string and edits it there,
 * with optional [section] headers. The constructors clear the file's read-only attribute when
 * asked to, then read the file. get, exists, set and remove work only on that string, and save
 * writes it back. close then restores the read-only attribute, so the intended order is construct,
 * edit, save, close.
 */
package com.mt.java.ini;

import com.mt.java.Text;
import com.mt.windows.Explorer;

import java.io.File;
import java.util.regex.Pattern;

public class INI {
    private String path;
    /**
     * When true, open clears the file's read-only attribute and close sets it again.
     */
    private boolean readonly;
    /**
     * The whole file text; while it is null, the key-only get returns "" and set does nothing.
     */
    private String data;
    
    public INI(String path) {
        this.path = path;
        this.readonly = false;
        open();
        load();
    }
    
    public INI(String path, boolean readonly) {
        this.path = path;
        this.readonly = readonly;
        open();
        load();
    }
    
    public String getPath() {
        return new File(path).getAbsolutePath();
    }
    
    /**
     * Ignores sections: in multiline mode it takes the first line anywhere that starts exactly
     * with name= (no blanks before the '='). For data "[A]\nx=1\n[B]\nx=2", get("x") gives "1".
     */
    public String get(String name) {
        if(data == null) return "";
        String[] result = Text.search("(?m)^"+Pattern.quote(name)+"=(.*)", data);
        if(result.length == 0) return "";
        return result[0];
    }
    
    public String get(String category, String name) {
        return get(category, name, "");
    }
    
    /**
     * Reads only between a line that trims to [category] and the next header; inside that range a
     * line must start with the name, and blanks around '=' are allowed. If the value ends with
     * post, that suffix is cut off, so "100 ms" with post " ms" gives "100".
     */
    public String get(String category, String name, String post) {
        boolean read = false;
        for(String line : Text.lines(data)) {
            if(line.trim().equals("["+category+"]")) read = true;
            else if(line.trim().startsWith("[")) read = false;
            
            if(read) {
                String[] result = Text.search("^" + Pattern.quote(name) + " *= *(.*)", line);
                if(result.length > 0) {
                    if(post.isEmpty() || !result[0].endsWith(post)) {
                        result[0] = result[0].trim();
                    } else {
                        result[0] = result[0].trim().substring(0, result[0].trim().length()-post.length());
                    }
                    return result[0];
                }
            }
        }
        return "";
    }
    
    public void set(String name, String value) {
        set("", name, value);
    }
    
    public void set(String category, String name, String value) {
        set(category, name, value, "");        
    }
    
    /**
     * Tries an in-place replacement first, then inserts the entry under the category if it is
     * still missing. The written line always has the form name=value+post, with no blanks around
     * '='.
     */
    public void set(String category, String name, String value, String post) {
        if(data == null) return;
        String sValue = value.toString();
        // Only the entry in the given category: the lines from its header up to the entry, none of them a header
        String section = category.isEmpty() ? "(?m)^()" : "(?m)(^[ \\t]*\\[" + Pattern.quote(category) + "\\][ \\t]*\\R(?:(?![ \\t]*\\[).*\\R)*?)";
        // Group 1 holds the header and the lines before the entry, and "$1" puts them back. With
        // an empty category, ^() matches at a line start, so any unsectioned name= line is the
        // target.
        data = Text.replace(section+Pattern.quote(name)+" *= *(.*)", "$1"+name+"="+sValue+post, data);
        // With an empty category nothing is inserted, and if no header matches the category, the
        // loop never starts writing and the entry is dropped.
        if(!category.isEmpty() && !exists(category, name, post)) {
            boolean write = false;
            String newData = ""; 
            
            // Insert the entry before the section that follows the given category
            for(String line : Text.lines(data)) {
                // Rebuilds the text with CRLF after every line, so line endings become CRLF. For
                // "[A]\r\nx=1\r\n[B]", set("A","y","2") gives "[A]\r\nx=1\r\ny=2\r\n[B]\r\n".
                if(!write) {
                    if(line.trim().equals("["+category+"]")) write = true;
                } else if(line.trim().startsWith("[")) {
                    newData += name+"="+value.toString() + post + "\r\n";
                    write = false;
                }

                newData += line + "\r\n";
            } 
            if(write) newData += name+"="+value.toString() + post + "\r\n"; // the category is the last one
            
            data = newData;
        }
    }
    
    public boolean exists(String name) {
        if(data == null) return false;
        String[] result = Text.search("(?m)^"+Pattern.quote(name)+"=(.*)", data);
        if(result.length == 0) return false;
        return true;
    }
    
    public boolean exists(String category, String name) {
        return exists(category, name, "");
    }
    
    /**
     * Reports only whether the name appears inside the category; post has no effect on the result.
     */
    public boolean exists(String category, String name, String post) {
        boolean read = false;
        for(String line : Text.lines(data)) {
            if(line.trim().equals("["+category+"]")) read = true;
            else if(line.trim().startsWith("[")) read = false;
            
            if(read) {
                String[] result = Text.search("^" + Pattern.quote(name) + " *= *(.*)", line);
                if(result.length > 0) return true;
            }
        }
        return false;
    }
    
    /**
     * Drops every line in every section whose trimmed text begins with name=, then rejoins the
     * rest with CRLF. Key names are compared whole, so removing "x" keeps "xy=".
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
    
    /**
     * Writes a copy named like the original into folderPath, adding a backslash separator if it is
     * missing; path is not changed.
     */
    public void save(String folderPath) {
        Explorer.write(folderPath+(folderPath.endsWith("\\") ? "" : "\\")+Explorer.getFilename(path), data);
    }
    
    public void close() {
        if(readonly) Explorer.setReadOnly(path, true);
    }
}
