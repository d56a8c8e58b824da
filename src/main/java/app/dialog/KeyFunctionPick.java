package app.dialog;

/**
 * Arguments of a key-function pick, kept by OptionPickerDialog for its OK button: a is the key
 * settings screen, b the function list in wheel order, c the key side and d the press type.
 */
public final class KeyFunctionPick {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The arguments must follow the roles in the class comment. All four are untyped, so nothing
     * here checks them.
     */
    public KeyFunctionPick(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
