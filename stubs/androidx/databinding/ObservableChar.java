// Stands in for the data-binding library's ObservableChar (androidx.databinding:databinding-runtime is not served): a char value holder.
package androidx.databinding;

public class ObservableChar {
    /**
     * Unlike the library's class, there is no get, set or change notification.
     */
    private char mValue;

    public ObservableChar(char value) {
        mValue = value;
    }
}
