// Stands in for outside access to SpecialEffectsController.Operation's package-private cancel().
package androidx.fragment.app;

public final class SpecialEffectsAccess {
    public static void cancel(Object operation) {
        ((SpecialEffectsController.Operation) operation).cancel();
    }
}
