// Stands in for the data-binding library's ObservableDouble (androidx.databinding:databinding-runtime is not served): a double value holder.
package androidx.databinding;

public class ObservableDouble {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private double mValue;

    public ObservableDouble(double value) {
        mValue = value;
    }
}
