/*
 * Pairs a java.time DayOfWeek with a display name in two public final fields that are set once in
 * the constructor.
 */
package com.alrino.audio.data;

import java.time.DayOfWeek;

public class RepeatItem {
    public final DayOfWeek dayOfWeek;
    public final String dayName;

    public RepeatItem(DayOfWeek dayOfWeek, String dayName) {
        this.dayOfWeek = dayOfWeek;
        this.dayName = dayName;
    }

}
