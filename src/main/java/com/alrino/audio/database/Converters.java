package com.alrino.audio.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores the EQ frequency and gain lists of eq_info as JSON text, e.g. [31,62,125].
 */
public class Converters {
    private static final Gson GSON = new Gson();

    public static String listIntToStr(List<Integer> list) {
        // Null stays null in both directions, so a missing list is stored as NULL and not as the
        // text "null".
        if (list == null) {
            return null;
        }
        return GSON.toJson(list);
    }

    public static List<Integer> strToListInt(String text) {
        if (text == null) {
            return null;
        }
        // The TypeToken keeps the element type, so the numbers come back as Integer rather than
        // Double.
        return GSON.fromJson(text, new TypeToken<List<Integer>>() {}.getType());
    }
}
