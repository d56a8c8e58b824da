// Stands in for the file-browse module's manager: holds the operators that send browse and lyric commands.
package com.jieli.filebrowse;

import com.jieli.bluetooth.tool.FileBrowseOperatorImpl;
import com.jieli.bluetooth.tool.LrcReadOperatorImpl;

public class FileBrowseManager {
    private static volatile FileBrowseManager instance;
    private FileBrowseOperatorImpl mFileBrowseOperator;
    private LrcReadOperatorImpl mLrcReadOperator;

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) instance = new FileBrowseManager();
            }
        }
        return instance;
    }

    public void setFileBrowseOperator(FileBrowseOperatorImpl operator) {
        this.mFileBrowseOperator = operator;
    }

    public void setLrcReadOperator(LrcReadOperatorImpl operator) {
        this.mLrcReadOperator = operator;
    }
}
