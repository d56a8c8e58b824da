/*
 * Describes one equalizer entry: a preset mode, a gain array, a display name, a position index and
 * flags for selection and for a special "add" entry. Both value constructors leave gain null, so
 * gain is set only through setGain.
 */
package com.alrino.audio.data;

import java.util.Arrays;

import app.model.EqMode;

public class EqItem {
    private EqMode eqPreset;
    private boolean isChecked;
    /**
     * Null until setGain runs. The setter and getter pass the same array reference, so changes
     * made by a caller show up here.
     */
    private int[] gain;
    private String eqName;
    private int index;
    private boolean isAddEqItem;

    public String getEqName() {
        return eqName;
    }

    public EqMode getEqPreset() {
        return eqPreset;
    }

    public int[] getGain() {
        return gain;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAddEqItem() {
        return isAddEqItem;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEqName(String eqName) {
        this.eqName = eqName;
    }

    public void setEqPreset(EqMode eqPreset) {
        this.eqPreset = eqPreset;
    }

    public void setGain(int[] gain) {
        this.gain = gain;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsAddEqItem(boolean addEqItem) {
        isAddEqItem = addEqItem;
    }

    /**
     * Arrays.toString prints "null" when gain has not been set, so this never throws on a missing
     * array.
     */
    @Override
    public String toString() {
        return "EqItem{" +
                "eqPreset=" + eqPreset +
                ", isChecked=" + isChecked +
                ", gain=" + Arrays.toString(gain) +
                ", eqName='" + eqName + '\'' +
                ", index=" + index +
                ", isAddEqItem=" + isAddEqItem +
                '}';
    }

    /**
     * The only constructor that sets index.
     */
    public EqItem(EqMode eqPreset, boolean isChecked, boolean isAddEqItem, String eqName, int index) {
        this.eqPreset = eqPreset;
        this.isChecked = isChecked;
        this.isAddEqItem = isAddEqItem;
        this.eqName = eqName;
        this.index = index;
    }

    /**
     * Same as the five-argument form, but index stays 0.
     */
    public EqItem(EqMode eqPreset, boolean isChecked, boolean isAddEqItem, String eqName) {
        this.eqPreset = eqPreset;
        this.isChecked = isChecked;
        this.isAddEqItem = isAddEqItem;
        this.eqName = eqName;
    }

    /**
     * Leaves the preset, name and gain null and every flag false.
     */
    public EqItem() {
    }
}
