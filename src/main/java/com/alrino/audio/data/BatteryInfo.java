/*
 * Carries battery levels and charging flags for the left unit, the right unit and the case, plus a
 * BatteryType, as a mutable holder filled through setters. The left and right levels are capped at
 * 100 when set, and the case level is stored as given.
 */
package com.alrino.audio.data;

import app.model.BatteryType;

public class BatteryInfo {
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;

    private boolean isLeftCharging;
    private boolean isRightCharging;
    private boolean isCaseCharging;

    /**
     * Stays null until setBatteryType is called, because no constructor sets it.
     */
    private BatteryType batteryType;

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public boolean isCaseCharging() {
        return isCaseCharging;
    }

    public boolean isLeftCharging() {
        return isLeftCharging;
    }

    public boolean isRightCharging() {
        return isRightCharging;
    }

    public void setBatteryType(BatteryType batteryType) {
        this.batteryType = batteryType;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public void setCaseCharging(boolean caseCharging) {
        isCaseCharging = caseCharging;
    }

    /**
     * Only the upper bound is enforced: 130 becomes 100, while a negative level is kept unchanged.
     * setRightBattery applies the same rule.
     */
    public void setLeftBattery(int leftBattery) {
        this.leftBattery = Math.min(leftBattery, 100);
    }

    public void setLeftCharging(boolean leftCharging) {
        isLeftCharging = leftCharging;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = Math.min(rightBattery, 100);
    }

    public void setRightCharging(boolean rightCharging) {
        isRightCharging = rightCharging;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "leftBattery=" + leftBattery +
                ", rightBattery=" + rightBattery +
                ", caseBattery=" + caseBattery +
                ", isLeftCharging=" + isLeftCharging +
                ", isRightCharging=" + isRightCharging +
                ", isCaseCharging=" + isCaseCharging +
                ", batteryType=" + batteryType +
                '}';
    }
}
