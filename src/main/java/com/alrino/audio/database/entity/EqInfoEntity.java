/*
 * Holds one equalizer preset: its name, owning tag, custom flag and index, and frequency and gain
 * values as integer lists.
 */
package com.alrino.audio.database.entity;

import java.util.List;

public class EqInfoEntity {
    private String name;
    /**
     * 所属mac
     */
    private String deviceTag;
    /**
     * 是否自定义
     */
    private boolean isCustom;
    /**
     * 自定义索引
     */
    private int customIndex;

    private List<Integer> freq;

    private List<Integer> gain;

    public String getDeviceTag() {
        return deviceTag;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    public List<Integer> getGain() {
        return gain;
    }

    /**
     * Unboxes the gain list into a float array of the same length, so [3, -2] becomes [3.0f,
     * -2.0f]. A null list or a null element throws NullPointerException.
     */
    public float[] getGainArray() {
        int size = gain.size();
        float[] result = new float[size];
        for (int i = 0; i < size; i++) {
            result[i] = gain.get(i);
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public void setCustom(boolean value) {
        isCustom = value;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public void setGain(List<Integer> gain) {
        this.gain = gain;
    }

    public void setName(String name) {
        this.name = name;
    }
}
