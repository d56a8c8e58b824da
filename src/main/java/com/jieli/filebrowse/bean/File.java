/*
 * Base node of a file tree built from FileStruct entries: each node links to its parent, and depth
 * and slash-separated paths are derived by walking those links. Subclasses supply the start index.
 */
package com.jieli.filebrowse.bean;

public abstract class File {
    private int level = 0;
    protected FileStruct fileStruct;
    private File parent;
    private boolean loadFinished;

    public void clean() {

    }

    public abstract int getStartIndex();

    public FileStruct getFileStruct() {
        return this.fileStruct;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.fileStruct.getName();
    }

    public File getParent() {
        return parent;
    }

    /**
     * Recurses up to the root; a root named A with a child B gives A/B.
     */
    public String getPathString() {
        if (this.parent == null) {
            return this.getName();
        }

        return this.parent.getPathString() + "/" + this.getName();
    }

    public boolean isFolder() {
        return !this.fileStruct.isFile();
    }

    public boolean isLoadFinished(boolean flag) {
        return this.loadFinished;
    }

    public void setFileStruct(FileStruct fileStruct) {
        this.fileStruct = fileStruct;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    /**
     * Level becomes the parent's plus one, so a root's child gets 1; parent must not be null.
     */
    public void setParent(File parent) {
        this.parent = parent;
        this.level = parent.level + 1;
    }
}
