/*
 * Requests and releases audio focus for playback and records the outcome as a small integer state
 * with a matching volume. The player calls updateFocus: it abandons focus when the player state is
 * 1 and requests focus when playback should start and focus isn't held. AudioFocusListener writes
 * later changes from the system back into this object. On SDK 26 and above, one AudioFocusRequest
 * is built and kept so that abandonFocus can release that same request. Lower levels use the
 * listener-based calls instead.
 */
package app.player2;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusManager {

    public final AudioManager audioManager;

    public final AudioAttributes audioConfig;

    /**
     * 1 is AudioManager.AUDIOFOCUS_GAIN. updateFocus only requests focus while this stays 1.
     */
    public final int focusGainType = 1;

    public final AudioFocusListener focusChangeListener;

    /**
     * 0 means no focus, 1 held, 2 transiently lost and 3 ducked. It is written through
     * setFocusState so that volume follows it.
     */
    public int focusState = 0;

    /**
     * The command reported in FocusInfo: 1 after gain, 0 after transient loss and -1 after
     * permanent loss. It starts at 1.
     */
    public int focusChange;

    /**
     * Built on first need at SDK 26 and above and kept afterwards, so abandonFocus releases
     * exactly what was requested.
     */
    public AudioFocusRequest focusRequest;

    /**
     * 1.0 normally and 0.2 while focusState is 3.
     */
    public float volume = 1.0f;

    /**
     * Receives focus snapshots. AudioFocusListener casts it to Player before calling it.
     */
    public FocusListener listener;

    public AudioFocusManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        audioConfig = AudioAttributes.DEFAULT;
        focusChangeListener = new AudioFocusListener(this);
        focusChange = 1;
        volume = 1.0f;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // getSystemService can return null, which is why every call below checks audioManager
        // first.
        audioManager = (AudioManager) applicationContext.getSystemService("audio");
    }

    /**
     * Does nothing when no focus is recorded, so repeated calls never reach AudioManager. When
     * the SDK level is at least 26 the stored request is used, and it is skipped if none was built.
     */
    public final void abandonFocus() {
        if (focusState == 0) {
            return;
        }
        if (Util.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = focusRequest;
            if (!(audioFocusRequest == null || audioManager == null)) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        } else {
            AudioManager audioManager2 = audioManager;
            if (audioManager2 != null) {
                audioManager2.abandonAudioFocus(focusChangeListener);
            }
        }
        // Runs on both paths, even when no system call was made because the manager or the request
        // was missing.
        setFocusState(0);
    }

    /**
     * Only a real change of state touches volume. Entering 3 ducks it to 0.2, and any other state
     * restores 1.0. For example, going from 3 to 2 sets 1.0, while setting 3 twice leaves volume
     * unchanged.
     */
    public final void setFocusState(int state) {
        if (focusState != state) {
            focusState = state;
            float newVolume = 1.0f;
            if (state == 3) {
                newVolume = 0.2f;
            }
            if (volume != newVolume) {
                volume = newVolume;
            }
        }
    }

    public final void updateFocus(int playerState, boolean playWhenReady) {
        int gainType = focusGainType;
        // focus is only held while the player is not idle (state 1)
        if (playerState == 1 || gainType != 1) {
            abandonFocus();
        } else if (playWhenReady && focusState != 1) {
            AudioFocusListener audioFocusListener = focusChangeListener;
            int result = 0;
            if (Util.SDK_INT >= 26) {
                // The request is built once and reused. It pauses instead of ducking when
                // the content type is speech (1).
                if (focusRequest == null) {
                    AudioFocusRequest.Builder builder;
                    if (focusRequest == null) {
                        builder = new AudioFocusRequest.Builder(gainType);
                    } else {
                        AudioFocusRequest audioFocusRequest = focusRequest;
                        Intrinsics.checkNotNull(audioFocusRequest);
                        builder = new AudioFocusRequest.Builder(audioFocusRequest);
                    }
                    boolean willPauseWhenDucked = audioConfig.contentType == 1;
                    builder.setAudioAttributes(audioConfig.getAudioAttributesV21().audioAttributes);
                    builder.setWillPauseWhenDucked(willPauseWhenDucked);
                    builder.setOnAudioFocusChangeListener(audioFocusListener);
                    focusRequest = builder.build();
                }
                AudioManager audioManager3 = audioManager;
                if (audioManager3 != null) {
                    AudioFocusRequest audioFocusRequest2 = focusRequest;
                    Intrinsics.checkNotNull(audioFocusRequest2);
                    result = audioManager3.requestAudioFocus(audioFocusRequest2);
                }
            } else {
                AudioManager audioManager4 = audioManager;
                if (audioManager4 != null) {
                    // Below SDK 26, the stream type is derived from the attributes' usage and the
                    // listener is registered directly with the request.
                    result = audioManager4.requestAudioFocus(audioFocusListener, Util.getStreamTypeForAudioUsage(audioConfig.usage), gainType);
                }
            }
            // 1 is AUDIOFOCUS_REQUEST_GRANTED. Any other result, including the 0 left when
            // audioManager is null, records no focus.
            if (result == 1) {
                setFocusState(1);
            } else {
                setFocusState(0);
            }
        }
    }
}
