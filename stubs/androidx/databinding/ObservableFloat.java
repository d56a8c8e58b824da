// Stands in for the data-binding library's ObservableFloat (androidx.databinding:databinding-runtime is not served): a float value holder.
package androidx.databinding;

public class ObservableFloat {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }
}
