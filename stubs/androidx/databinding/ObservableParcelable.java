// Stands in for the data-binding library's ObservableParcelable (androidx.databinding:databinding-runtime is not served): a T value holder.
package androidx.databinding;

public class ObservableParcelable<T extends android.os.Parcelable> {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private T mValue;

    public ObservableParcelable(T value) {
        mValue = value;
    }
}
