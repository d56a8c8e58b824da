/*
 * Holds one ItemView reference, fixed at construction.
 */
package app.dispatch;

public final class ViewRef {
    public final ItemView host;

    public ViewRef(ItemView itemView) {
        this.host = itemView;
    }
}
