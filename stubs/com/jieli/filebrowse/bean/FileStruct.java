// Stands in for the file-browse module's file entry bean.
package com.jieli.filebrowse.bean;

public class FileStruct {
    private String name;
    private boolean file;

    public String getName() { return name; }
    public FileStruct setName(String name) { this.name = name; return this; }
    public boolean isFile() { return file; }
    public FileStruct setFile(boolean file) { this.file = file; return this; }
}
