// Stands in for the data-binding library's ObservableLong (androidx.databinding:databinding-runtime is not served): a long value holder.
package androidx.databinding;

public class ObservableLong {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }
}
