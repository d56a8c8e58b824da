// Stands in for the device-manager module's battery model: left bud, right bud and case, in percent.
package com.galvozo.devicemanager.models;

public final class DevicePower {

    private final int leftPower;
    private final int rightPower;
    private final int casePower;

    public DevicePower(int leftPower, int rightPower, int casePower) {
        this.leftPower = leftPower;
        this.rightPower = rightPower;
        this.casePower = casePower;
    }

    public int getLeftPower() {
        return leftPower;
    }

    public int getRightPower() {
        return rightPower;
    }

    public int getCasePower() {
        return casePower;
    }

    @Override
    public String toString() {
        return "DevicePower{left=" + leftPower + ", right=" + rightPower + ", case=" + casePower + "}";
    }
}
