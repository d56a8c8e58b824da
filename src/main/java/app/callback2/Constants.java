/*
 * Holds the shared integer constant defaultCode, which is fixed at 0 when the class loads.
 */
package app.callback2;

import java.util.HashMap;

public abstract class Constants {

    public static final int defaultCode;

    static {
        defaultCode = 0;
        new HashMap<>();
        new HashMap<>();
    }
}
