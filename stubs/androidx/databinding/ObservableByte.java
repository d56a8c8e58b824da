// Stands in for the data-binding library's ObservableByte (androidx.databinding:databinding-runtime is not served): a byte value holder.
package androidx.databinding;

public class ObservableByte {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private byte mValue;

    public ObservableByte(byte value) {
        mValue = value;
    }
}
