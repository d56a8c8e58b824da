// Stands in for the RCSP SDK's voice data bean.
package com.jieli.bluetooth.bean;

public class VoiceData {
    private int dataType;
    private int channel;
    private int format;
    private int sampleRate;
    private byte[] data;

    public int getDataType() {
        return dataType;
    }

    public VoiceData setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public VoiceData setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public int getFormat() {
        return format;
    }

    public VoiceData setFormat(int format) {
        this.format = format;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public VoiceData setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public VoiceData setData(byte[] data) {
        this.data = data;
        return this;
    }
}
