/*
 * A task-backed call that registers or unregisters a listener in a ProductViewHolder's listeners
 * map; the constructor used sets the mode. Register mode (mode 0, base code 3) holds a
 * RegistrationPair: it runs the first slot's record successCallback with the GMS client and the
 * task source, then stores the pair under the holder's key. Unregister mode (mode 1, base code 4)
 * holds a ListenerKey: it removes the stored pair, runs the second slot's record failureCallback,
 * and clears the holder's listener and key. With nothing registered under that key, the task gets
 * false instead. The feature requirements always come from the pair's first slot.
 */
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class RegisterUnregisterCall extends TaskApiCall {
    public final int mode;
    public final Object target;

    public RegisterUnregisterCall(RegistrationPair registrationPair, TaskCompletionSource taskSource) {
        super(3, taskSource);
        this.mode = 0;
        this.target = registrationPair;
    }

    @Override
    public final boolean autoResolvesMissingFeatures(ProductViewHolder client) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                return ((RegistrationPair) target).first.available;
            default:
                // When unregistering, the pair is looked up by key, and an unknown key gives no
                // auto-resolve.
                RegistrationPair registrationPair = (RegistrationPair) client.listeners.get((ListenerKey) target);
                return registrationPair != null && registrationPair.first.available;
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(ProductViewHolder client) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                return (Feature[]) ((RegistrationPair) target).first.features;
            default:
                RegistrationPair registrationPair = (RegistrationPair) client.listeners.get((ListenerKey) target);
                // An unknown key returns null instead of a feature array.
                return registrationPair == null ? null : (Feature[]) registrationPair.first.features;
        }
    }

    /**
     * Registration calls hand nothing to the tracker.
     */
    @Override
    public final void track(zaad client, boolean flag) {
    }

    @Override // api.internal.TaskApiCall
    public final void doExecute(ProductViewHolder client) throws RemoteException {
        int mode = this.mode;
        Object target = this.target;
        TaskCompletionSource taskSource = this.taskCompletionSource;
        switch (mode) {
            case 0:
                RegistrationPair registrationPair = (RegistrationPair) target;
                RegistrationSlot registrationSlot = registrationPair.first;
                BaseGmsClient abstractClient = client.gmsClient;
                TaskCompletionSource taskCompletionSource = taskSource;
                RegistrationRecord registrationRecord = (RegistrationRecord) registrationSlot.record;
                registrationRecord.successCallback.onResult(abstractClient, taskCompletionSource);
                ListenerKey listenerKey = ((ListenerHolder) registrationSlot.holder).key;
                // The pair is stored only after the callback returns normally. If the callback
                // throws, the map is left unchanged and TaskApiCall.execute fails the task.
                if (listenerKey != null) {
                    client.listeners.put(listenerKey, registrationPair);
                    return;
                }
                return;
            default:
                // The key is removed before the callback runs, so it is gone even if the
                // unregister callback throws.
                RegistrationPair registrationPair2 = (RegistrationPair) client.listeners.remove((ListenerKey) target);
                if (registrationPair2 != null) {
                    BaseGmsClient abstractClient2 = client.gmsClient;
                    TaskCompletionSource taskCompletionSource2 = taskSource;
                    RegistrationRecord registrationRecord2 = (RegistrationRecord) registrationPair2.second.record;
                    registrationRecord2.failureCallback.onResult(abstractClient2, taskCompletionSource2);
                    ListenerHolder listenerHolder = (ListenerHolder) registrationPair2.first.holder;
                    // Both fields are volatile, so other threads that read the holder see them
                    // cleared.
                    listenerHolder.listener = null;
                    listenerHolder.key = null;
                    return;
                }
                TaskCompletionSource taskCompletionSource3 = taskSource;
                Boolean valueOf = Boolean.FALSE;
                // Unregistering an unknown key is not an error: the task completes with false, and
                // trySetResult leaves an already completed task as it is.
                taskCompletionSource3.trySetResult(valueOf);
                return;
        }
    }

    public RegisterUnregisterCall(ListenerKey listenerKey, TaskCompletionSource taskSource) {
        super(4, taskSource);
        this.mode = 1;
        this.target = listenerKey;
    }
}
