/*
 * Holds how audio input is supplied to the device: an input way code, a function code, optional
 * extra bytes and an optional file path. Values are set and read back through plain setters and
 * getters, with no checks. The constants give the known values for inputWay and funCode. toString
 * prints the contents of extendData, not its reference.
 */
package com.jieli.bluetooth.bean;

import java.util.Arrays;

/**
 * 输入方式数据
 */

public class InputWay {

    /**
     * Values for inputWay.
     */
    public static final int WAY_SC0_INPUT = 0x00;//原始音频数据（SC0编码）
    public static final int WAY_SPEEX_INPUT = 0x01;//Speex音频数据

    /**
     * Values for funCode.
     */
    public static final int FUN_VOICE_CHAT = 0X00;//语音聊天
    public static final int FUN_VOICE_STREAM = 0X01;//语音流输入

    private int inputWay;//输入方式
    private int funCode;//功能码
    private byte[] extendData;//附加数据
    private String filePath;//文件输入路径

    public byte[] getExtendData() {
        return extendData;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFunCode() {
        return funCode;
    }

    public int getInputWay() {
        return inputWay;
    }

    public void setExtendData(byte[] extendData) {
        this.extendData = extendData;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFunCode(int funCode) {
        this.funCode = funCode;
    }

    public void setInputWay(int inputWay) {
        this.inputWay = inputWay;
    }

    @Override
    public String toString() {
        return "InputWay{" +
                "inputWay=" + inputWay +
                ", funCode=" + funCode +
                ", extendData=" + Arrays.toString(extendData) +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
