/*
 * Wraps one ProductViewHolder so ActionRunnable can disconnect that holder's client.
 */
package api.internal;

public final class ClientWrapper {
    public final ProductViewHolder client;

    public ClientWrapper(ProductViewHolder client) {
        this.client = client;
    }
}
