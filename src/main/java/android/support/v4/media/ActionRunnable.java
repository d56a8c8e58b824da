/*
 * Packs one of many small deferred actions into a single Runnable: a constructor stores a kind
 * code and two untyped arguments, and run() switches on the kind, casts the arguments to the types
 * that branch expects and performs the action. The branches complete task continuations, notify
 * completion listeners, handle sign-in and connection results for API clients, log executor
 * failures, stop an activity by reflection and fail a work future. Others show toasts, start a
 * foreground service and send Bluetooth data. All fields are final, so an instance can be handed
 * to any executor or handler and run there, and kinds not listed fall through to a plain return.
 */
package android.support.v4.media;

import com.google.android.gms.common.internal.IAccountAccessor;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.work.Worker;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.common.api.Api;

import com.blankj.utilcode.util.ThreadUtils;


import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.luck.picture.lib.magical.MagicalView;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.service.MusicService;




import app.core2.DebugLog;
import app.bluetooth.FirmwareUpgrader;
import bluetooth.BluetoothClient;

import androidx.work.impl.utils.futures.SettableFuture;

import googleapi.ClientCallbacks;
import api.internal.ListenerHolder;
import api.internal.EventCallback;
import api.internal.ProductViewHolder;
import api.internal.SignInClientImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;













import tasks.CompletionListener;
import com.google.android.gms.tasks.Continuation;
import tasks.TaskCallbackHolder;
import com.google.android.gms.tasks.RuntimeExecutionException;
import tasks.TaskImpl;






public final class ActionRunnable implements Runnable {
    /**
     * Second argument, whose type depends on kind: a TaskCallbackHolder for kind 19, the toast
     * message String for 24, the sign-in coordinator for 17.
     */
    public final Object debugInfo;
    // Selects which action run() performs on the stored arguments.
    public final int kind;
    /**
     * First argument, also typed by kind: the source TaskImpl for 19 and 20, the Context for 24,
     * the wrapped Runnable for 12 and 13.
     */
    public final Object viewHolder;

    /**
     * Takes (debugInfo, kind, viewHolder), while the other constructor takes (viewHolder,
     * debugInfo, kind), so callers must match the argument order of the constructor they pick.
     */
    public ActionRunnable(Object object, int n, Object object2) {
        this.kind = n;
        this.debugInfo = object;
        this.viewHolder = object2;
    }

    /**
     * Kind 19 completes the holder's target task from the state of the source task in viewHolder.
     * A cancelled source cancels the target. Otherwise the continuation step runs, any exception
     * becomes the target's failure, and success completes the target with a null result. Listeners
     * are flushed only after the lock is released, so they run without holding target.lock.
     */
    private final void runFutureCompletion() {
        if (((TaskImpl) viewHolder).cancelled) {
            TaskImpl target = (TaskImpl) ((TaskCallbackHolder) debugInfo).target;
            synchronized (target.lock) {
                // A target that is already complete is left untouched and its listeners are not
                // flushed again.
                if (target.complete) {
                    return;
                }
                target.complete = true;
                target.cancelled = true;
            }
            target.listeners.flush(target);
            return;
        }
        try {
            ((Continuation) ((TaskCallbackHolder) debugInfo).handle).getClass();
        } catch (RuntimeExecutionException ex) {
            if (ex.getCause() instanceof Exception) {
                ((TaskImpl) ((TaskCallbackHolder) debugInfo).target).setException((Exception) ex.getCause());
                return;
            }
            ((TaskImpl) ((TaskCallbackHolder) debugInfo).target).setException(ex);
            return;
        } catch (Exception ex) {
            ((TaskImpl) ((TaskCallbackHolder) debugInfo).target).setException(ex);
            return;
        }
        TaskImpl target = (TaskImpl) ((TaskCallbackHolder) debugInfo).target;
        synchronized (target.lock) {
            // Unlike the cancel path, which returns quietly on an already complete target, this
            // path calls checkNotComplete before marking the target complete.
            target.checkNotComplete();
            target.complete = true;
            target.result = null;
        }
        target.listeners.flush(target);
    }

    /**
     * Kind 20 hands the source task in viewHolder to the CompletionListener stored as the holder's
     * target, and skips the call when that listener is null. The check and the call both happen
     * under the monitor of the holder's handle, so they are serialized with any other code that
     * locks that object.
     */
    private final void dispatchCallback() {
        synchronized (((TaskCallbackHolder) debugInfo).handle) {
            Object target = ((TaskCallbackHolder) debugInfo).target;
            if ((CompletionListener) target != null) {
                ((CompletionListener) target).onComplete((TaskImpl) viewHolder);
            }
        }
    }

    @Override
    public final void run(){
        // Every branch casts its fields without checking, so an instance built with arguments that
        // don't fit its kind fails here with a ClassCastException, not at construction.
        switch (kind) {
            default: {
                return;
            }
            case 25:
                DebugLog.report(viewHolder);
                throw null;
            case 24: {
                // Kind 24 builds the toast from the application context rather than the context
                // passed in.
                Context context = (Context)this.viewHolder;
                String message = (String) this.debugInfo;
                // Shows a short toast.
                Toast.makeText(context.getApplicationContext(), message, 0).show();
                return;
            }
            case 23: {
                // Kind 23 delivers the stored Throwable to the ThreadUtils task's onFail callback.
                Throwable error = (Throwable) this.viewHolder;
                ThreadUtils.Task task = (ThreadUtils.Task) this.debugInfo;
                task.getClass();
                task.onFail(error);
                return;
            }
            case 22: {
                MagicalView magicalView = (MagicalView) this.debugInfo;
                // Kind 22 needs an array of at least two ints, passed in order as the first two
                // arguments of changeRealScreenHeight.
                int[] position = (int[]) this.viewHolder;
                magicalView.changeRealScreenHeight(position[0], position[1], false);
                return;
            }
            case 21: {
                return;
            }
            case 20:
                dispatchCallback();
                return;
            case 19:
                runFutureCompletion();
                return;
            case 18:
                debugInfo.getClass();
                return;
            case 17: {
                // Kind 17 processes a sign-in response. A failed sign-in is reported as is. A
                // successful one still fails if the resolve-account result inside it failed;
                // otherwise it yields an IAccountAccessor that is stored on the connection
                // callbacks together with the coordinator's scopes. Every path ends by
                // disconnecting the sign-in client.
                SignInClientImpl coordinator = (SignInClientImpl) this.debugInfo;
                zak response = (zak) this.viewHolder;
                ConnectionResult signInResult = response.zaa();
                if (signInResult.isSuccess()) {
                    zav resolveResponse = response.zab();
                    com.bumptech.glide.d_2.v(resolveResponse);
                    ConnectionResult connectionResult = resolveResponse.zaa();
                    if (!connectionResult.isSuccess()) {
                        String resultText = String.valueOf(connectionResult);
                        Exception failure = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), failure);
                        coordinator.connectionManager.onFailure(connectionResult);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    ClientCallbacks callbacks = coordinator.connectionManager;
                    IAccountAccessor accessor = null;
                    // The accessor binder may be absent; then accessor stays null and the failure
                    // branch below runs.
                    IBinder iBinder = resolveResponse.zab() != null ? resolveResponse.zab().asBinder() : null;
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        // An in-process implementation is used directly; otherwise the binder is
                        // wrapped in a proxy.
                        accessor = queryLocalInterface instanceof IAccountAccessor ? (IAccountAccessor) queryLocalInterface : IAccountAccessor.Stub.asInterface(iBinder);
                    }
                    callbacks.getClass();
                    Set set;
                    if (accessor != null && (set = coordinator.scopes) != null) {
                        callbacks.accessor = accessor;
                        callbacks.scopes = set;
                        // The remote service is fetched here only if the connection has already
                        // succeeded. Otherwise kind 15 fetches it when the connection result
                        // arrives, because it checks for this stored accessor, so whichever of the
                        // two runs second makes the call.
                        if (callbacks.connected) {
                            callbacks.client.getRemoteService(accessor, set);
                        }
                    } else {
                        // Reached when either the accessor or the coordinator's scopes are
                        // missing; both are required.
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.onFailure(new ConnectionResult(4));
                    }
                } else {
                    coordinator.connectionManager.onFailure(signInResult);
                }
                coordinator.signInClient.disconnect();
                return;
            }
            case 16: {
                ListenerHolder holder = (ListenerHolder)this.viewHolder;
                EventCallback notifier = (EventCallback)this.debugInfo;
                Object result = holder.listener;
                if (result == null) {
                    notifier.getClass();
                }
                else {
                    try {
                        notifier.notifyListener(result);
                    }
                    catch (RuntimeException ex) {
                        notifier.getClass();
                        throw ex;
                    }
                }
                return;
            }
            case 15: {
                // Kind 15 applies a connection result to the connection registered under
                // callbacks.apiKey. When none is registered the result is dropped, since each
                // break here just leaves the switch and the method returns.
                ClientCallbacks callbacks = (ClientCallbacks)this.debugInfo;
                ProductViewHolder connection = callbacks.manager.clients.get(callbacks.apiKey);
                if (connection == null) break;
                ConnectionResult connectionResult = (ConnectionResult)this.viewHolder;
                // On success, clients that need sign-in wait for the accessor stored by kind 17,
                // while other clients request the remote service at once with no accessor.
                if (connectionResult.isSuccess()) {
                    callbacks.connected = true;
                    if (callbacks.client.requiresSignIn()) {
                        IAccountAccessor accessor;
                        if (!callbacks.connected || (accessor = callbacks.accessor) == null) break;
                        callbacks.client.getRemoteService(accessor, callbacks.scopes);
                        break;
                    }
                    try {
                        Api.Client client = ((ClientCallbacks)this.debugInfo).client;
                        client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                        break;
                    }
                    catch (SecurityException securityException) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                        callbacks.client.disconnect("Failed to get service from broker.");
                        connection.onConnectionFailed(new ConnectionResult(10), null);
                    }
                    break;
                }
                // A failed result is forwarded unchanged to the registered connection.
                connection.onConnectionFailed(connectionResult, null);
                return;
            }
            case 14:
                return;
            case 13: {
                // Kind 13 logs and swallows any Throwable from the wrapped task, Errors included,
                // so nothing reaches the executor's thread.
                try {
                    ((Runnable)this.viewHolder).run();
                    return;
                }
                catch (Throwable throwable) {
                    Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                    return;
                }
            }
            case 12:
                // Kind 12 sets the priority on the current thread and does not restore it, so it
                // stays in effect for later work on that thread.
                android.os.Process.setThreadPriority((int)10);
                ((Runnable)this.viewHolder).run();
                return;
            case 11:
                return;
            case 10:
                    ((Runnable)this.debugInfo).run();
                    return;
            case 9: {
                return;
            }
            case 8: {
                return;
            }
            case 7: {
                    return;
            }
            case 6:
                return;
            case 5:
                // Kind 5 always fails the SettableFuture: the IllegalStateException thrown just
                // below is caught and stored as the future's exception instead of propagating.
                try {
                    ((Worker)this.debugInfo).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                }
                catch (Throwable th2) {
                    ((SettableFuture)this.viewHolder).setException(th2);
                }
                return;
            case 4:

                // Kind 4 stops an activity through ActivityThread.performStopActivity, with
                // viewHolder as the ActivityThread instance and debugInfo as the activity token.
                // The three-parameter form with a reason string is tried first, then the
                // two-parameter form.
                try {
                    Method method = null;
                    try {
                        method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class);
                        method.setAccessible(true);
                    } catch (NoSuchMethodException absent) {
                    }
                    if (method != null) {
                        method.invoke(viewHolder, debugInfo, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    // If neither overload exists, this lookup throws NoSuchMethodException, which
                    // the Throwable handler below only logs.
                    method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
                    method.setAccessible(true);
                    method.invoke(viewHolder, debugInfo, Boolean.FALSE);
                    return;
                }
                catch (RuntimeException stopFailure) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Any other RuntimeException is swallowed without logging, and
                    // non-runtime failures such as reflection errors are logged below.
                    if (stopFailure.getClass() == RuntimeException.class && stopFailure.getMessage() != null && stopFailure.getMessage().startsWith("Unable to stop")) {
                        throw stopFailure;
                    }
                }
                catch (Throwable invokeFailure) {
                    Log.e((String)"ActivityRecreator", (String)"Exception while invoking performStopActivity", (Throwable)invokeFailure);
                }
                return;
            case 3:
                ((Application)viewHolder).unregisterActivityLifecycleCallbacks(
                        (Application.ActivityLifecycleCallbacks) debugInfo);
                return;
            case 2:
                return;
            case 1: {
                return;
            }
            case 0:

                if (k_2.b) {
                    Objects.toString((ComponentName) this.viewHolder);
                    DebugLog.report(((InvalidationServiceConnection) this.debugInfo).owner);
                    throw null;
                } else {
                    ((InvalidationServiceConnection)this.debugInfo).handleFailure("onServiceDisconnected");
                    throw null;
                }
            case 26: {

                return;
            }
            case 27: {
                MusicService musicService = (MusicService) this.viewHolder;
                try {
                    // Kind 27 puts the music service in the foreground with notification id 10000,
                    // and any exception is printed and ignored.
                    musicService.startForeground(10000, (Notification) this.debugInfo);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 28: {
                FirmwareUpgrader upgrader = (FirmwareUpgrader) this.debugInfo;
                FirmwareUpgrader instance = FirmwareUpgrader.instance;
                upgrader.getClass();
                // Kind 28 sends the byte array in viewHolder unchanged through BluetoothClient.
                BluetoothClient.send((byte[]) this.viewHolder);
                return;
            }

        }
    }

    /**
     * Argument order here is (viewHolder, debugInfo, kind), unlike the other constructor's
     * (debugInfo, kind, viewHolder).
     */
    public ActionRunnable(Object object, Object object2, int n) {
        this.kind = n;
        this.viewHolder = object;
        this.debugInfo = object2;
    }
}
