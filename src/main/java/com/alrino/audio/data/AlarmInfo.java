/*
 * Holds one alarm's settings (id, hour, minute, repeat days, ring and on/off flag) as a
 * Serializable object, and converts repeat days to and from a one-byte bit mask. In the mask, bit
 * i stands for the RepeatDay whose value is i + 1, and the two static converters map in opposite
 * directions over that same layout. The constructor, getters and setters store and return the
 * given list reference as is, with no copy.
 */
package com.alrino.audio.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.model.AlarmRing;
import app.model.RepeatDay;

public class AlarmInfo implements Serializable {
    private int id;
    private int hour;
    private int minute;
    private List<RepeatDay> repeatDays;
    private AlarmRing alarmRing;
    private boolean isChecked;

    public AlarmInfo(int id, int hour, int minute, List<RepeatDay> repeatDays, AlarmRing alarmRing, boolean isChecked) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
        this.repeatDays = repeatDays;
        this.alarmRing = alarmRing;
        this.isChecked = isChecked;
    }

    /**
     * Scans bits 0 to 6 only, so bit 7 is ignored. Example: byteValue 5 (binary 101) sets bits 0
     * and 2, giving the days with values 1 and 3, in ascending bit order.
     */
    public static List<RepeatDay> convertByteToRepeatDays(byte byteValue) {
        List<RepeatDay> repeatDays = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            // 检查当前位是否设置为1
            if ((byteValue & (1 << i)) != 0) {
                // 从1开始
                int value = i + 1;
                // Fallback when no RepeatDay has the computed value, so an unmatched bit still
                // adds MONDAY rather than being skipped.
                RepeatDay day = RepeatDay.MONDAY;

                for (RepeatDay value1 : RepeatDay.values()) {
                    if (value1.value == value) {
                        day = value1;
                        break;
                    }
                }
                // 添加到重复日列表
                repeatDays.add(day);
            }
        }

        return repeatDays;
    }

    /**
     * A null list gives 0, and duplicates set the same bit once. Example: days with values 1 and 3
     * give 1 | 4 = 5.
     */
    public static byte convertRepeatDaysToByte(List<RepeatDay> repeatDays) {
        byte result = 0;
        if (repeatDays != null) {
            // 遍历列表设置相应的位
            for (RepeatDay day : repeatDays) {
                int value = day.value;
                // 设置第(value - 1)位
                result |= (byte) (1 << value - 1);
            }
        }
        return result;
    }

    public AlarmRing getAlarmRing() {
        return alarmRing;
    }

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public int getMinute() {
        return minute;
    }

    public List<RepeatDay> getRepeatDays() {
        return repeatDays;
    }

    public void setAlarmRing(AlarmRing alarmRing) {
        this.alarmRing = alarmRing;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setRepeatDays(List<RepeatDay> repeatDays) {
        this.repeatDays = repeatDays;
    }

    @Override
    public String toString() {
        return "AlarmInfo{" +
                "id=" + id +
                ", hour=" + hour +
                ", minute=" + minute +
                ", repeatDays=" + repeatDays +
                ", alarmRing=" + alarmRing +
                ", isChecked=" + isChecked +
                '}';
    }
}
