// Stands in for Play services' RegisterListenerMethod/UnregisterListenerMethod: the registration record, the listener holder and the features it needs.
package api.internal;

public final class RegistrationSlot {
    public final Object record;
    public final Object holder;
    public final Object features;
    public final boolean available;

    public RegistrationSlot(Object record, Object holder, Object features, boolean available) {
        this.record = record;
        this.holder = holder;
        this.features = features;
        this.available = available;
    }
}
