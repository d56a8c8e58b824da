// Stands in for Play services' registration pair (common.api.internal.zaci): the register and unregister sides of a listener registration.
package api.internal;

public final class RegistrationPair {
    public final RegistrationSlot first;
    public final RegistrationSlot second;

    public RegistrationPair(RegistrationSlot first, RegistrationSlot second) {
        this.first = first;
        this.second = second;
    }
}
