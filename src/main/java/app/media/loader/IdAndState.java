/*
 * Immutable pair of a non-null id string and a state code that EnumChecks validates on
 * construction, with equality, hashing and text all built from both fields.
 */
package app.media.loader;

public final class IdAndState {

    public final String id;

    public final int state;

    public IdAndState(int state, String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        checks.EnumChecks.checkEnumValue(state, "state");
        this.id = id;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, idAndState.id)) {
            return false;
        }
        return this.state == idAndState.state;
    }

    @Override
    public final int hashCode() {
        // Equal objects share id and state, so they always hash alike; the id's hash is scaled by
        // 31 before the state's hash is added.
        return layout.BlockLayoutData.hashOf(this.state) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + checks.EnumChecks.describe(this.state) + ")";
    }
}
