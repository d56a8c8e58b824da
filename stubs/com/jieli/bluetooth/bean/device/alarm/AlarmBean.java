// Stands in for the RCSP SDK's alarm bean.
package com.jieli.bluetooth.bean.device.alarm;

import com.jieli.bluetooth.bean.base.AttrBean;

import java.nio.charset.StandardCharsets;

public class AlarmBean {
    private byte index;
    private byte hour;
    private byte min;
    private byte repeatMode;
    private boolean open;
    private String name;

    public byte getIndex() { return index; }
    public AlarmBean setIndex(byte index) { this.index = index; return this; }
    public byte getHour() { return hour; }
    public AlarmBean setHour(byte hour) { this.hour = hour; return this; }
    public byte getMin() { return min; }
    public AlarmBean setMin(byte min) { this.min = min; return this; }
    public byte getRepeatMode() { return repeatMode; }
    public AlarmBean setRepeatMode(byte repeatMode) { this.repeatMode = repeatMode; return this; }
    public boolean isOpen() { return open; }
    public AlarmBean setOpen(boolean open) { this.open = open; return this; }
    public String getName() { return name; }
    public AlarmBean setName(String name) { this.name = name; return this; }

    /** The alarm as an attribute: index only when deleting, else index, hour, min, repeat, open, name. */
    public static AttrBean toAttrbean(AlarmBean alarm, boolean delete) {
        if (delete) return new AttrBean((byte) 1, new byte[]{alarm.index});
        byte[] nameData = alarm.name == null ? new byte[0] : alarm.name.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[5 + nameData.length];
        data[0] = alarm.index;
        data[1] = alarm.hour;
        data[2] = alarm.min;
        data[3] = alarm.repeatMode;
        data[4] = (byte) (alarm.open ? 1 : 0);
        System.arraycopy(nameData, 0, data, 5, nameData.length);
        return new AttrBean((byte) 0, data);
    }
}
