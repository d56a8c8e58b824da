// Stands in for the RCSP SDK's alarm bell audition parameter.
package com.jieli.bluetooth.bean.device.alarm;

public class AuditionParam {
    private byte type;
    private byte dev;
    private int cluster;

    public byte getType() { return type; }
    public AuditionParam setType(byte type) { this.type = type; return this; }
    public byte getDev() { return dev; }
    public AuditionParam setDev(byte dev) { this.dev = dev; return this; }
    public int getCluster() { return cluster; }
    public AuditionParam setCluster(int cluster) { this.cluster = cluster; return this; }
}
