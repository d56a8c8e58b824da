/*
 * Holds the total file count reported when a file browse starts; it reads 0 until setTotalFile
 * assigns it.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class StartFileBrowseResponse extends CommonResponse {

    private int totalFile;

    public int getTotalFile() {
        return totalFile;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public StartFileBrowseResponse setTotalFile(int totalFile) {
        this.totalFile = totalFile;
        return this;
    }

    @Override
    public String toString() {
        return "StartFileBrowseResponse{" +
                "totalFile" + totalFile +
                '}';
    }
}
