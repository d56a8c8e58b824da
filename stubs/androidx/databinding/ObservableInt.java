// Stands in for the data-binding library's ObservableInt (androidx.databinding:databinding-runtime is not served): an int value holder.
package androidx.databinding;

public class ObservableInt {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }
}
