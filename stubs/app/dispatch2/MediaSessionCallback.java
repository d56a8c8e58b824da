// Stands in for ExoPlayer's MediaPeriod.Callback as ProgressiveMediaPeriod calls it: asks for more loading.
package app.dispatch2;

public interface MediaSessionCallback {
    void onContinueLoadingRequested(PlayerCore source);
}
