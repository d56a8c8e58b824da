package app.callback2;

import com.google.gson.Gson;

public abstract class GsonHolder {

    /**
     * Single shared Gson instance, created once when the class loads.
     */
    public static final Gson GSON = new Gson();
}
