package app.callback2;

import com.google.gson.j_2;

public abstract class GsonHolder {

    /**
     * Single shared j_2 instance, created once when the class loads.
     */
    public static final j_2 GSON = new j_2();
}
