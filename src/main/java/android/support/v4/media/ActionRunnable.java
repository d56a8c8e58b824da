package android.support.v4.media;

import account.AccountAccessor;
import account.AccountAccessorBinder;
import account.AccountAccessorProxy;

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

import androidx.appcompat.widget.n_2;
import androidx.work.Worker;
import androidx.work.impl.model.WorkSpec;

import api.ApiClient;

import async.BackgroundTask;

import ble.BleCommands;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.luck.picture.lib.magical.MagicalView;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.service.MusicService;

import constraints.ConstraintTracker;

import continuation.ContinuationImpl;

import core.NotifyTask;

import app.core2.DebugLog;

import futures.CancelledMarker;
import futures.SettableFuture;

import googleapi.ApiConnection;
import googleapi.ClientCallbacks;
import googleapi.ConnectionTask;
import api.internal.ListenerHolder;
import googleapi.ListenerNotifier;
import api.internal.SignInClientImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import listenable.ListenableFuture;

import app.dispatch.DispatchCallback;

import menu.MenuCallback;
import menu.MenuModel;

import picker.MediaSelectionFragment;
import picker.PreviewFragment;

import playback.SongCallbackImpl;

import player.SongCallback;

import processing.MessageViewHolder;
import processing.WorkRunner;

import recreate.LifecycleCheckCallbacks;
import recreate.Recreator;

import scheduling.DelayedWorkTracker;

import shared.Job;
import shared.StringUtils;

import signin.SignInClientBuilder;

import specs.WorkSpecKeys;

import tasks.CompletionListener;
import tasks.Continuation;
import tasks.TaskCallbackHolder;
import tasks.TaskExecutionException;
import tasks.TaskImpl;

import threads.PriorityThreadFactory;

import toast.ToastConfig;

import tracking.ConstraintWatcher;

import work.ForegroundInfo;
import work.ForegroundUpdater;
import work.WorkLogger;
import work.WorkResult;

import workutils.ForegroundWork;
import workutils.NotificationUpdater;
import workutils.SerialExecutor;

/**
 * Runnable that performs one of many unrelated actions chosen by kind; which field holds which
 * argument depends on the constructor used.
 */
public final class ActionRunnable implements Runnable {
    public final Object debugInfo;
    // Selects which action run() performs on the stored arguments.
    public final int kind;
    public final Object viewHolder;

    /**
     * Arguments are stored as debugInfo then viewHolder; the other constructor takes them the
     * other way round.
     */
    public ActionRunnable(Object object, int n, Object object2) {
        this.kind = n;
        this.debugInfo = object;
        this.viewHolder = object2;
    }

    /**
     * Finishes the task held in the holder's target, using the outcome of the task in viewHolder.
     */
    private final void runFutureCompletion() {
        // A cancelled source cancels the target, unless the target has already completed.
        if (((TaskImpl) viewHolder).cancelled) {
            TaskImpl target = (TaskImpl) ((TaskCallbackHolder) debugInfo).target;
            synchronized (target.lock) {
                // Completion happens once; the check and the set are under the same lock so two
                // racing completions cannot both win.
                if (target.complete) {
                    return;
                }
                target.complete = true;
                target.cancelled = true;
            }
            // Listeners are flushed outside the lock so their callbacks cannot deadlock against
            // it.
            target.listeners.flush(target);
            return;
        }
        try {
            ((ContinuationImpl) (Continuation) ((TaskCallbackHolder) debugInfo).handle).getClass();
        } catch (TaskExecutionException ex) {
            // The wrapped cause is unwrapped when it is an Exception; any other cause is reported
            // with the wrapper itself.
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
            // Success completes with a null result and fails if the target is already complete.
            target.checkNotComplete();
            target.complete = true;
            target.result = null;
        }
        target.listeners.flush(target);
    }

    /**
     * Calls the holder's listener with the task in viewHolder, under the holder's handle lock.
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
        switch (kind) {
            // Any kind without its own case sends the bytes and then cancels and forgets the
            // pending timeout stored under the key.
            default: {
                BleCommands.send(3, (byte[]) this.debugInfo);
                Handler handler = BleCommands.handler;
                HashMap timeouts = BleCommands.timeouts;
                String key = (String) this.viewHolder;
                // If no timeout is stored for the key, the lookup returns null and is passed to
                // removeCallbacks as is.
                handler.removeCallbacks((Runnable) timeouts.get(key));
                timeouts.remove(key);
                return;
            }
            case 25:
                DebugLog.report(viewHolder);
                throw null;
            case 24: {
                ToastConfig toastConfig = ToastConfig.getInstance();
                Context context = (Context)this.viewHolder;
                toastConfig.getClass();
                String message = (String) this.debugInfo;
                // Shows a short toast and records the message as the last one shown.
                Toast.makeText(context.getApplicationContext(), message, 0).show();
                StringUtils.lastToast = message;
                return;
            }
            case 23: {
                Throwable error = (Throwable) this.viewHolder;
                BackgroundTask task = (BackgroundTask) this.debugInfo;
                task.getClass();
                Log.e("ThreadUtils", "onFail: ", error);
                task.onFinish();
                return;
            }
            case 22: {
                MagicalView magicalView = ((PreviewFragment)this.debugInfo).magicalView;
                // position holds two values, read as position[0] and position[1].
                int[] position = (int[]) this.viewHolder;
                magicalView.k(position[0], position[1]);
                return;
            }
            case 21: {
                MediaSelectionFragment selectionFragment = (MediaSelectionFragment) this.debugInfo;
                ArrayList arrayList = (ArrayList) this.viewHolder;
                Object sharedState = MediaSelectionFragment.sharedState;
                selectionFragment.onMediaLoaded(arrayList);
                return;
            }
            case 20:
                dispatchCallback();
                return;
            case 19:
                runFutureCompletion();
                return;
            case 18:
                ((ConnectionTask) debugInfo).getClass();
                return;
            case 17: {
                SignInClientImpl coordinator = (SignInClientImpl) this.debugInfo;
                zak response = (zak) this.viewHolder;
                SignInClientBuilder builder = SignInClientImpl.clientBuilder;
                ConnectionResult signInResult = response.b;
                // A code of 0 means sign-in succeeded; any other result is passed straight to the
                // failure callback.
                if (signInResult.b == 0) {
                    zav resolveResponse = response.c;
                    com.bumptech.glide.d_2.v(resolveResponse);
                    ConnectionResult connectionResult = resolveResponse.c;
                    // Sign-in can succeed while the account resolve step fails; that is treated as
                    // a failure and the client disconnects early.
                    if (connectionResult.b != 0) {
                        String resultText = String.valueOf(connectionResult);
                        Exception failure = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), failure);
                        coordinator.callbacks.onFailure(connectionResult);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    ClientCallbacks callbacks = coordinator.callbacks;
                    AccountAccessor accessor = null;
                    IBinder iBinder = resolveResponse.b;
                    if (iBinder != null) {
                        int accessorCode = AccountAccessorBinder.code;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        // Uses the in-process interface when the binder offers one, otherwise
                        // wraps the binder in a proxy.
                        accessor = queryLocalInterface instanceof AccountAccessor ? (AccountAccessor) queryLocalInterface : new AccountAccessorProxy(iBinder);
                    }
                    callbacks.getClass();
                    Set set;
                    // Both an accessor and scopes are needed; if either is missing, the result is
                    // a failure with code 4.
                    if (accessor != null && (set = coordinator.scopes) != null) {
                        callbacks.accessor = accessor;
                        callbacks.scopes = set;
                        // The accessor is kept, so a connection that completes later can still use
                        // it; connect runs now only if already connected.
                        if (callbacks.connected) {
                            callbacks.client.connect(accessor, set);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.onFailure(new ConnectionResult(4));
                    }
                } else {
                    coordinator.callbacks.onFailure(signInResult);
                }
                // The sign-in client is disconnected on every path except the early return above,
                // which disconnects on its own.
                coordinator.signInClient.disconnect();
                return;
            }
            case 16: {
                ListenerHolder holder = (ListenerHolder)this.viewHolder;
                ListenerNotifier notifier = (ListenerNotifier)this.debugInfo;
                Object result = holder.listener;
                if (result == null) {
                    notifier.getClass();
                }
                else {
                    try {
                        ((DispatchCallback)notifier).onNotify(result);
                    }
                    catch (RuntimeException ex) {
                        notifier.getClass();
                        throw ex;
                    }
                }
                return;
            }
            case 15: {
                ClientCallbacks callbacks = (ClientCallbacks)this.debugInfo;
                ApiConnection connection = (ApiConnection)callbacks.manager.clients.get(callbacks.apiKey);
                // If the client entry is gone from the manager, the result is dropped.
                if (connection == null) break;
                ConnectionResult connectionResult = (ConnectionResult)this.viewHolder;
                if (connectionResult.b == 0) {
                    callbacks.connected = true;
                    if (callbacks.client.requiresSignIn()) {
                        AccountAccessor accessor;
                        // When sign-in is needed, connect waits until an accessor has been
                        // delivered; the kind 17 path then connects.
                        if (!callbacks.connected || (accessor = callbacks.accessor) == null) break;
                        callbacks.client.connect(accessor, callbacks.scopes);
                        break;
                    }
                    try {
                        ApiClient client = ((ClientCallbacks)this.debugInfo).client;
                        client.connect(null, client.getScopes());
                        break;
                    }
                    catch (SecurityException securityException) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                        callbacks.client.disconnect("Failed to get service from broker.");
                        connection.onConnectionFailed(new ConnectionResult(10), null);
                    }
                    break;
                }
                connection.onConnectionFailed(connectionResult, null);
                return;
            }
            case 14:
                ((ModalDialog)this.debugInfo).e.setText((CharSequence)this.viewHolder);
                return;
            case 13: {
                PriorityThreadFactory factory = (PriorityThreadFactory)this.debugInfo;
                // In strict mode any network access on this thread kills the process.
                if (factory.strictMode) {
                    StrictMode.setThreadPolicy((StrictMode.ThreadPolicy)new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable)this.viewHolder).run();
                    return;
                }
                catch (Throwable throwable) {
                    factory.errorHandler.handle(throwable);
                    return;
                }
            }
            case 12:
                // Runs the task at priority 10, the Android background level.
                android.os.Process.setThreadPriority((int)10);
                ((Runnable)this.viewHolder).run();
                return;
            case 11:
                // When the work future is already cancelled, no foreground info is fetched.
                if (((ForegroundWork)this.debugInfo).future.value instanceof CancelledMarker) return;
                try {
                    ForegroundInfo foregroundInfo = (ForegroundInfo)((SettableFuture)this.viewHolder).get();
                    if (foregroundInfo == null) {
                        // Work marked important must supply foreground info, and a null value
                        // fails the future.
                        throw new IllegalStateException("Worker was marked important (" + ((ForegroundWork)this.debugInfo).spec.c + ") but did not provide ForegroundInfo");
                    }
                    WorkLogger.get().debug(ForegroundWork.TAG, "Updating notification for " + ((ForegroundWork)this.debugInfo).spec.c);
                    ForegroundWork foregroundWork = (ForegroundWork)this.debugInfo;
                    SettableFuture workFuture = foregroundWork.future;
                    ForegroundUpdater foregroundUpdater = foregroundWork.updater;
                    Context context = foregroundWork.context;
                    UUID uUID = foregroundWork.worker.params.id;
                    NotificationUpdater notificationUpdater = (NotificationUpdater)foregroundUpdater;
                    notificationUpdater.getClass();
                    SettableFuture updateFuture = new SettableFuture();
                    NotifyTask notifyTask = new NotifyTask(notificationUpdater, updateFuture, uUID, foregroundInfo, context, 1);
                    notificationUpdater.taskExecutor.execute(notifyTask);
                    // The work future now follows the result of the notification update.
                    workFuture.setFuture(updateFuture);
                }
                catch (Throwable throwable) {
                    ((ForegroundWork)this.debugInfo).future.setException(throwable);
                }
                return;
            case 10:
                try {
                    ((Runnable)this.debugInfo).run();
                    return;
                }
                finally {
                    SerialExecutor executor = (SerialExecutor)(this.viewHolder);
                    synchronized (executor.lock) {
                        executor.scheduleNext();
                    }
                }
            case 9: {
                ConstraintTracker tracker = (ConstraintTracker)this.debugInfo;
                MessageViewHolder processor = tracker.workManager.processor;
                String workId = (String)this.viewHolder;
                WorkSpec spec = null;
                Object lock = processor.lock;
                synchronized (lock) {
                    WorkRunner runner = processor.getRunner(workId);
                    if (runner != null) {
                        spec = runner.spec;
                    }
                }
                // Only a spec found for this work id that passes b() is tracked.
                if (spec == null || !spec.b()) return;
                synchronized (tracker.lock) {
                    ((ConstraintTracker)this.debugInfo).specs.put(WorkSpecKeys.keyOf(spec), spec);
                    ConstraintTracker current = (ConstraintTracker)this.debugInfo;
                    Job job = ConstraintWatcher.watch(current.controller, spec, current.executor.dispatcher, current);
                    ((ConstraintTracker)this.debugInfo).jobs.put(WorkSpecKeys.keyOf(spec), job);
                }
                return;
            }
            case 8: {
                WorkLogger logger = WorkLogger.get();
                String tag = DelayedWorkTracker.TAG;
                WorkSpec workSpec = (WorkSpec)this.viewHolder;
                logger.debug(tag, "Scheduling work " + workSpec.a_4);
                ((DelayedWorkTracker)this.debugInfo).scheduler.schedule(workSpec);
                return;
            }
            case 7: {
                    WorkRunner runner = (WorkRunner)this.debugInfo;
                    try {
                        WorkResult result = (WorkResult) runner.future.get();
                        // A null result is logged as a failure and leaves runner.result unchanged.
                        if (result == null) {
                            WorkLogger.get().error(WorkRunner.TAG, runner.spec.c + " returned a null result. Treating it as a failure.");
                        } else {
                            WorkLogger.get().debug(WorkRunner.TAG, runner.spec.c + " returned a " + result + ".");
                            runner.result = result;
                        }
                    }
                    catch (CancellationException ex) {
                        WorkLogger logger = WorkLogger.get();
                        String tag = WorkRunner.TAG;
                        String message = (String)this.viewHolder + " was cancelled";
                        if (logger.level <= 4) {
                            Log.i(tag, message, ex);
                        }
                    }
                    catch (InterruptedException | ExecutionException e) {
                        WorkLogger.get().errorWithCause(WorkRunner.TAG, (String)this.viewHolder + " failed because it threw an exception/error", e);
                    }
                    finally {
                        // onWorkFinished runs on every outcome, including cancellation and
                        // failure.
                        runner.onWorkFinished();
                    }
                    return;
            }
            case 6:
                // Work whose future is already cancelled is not started.
                if (((WorkRunner)this.debugInfo).future.value instanceof CancelledMarker) return;
                try {
                    ((ListenableFuture)this.viewHolder).get();
                    WorkLogger.get().debug(WorkRunner.TAG, "Starting work for " + ((WorkRunner)this.debugInfo).spec.c);
                    WorkRunner workRunner = ((WorkRunner)this.debugInfo);
                    workRunner.future.setFuture(((WorkRunner)this.debugInfo).worker.startWork());
                    return;
                }
                catch (Throwable throwable) {
                    ((WorkRunner)this.debugInfo).future.setException(throwable);
                    return;
                }
            case 5:
                try {
                    ((Worker)this.debugInfo).getClass();
                    // The exception is thrown on purpose so it is delivered through the future.
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                }
                catch (Throwable th2) {
                    ((SettableFuture)this.viewHolder).setException(th2);
                }
                return;
            case 4:

                try {
                    // Prefers the stop method that takes a reason and falls back to the older one
                    // when that one is unavailable.
                    Method method = Recreator.stopWithReason;
                    if (method != null) {
                        method.invoke(viewHolder, debugInfo, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    Recreator.stopActivity.invoke(viewHolder, debugInfo, Boolean.FALSE);
                    return;
                }
                catch (RuntimeException stopFailure) {
                    // Only a plain "Unable to stop" RuntimeException is thrown again; other
                    // failures are logged and ignored.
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
                        (LifecycleCheckCallbacks) debugInfo);
                return;
            case 2:
                ((LifecycleCheckCallbacks)this.viewHolder).activity = this.debugInfo;
                return;
            case 1: {
                n_2 menuPresenter = (n_2)this.debugInfo;
                MenuModel menuModel = menuPresenter.c;
                if (menuModel != null) {
                    MenuCallback menuCallback = menuModel.callback;
                    if (menuCallback != null) {
                        menuCallback.notifyMenu(menuModel);
                    }
                }
                View anchor = (View)menuPresenter.h;
                // The popup is tried only while the anchor is attached to a window.
                if (anchor != null && anchor.getWindowToken() != null) {
                    androidx.appcompat.widget.i_2 popup = (androidx.appcompat.widget.i_2)this.viewHolder;
                    boolean shown;
                    // A popup that is already showing counts as shown; otherwise it is shown at
                    // 0,0 only when f is set.
                    if (!popup.b()) {
                        shown = false;
                        if (popup.f != null) {
                            popup.d(0, 0, false, false);
                            shown = true;
                        }
                    } else {
                        shown = true;
                    }
                    if (shown) {
                        menuPresenter.t = popup;
                    }
                }
                // The pending runnable reference is cleared on every path.
                menuPresenter.v = null;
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

                SongCallback songCallback = (SongCallback) this.viewHolder;
                // A null callback means there is nobody to notify.
                if (songCallback != null) {
                    SongInfo songInfo = (SongInfo) this.debugInfo;
                    ((SongCallbackImpl) songCallback).onSong(songInfo);
                    return;
                }
                return;
            }
            case 27: {
                MusicService musicService = (MusicService) this.viewHolder;
                if (musicService.a != null) {
                    musicService.a.getClass();
                }
                try {
                    // Posts the notification as foreground under id 10000; failures are printed
                    // and not thrown again.
                    musicService.a(10000, (Notification) this.debugInfo);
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
                return;
            }

        }
    }

    public ActionRunnable(Object object, Object object2, int n) {
        this.kind = n;
        this.viewHolder = object;
        this.debugInfo = object2;
    }
}
