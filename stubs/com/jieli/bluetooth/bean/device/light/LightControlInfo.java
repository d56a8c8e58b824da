// Stands in for the RCSP SDK's light control bean (switch state, mode, colour).
package com.jieli.bluetooth.bean.device.light;

public class LightControlInfo {
    private int switchState;
    private int lightMode;
    private int color;

    public int getSwitchState() { return switchState; }
    public LightControlInfo setSwitchState(int switchState) { this.switchState = switchState; return this; }
    public int getLightMode() { return lightMode; }
    public LightControlInfo setLightMode(int lightMode) { this.lightMode = lightMode; return this; }
    public int getColor() { return color; }
    public LightControlInfo setColor(int color) { this.color = color; return this; }

    public byte[] toByteArray() {
        return new byte[]{(byte) switchState, (byte) lightMode, (byte) (color >> 16), (byte) (color >> 8), (byte) color};
    }
}
