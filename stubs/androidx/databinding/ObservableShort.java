// Stands in for the data-binding library's ObservableShort (androidx.databinding:databinding-runtime is not served): a short value holder.
package androidx.databinding;

public class ObservableShort {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private short mValue;

    public ObservableShort(short value) {
        mValue = value;
    }
}
