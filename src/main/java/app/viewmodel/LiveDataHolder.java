package app.viewmodel;

/**
 * Keeps one LiveData reference, fixed once the holder is built.
 */
public final class LiveDataHolder {
    public final androidx.lifecycle.LiveData liveData;

    public LiveDataHolder(androidx.lifecycle.LiveData heldValue) {
        this.liveData = heldValue;
    }
}
