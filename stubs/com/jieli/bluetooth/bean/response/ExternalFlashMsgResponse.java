// Stands in for the RCSP SDK's external flash info response.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

import java.util.Arrays;

public class ExternalFlashMsgResponse extends CommonResponse {
    private int flashSize;
    private int system;
    private int blockSize;
    private int sysStatus;
    private int cluster;
    private int fatSize;
    private String[] matchVersions;
    private int watchVersionCode;

    public int getFlashSize() { return flashSize; }
    public ExternalFlashMsgResponse setFlashSize(int value) { this.flashSize = value; return this; }
    public int getSystem() { return system; }
    public ExternalFlashMsgResponse setSystem(int value) { this.system = value; return this; }
    public int getBlockSize() { return blockSize; }
    public ExternalFlashMsgResponse setBlockSize(int value) { this.blockSize = value; return this; }
    public int getSysStatus() { return sysStatus; }
    public ExternalFlashMsgResponse setSysStatus(int value) { this.sysStatus = value; return this; }
    public int getCluster() { return cluster; }
    public ExternalFlashMsgResponse setCluster(int value) { this.cluster = value; return this; }
    public int getFatSize() { return fatSize; }
    public ExternalFlashMsgResponse setFatSize(int value) { this.fatSize = value; return this; }
    public String[] getMatchVersions() { return matchVersions; }
    public ExternalFlashMsgResponse setMatchVersions(String[] value) { this.matchVersions = value; return this; }
    public int getWatchVersionCode() { return watchVersionCode; }
    public ExternalFlashMsgResponse setWatchVersionCode(int value) { this.watchVersionCode = value; return this; }

    @Override
    public String toString() {
        return "ExternalFlashMsgResponse{flashSize=" + flashSize + ", blockSize=" + blockSize + ", matchVersions=" + Arrays.toString(matchVersions) + '}';
    }
}
