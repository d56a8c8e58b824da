package app.model;

import android.content.Context;

import java.time.DayOfWeek;
import java.time.format.TextStyle;

/**
 * 闹钟的重复日；value 1 到 7 是周一到周日，第 value - 1 位是设备上的重复位。
 */
public enum RepeatDay {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7);

    /**
     * For example WEDNESDAY is 3, so bit 2 and mask 4; Monday to Sunday together give 127.
     */
    public final int value;

    RepeatDay(int value) {
        this.value = value;
    }

    /**
     * The short name of the day in the language the context shows.
     */
    public static String getDayName(Context context, int value) {
        // DayOfWeek.of throws DateTimeException for values outside 1 to 7.
        return DayOfWeek.of(value).getDisplayName(TextStyle.SHORT,
                context.getResources().getConfiguration().getLocales().get(0));
    }
}
