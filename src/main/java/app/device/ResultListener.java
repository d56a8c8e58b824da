/*
 * Single-method callback that takes any result object, which the receiver must cast to the type it
 * expects.
 */
package app.device;

/** 结果回调。 */
public interface ResultListener {
    void onResult(Object result);
}
