/*
 * One Handler class that serves six jobs, chosen by the int a_4 fixed at construction. Mode 0 runs
 * a pending media play/pause for a MediaSessionCompat callback, 1 does nothing, 2 delivers dialog
 * button clicks and dismissals, 3 manages client messengers for MessengerServerService, 4 feeds
 * buffers to a codec on this handler's thread, and any other value drives a Bluetooth client. The
 * owner b is cast according to the mode, so an owner of the wrong type fails with
 * ClassCastException.
 */
package android.support.v4.media.session;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import bluetooth.BluetoothClient;
import codec.CodecWrapper;
import codec.CryptoBuffer;
import app.bluetooth.BluetoothConstants;
import app.core2.DebugLog;

import androidx.media.MediaSessionManager;

import com.blankj.utilcode.util.MessengerServerService;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

public final class l_2 extends Handler {
    /**
     * Mode code; every branch of handleMessage depends on it.
     */
    public final int a_4;
    /**
     * Owner, cast per mode; in mode 2 it is a WeakReference to the dialog.
     */
    public final Object b;

    public l_2(Object owner, Looper looper, int type) {
        super(looper);
        this.a_4 = type;
        this.b = owner;
    }

    /**
     * Uses the no-argument Handler constructor, so it binds to the calling thread's Looper and
     * needs one there. The dialog is held weakly so this handler does not keep it alive; if the
     * dialog has been collected, onClick receives null.
     */
    public l_2(DialogInterface dialog) {
        this.a_4 = 2;
        this.b = new WeakReference<>(dialog);
    }

    /**
     * Also bound to the calling thread's Looper.
     */
    public l_2(MessengerServerService service) {
        this.a_4 = 3;
        this.b = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.a_4) {
            case 0:
                // Only what 1 is handled; other codes are ignored.
                if (msg.what == 1) {
                    MediaSessionCompat.MediaSessionImpl mediaSessionCallback;
                    Handler callbackHandler;
                    Object genericCallbackObject;
                    // The session, callback and handler are read together under the callback's
                    // lock and then used outside it, so the play/pause work does not run while the
                    // lock is held.
                    synchronized (((MediaSessionCompat.Callback) this.b).mLock) {
                        mediaSessionCallback = ((MediaSessionCompat.Callback) this.b).mSessionImpl.get();
                        genericCallbackObject = this.b;
                        callbackHandler = ((MediaSessionCompat.Callback) genericCallbackObject).mCallbackHandler;
                    }
                    // Acts only if the session still exists, this callback is still its current
                    // one, and a callback handler is set. The controller info from msg.obj is set
                    // just for the call and reset to null afterwards.
                    if (mediaSessionCallback != null && (MediaSessionCompat.Callback) genericCallbackObject == mediaSessionCallback.getCallback()) {
                        if (callbackHandler != null) {
                            mediaSessionCallback.setCurrentControllerInfo((MediaSessionManager.RemoteUserInfo) msg.obj);
                            ((MediaSessionCompat.Callback) this.b).handleMediaPlayPauseIfPendingOnHandler(mediaSessionCallback, callbackHandler);
                            mediaSessionCallback.setCurrentControllerInfo(null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Mode 1 only checks that the owner is non-null.
                this.b.getClass();
                return;
            case 2:
                switch (msg.what) {
                    // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
                    // BUTTON_NEUTRAL. msg.obj must be the click listener, and msg.what is passed
                    // on as the button.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) this.b).get(), msg.what);
                        return;
                    // what 1 carries the dialog to dismiss in msg.obj.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        return;
                    default:
                        return;
                }
            case 3:
                switch (msg.what) {
                    // what 0 registers the reply messenger under the client id in arg1; what 1
                    // removes the entry for that id.
                    case 0:
                        ((MessengerServerService) this.b).a_4.put(msg.arg1, msg.replyTo);
                        return;
                    case 1:
                        ((MessengerServerService) this.b).a_4.remove(Integer.valueOf(msg.arg1));
                        return;
                    // what 2 hands the message to the service. It then logs the subscriber entry
                    // named by the MESSENGER_UTILS string in the data bundle, when both the bundle
                    // and the string exist.
                    case 2:
                        MessengerServerService service = (MessengerServerService) this.b;
                        service.a(msg);
                        BaseBundle data = msg.getData();
                        if (data != null) {
                            String id = data.getString("MESSENGER_UTILS");
                            if (id != null) {
                                DebugLog.log(MessengerServerService.subscribers.get(id));
                                return;
                            }
                        }
                        return;
                    // Unknown codes fall back to Handler's default handling.
                    default:
                        super.handleMessage(msg);
                        return;
                }
            case 4:
                CodecWrapper wrapper = (CodecWrapper) this.b;
                ArrayDeque pool = CodecWrapper.paramsPool;
                wrapper.getClass();
                CryptoBuffer params = null;
                // what 0 queues a plain input buffer, what 1 a secure one, and what 2 signals that
                // a flush is done. Codec runtime exceptions and unknown codes are stored in
                // pendingError instead of being thrown on the handler thread.
                switch (msg.what) {
                    case 0: {
                        params = (CryptoBuffer) msg.obj;
                        int index = params.index;
                        int offset = params.offset;
                        int size = params.size;
                        long presentationTimeUs = params.presentationTimeUs;
                        int flags = params.flags;
                        try {
                            wrapper.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
                        } catch (RuntimeException e) {
                            wrapper.pendingError.set(e);
                        }
                        break;
                    }
                    case 1: {
                        params = (CryptoBuffer) msg.obj;
                        int index = params.index;
                        int offset = params.offset;
                        MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                        long presentationTimeUs = params.presentationTimeUs;
                        int flags = params.flags;
                        try {
                            // When needsLock is set, secure queueing holds the static codecLock,
                            // which serialises it across all wrappers.
                            if (wrapper.needsLock) {
                                synchronized (CodecWrapper.codecLock) {
                                    wrapper.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
                                }
                            } else {
                                wrapper.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            wrapper.pendingError.set(e);
                        }
                        break;
                    }
                    case 2:
                        // Opens the condition that a flush waiter blocks on; no parameter object
                        // goes back to the pool in this case.
                        wrapper.flushCondition.open();
                        break;
                    default:
                        IllegalStateException illegalStateException = new IllegalStateException(String.valueOf(msg.what));
                        wrapper.pendingError.set(illegalStateException);
                        break;
                }
                // handled parameter objects go back to the shared pool
                if (params != null) {
                    // Synchronises on the static deque because every wrapper shares it.
                    synchronized (pool) {
                        pool.add(params);
                    }
                }
                return;
            default:
                // Bluetooth mode: what 17 sends msg.obj as bytes, what 18 opens a connection to
                // the stored device, and any other code is ignored.
                switch (msg.what) {
                    case 17:
                        BluetoothClient.send((byte[]) msg.obj);
                        break;
                    default:
                        if (msg.what != 18) {
                            return;
                        }
                        BluetoothDevice device = BluetoothClient.device;
                        if (device == null) {
                            return;
                        }
                        device.getAddress();
                        try {
                            // Opens an insecure RFCOMM socket to the serial-port service UUID and
                            // connects. On an IOException the client is reset with true, and the
                            // error is reported as "3-" followed by the exception message.
                            BluetoothClient.socket = BluetoothClient.device.createInsecureRfcommSocketToServiceRecord(BluetoothConstants.SERIAL_UUID);
                            BluetoothClient.device.getAddress();
                            BluetoothClient.connect();
                            return;
                        } catch (IOException e) {
                            e.toString();
                            BluetoothClient.reset(true);
                            e.printStackTrace();
                            BluetoothClient.reportError("3-" + e.getMessage());
                            return;
                        }
                }
                return;
        }
    }
}
