package app.viewmodel;

/**
 * Keeps one HeldValue reference, fixed once the holder is built.
 */
public final class LiveDataHolder {
    public final HeldValue liveData;

    public LiveDataHolder(HeldValue heldValue) {
        this.liveData = heldValue;
    }
}
