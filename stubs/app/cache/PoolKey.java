// Stands in for Glide's Poolable key of the array pool: a key that goes back to its pool when no longer needed.
package app.cache;

public interface PoolKey {
    void recycle();
}
