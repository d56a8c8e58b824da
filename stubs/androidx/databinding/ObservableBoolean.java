// Stands in for the data-binding library's ObservableBoolean (androidx.databinding:databinding-runtime is not served): a boolean value holder.
package androidx.databinding;

public class ObservableBoolean {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }
}
