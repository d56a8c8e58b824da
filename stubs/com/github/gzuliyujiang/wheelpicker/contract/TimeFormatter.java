// Stands in for com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter (AndroidPicker WheelPicker, not served by the registry here).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface TimeFormatter {

    String formatHour(int hour);

    String formatMinute(int minute);

    String formatSecond(int second);
}
