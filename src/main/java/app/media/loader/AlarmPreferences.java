/*
 * Holds two untyped fields, first and second, whose contents are chosen by the integer kind, and
 * uses them to serve whichever of the implemented interfaces that kind needs. Each constructor
 * fills the pair for one use. Kind 25 wraps app-wide shared preferences and one editor, kind 20 a
 * song map and a play list, kind 26 a circular linked list with a key lookup map, kind 6 a lock
 * map and an entry pool, and kind 3 a value pair. Callbacks switch on kind, but most other methods
 * cast the fields without checking it, so calling one on a holder of another kind throws
 * ClassCastException.
 */
package app.media.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Parcel;
import android.view.WindowInsetsAnimation;
import android.widget.TextView;

import api.internal.ListenerHolder;
import api.internal.ListenerKey;
import api.internal.RegistrationRecord;
import api.internal.ResultCallback;

import app.bluetooth.task.DeviceTaskRunnable;
import app.bluetooth2.ManagerHolderC;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.cache.LinkedEntry;
import app.cache.PoolKey;
import app.device.DeviceEventRouter;
import app.devices.DeviceListFragment;
import app.dialog.CommonDialogCallback;
import app.dispatch.DispatchCallback;
import app.ui.listener.NicknameInputListener;
import app.viewmodel.ConnectionController;
import app.viewmodel.UserCallback;

import util.StringUtils;

import binder.BinderProxy;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.util.ByteBufferUtil;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.internal.BaseGmsClient;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import codec.HeaderReader;

import androidx.collection.ArrayMap;

import com.doqaus.audio.R;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzeg;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.location.LocationRequest;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzx.starrysky.SongInfo;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.FeedbackActivity;
import com.alrino.audio.ui.UserInfoActivity;
import com.alrino.audio.ui.base.BaseActivity;

import app.model.DeviceConnectionState;

import app.databinding.UserInfoBinding;

import com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener;

import com.google.android.gms.location.zzm;

import formatting.LabelFormatter;

import androidx.core.graphics.Insets;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import labels.LabelSource;

import location.ListenerBinder;
import location.LocationClient;
import location.LocationService;
import com.google.android.gms.internal.location.zzc;
import location.RegistrationCallback;
import location.StatusCallback;

import locks.LockEntry;
import locks.LockPool;

import com.luck.picture.lib.utils.DownloadFileUtils;


import picker.PickerCallback;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.luck.picture.lib.PictureSelectorPreviewFragment;

import com.bumptech.glide.load.engine.Resource;

import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.core.util.Pair;

/**
 * Multi-purpose holder: {@code kind} selects what {@code first} and {@code second} hold
 * and which of the implemented callbacks is active.
 */
public final class AlarmPreferences implements HeaderReader, ResourceEncoder, LabelFormatter, ResultCallback, com.google.gson.internal.ObjectConstructor, UserCallback, CommonDialogCallback {
    /**
     * Shared preferences holder; stays null until the first getInstance call creates it.
     */
    public static AlarmPreferences instance;
    /**
     * Decides how first and second are cast; it must match what the constructor stored, because no
     * method checks the field types.
     */
    public int kind;
    public Object first;
    public Object second;

    /**
     * Ignores the second argument and leaves both fields null, so the caller has to fill first and
     * second before any method that casts them.
     */
    public AlarmPreferences(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * Creates the kind 25 holder on the first call only; every later call returns that same object
     * and its single editor.
     */
    public static AlarmPreferences getInstance() {
        if (instance == null) {
            instance = new AlarmPreferences(25);
        }
        return instance;
    }

    // Writes the low 32 bits of the value in big-endian order.
    public static void writeUnsignedInt(DataOutputStream stream, long value) throws IOException {
        // Example: 0x102030405 writes the bytes 02 03 04 05, because bits above 31 are dropped and
        // each shift keeps one byte through the 0xff mask.
        stream.writeByte((int) (value >>> 24) & 0xff);
        stream.writeByte((int) (value >>> 16) & 0xff);
        stream.writeByte((int) (value >>> 8) & 0xff);
        stream.writeByte((int) value & 0xff);
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public final void onNoData() {
    }

    @Override
    public final void onError() {
        // Kind 22 reports a failed feedback image upload; every other kind is treated as a
        // nickname change, so second must then be a NicknameInputListener.
        switch (kind) {
            case 22: {
                // The feedback screen is reached through the dispatch callback's target, not
                // stored directly.
                Context activity = (FeedbackActivity) ((DispatchCallback) second).target;
                com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.upload_image_fail));
                return;
            }
            default: {
                Context activity = ((NicknameInputListener) second).activity;
                com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.modification_nick_name_failed));
                return;
            }
        }
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        // Hands the choice to the encoder in second, the same encoder that encode later calls with
        // a rebuilt bitmap resource.
        return ((ResourceEncoder) second).getEncodeStrategy(options);
    }

    /**
     * After this, any method that casts first or second throws NullPointerException until the
     * fields are set again.
     */
    public final void clear() {
        first = null;
        second = null;
    }

    @Override
    public final void onResult(BaseGmsClient client, Object result) throws android.os.RemoteException {
        // The task completion source that the status or registration callback completes once the
        // service answers.
        TaskCompletionSource completion = (TaskCompletionSource) result;
        LocationClient locationClient = (LocationClient) client;
        com.bumptech.glide.l_2 holderRef = (com.bumptech.glide.l_2) first;
        LocationRequest request = (LocationRequest) second;

        ListenerHolder holder;
        // The holder is read under the reference object's monitor, the same lock taken below when
        // an existing binder is switched to a new holder.
        synchronized (holderRef) {
            holder = (ListenerHolder) holderRef.c;
        }
        ListenerKey key = holder.key;
        // A holder whose key was cleared by an earlier switch fails here with
        // NullPointerException.
        Objects.requireNonNull(key);
        // This flag decides both whether an existing binder is reused and which of the two
        // transactions is sent.
        boolean featureAvailable = locationClient.isFeatureAvailable(zzm.zzj);

        // The map lookup, the insert and the transaction all run under this lock, so two
        // registrations for the same key cannot both create a binder at once.
        synchronized (locationClient.listeners) {
            ListenerBinder existing = (ListenerBinder) locationClient.listeners.getOrDefault(key, null);
            ListenerBinder binder;
            // A binder is reused only when the feature is missing; when it is present, a new
            // binder always replaces the map entry and the old one, or null, is passed along in
            // the registration.
            if (existing != null && !featureAvailable) {
                // Reuse the registered binder and point it at the current holder.
                com.bumptech.glide.l_2 existingRef = existing.holder;
                synchronized (existingRef) {
                    ListenerHolder current = (ListenerHolder) existingRef.c;
                    // The old holder is detached by clearing its listener and key, and the shared
                    // reference now points at the new holder; if it is already the same holder
                    // nothing changes.
                    if (current != holder) {
                        current.listener = null;
                        current.key = null;
                        existingRef.c = holder;
                    }
                    binder = existing;
                    existing = null;
                }
            } else {
                // The new binder wraps this call's holder reference and replaces any entry stored
                // for the key.
                binder = new ListenerBinder(holderRef);
                locationClient.listeners.put(key, binder);
            }

            // With the feature, registration, request and status callback binder go out as
            // transaction 88; without it, only the registration, which carries a
            // RegistrationCallback for the completion source, goes out as transaction 59.
            if (featureAvailable) {
                BinderProxy proxy = (LocationService) locationClient.getService();
                String name = key.toDisplayString();
                zzee registration = new zzee(2, existing, binder, null, name);
                StatusCallback callback = new StatusCallback(null, completion);
                Parcel parcel = proxy.obtainData();
                zzc.zzd(parcel, registration);
                zzc.zzd(parcel, request);
                parcel.writeStrongBinder(callback);
                proxy.transact(parcel, 88);
            } else {
                BinderProxy proxy = (LocationService) locationClient.getService();
                zzeg requestData = new zzeg(request, null, false, false, false, false, Long.MAX_VALUE);
                RegistrationCallback callback = new RegistrationCallback(completion, binder);
                String name = key.toDisplayString();
                zzei registration = new zzei(1, requestData, null, binder, null, callback, name);
                Parcel parcel = proxy.obtainData();
                zzc.zzd(parcel, registration);
                proxy.transact(parcel, 59);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        // For kind 3, equality matches an androidx Pair: it holds only for a Pair whose first and
        // second equal ours, with null matching null; a holder of kind 3 is never equal to another
        // holder. Other kinds compare by identity.
        switch (kind) {
            case 3: {
                boolean result = false;
                if (other instanceof Pair) {
                    Pair pair = (Pair) other;
                    Object pairFirst = pair.first;
                    Object ownFirst = this.first;
                    if (pairFirst == ownFirst || (pairFirst != null && pairFirst.equals(ownFirst))) {
                        Object ownSecond = this.second;
                        Object pairSecond = pair.second;
                        if (pairSecond == ownSecond || (pairSecond != null && pairSecond.equals(ownSecond))) {
                            result = true;
                        }
                    }
                }
                return result;
            }
            default:
                return super.equals(other);
        }
    }

    /**
     * Kind 20: a null id is rejected by the Kotlin check, an empty id returns null without a
     * lookup, and an unknown id also returns null.
     */
    public final SongInfo getSongInfo(String songId) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        if (songId.length() == 0) {
            return null;
        }
        return (SongInfo) ((LinkedHashMap) first).get(songId);
    }

    /**
     * Copies the map values into a new list in insertion order, so changing the list never changes
     * the song map.
     */
    public final ArrayList getSongList() {
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) first).entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    @Override
    public final int hashCode() {
        // For kind 3 this uses the same formula as androidx Pair, so it stays consistent with
        // equals. Example: both fields null give 0, and equal first and second also give 0, since
        // x ^ x is 0.
        switch (kind) {
            case 3: {
                Object ownFirst = this.first;
                int hash = ownFirst == null ? 0 : ownFirst.hashCode();
                Object ownSecond = this.second;
                return hash ^ (ownSecond != null ? ownSecond.hashCode() : 0);
            }
            default:
                return super.hashCode();
        }
    }

    @Override
    public final void onConfirm() {
        // Kind 18 saves the previewed media item; every other kind disconnects and forgets the
        // device whose MAC is in first.
        switch (kind) {
            case 18: {
                String path = ((LocalMedia) first).getAvailablePath();
                // A remote path shows the loading dialog while the file is downloaded and saved.
                if (com.luck.picture.lib.config.PictureMimeType.isHasHttp(path)) {
                    ((PictureSelectorPreviewFragment) second).showLoading();
                }
                Context context = ((PictureSelectorPreviewFragment) second).getContext();
                String mimeType = ((LocalMedia) first).getMimeType();
                // The callback gets this holder, so the download result is tied back to the same
                // media and fragment.
                PickerCallback listener = new PickerCallback(26, this);
                DownloadFileUtils.saveLocalFile(context, path, mimeType, listener);
                return;
            }
            default: {
                // Here first is the device MAC and second the device list fragment.
                ConnectionController controller = ((DeviceListFragment) second).viewModel;
                String mac = (String) first;
                DeviceEventRouter router = controller.rcspCallback;
                DeviceManager manager = DeviceManagerHolder.manager;
                // An unknown MAC, or one with no connection state, leaves everything as it is: no
                // disconnect, no removal and no refresh.
                DeviceInfo info = DeviceManager.getDeviceInfo(mac);
                if (info != null) {
                    DeviceConnectionState state = DeviceManager.getDeviceType(mac);
                    if (state != null) {
                        // Type 2 disconnects through disconnectSpp with the MAC itself, type 3
                        // through disconnectBle with the stored BLE address, and any other type
                        // through ManagerHolderC with that BLE address.
                        if (state.getConnectionType() == 2) {
                            manager.disconnectSpp(com.bumptech.glide.d_2.T(mac));
                        } else if (state.getConnectionType() == 3) {
                            manager.disconnectBle(com.bumptech.glide.d_2.T(info.getBleMac()));
                        } else {
                            ManagerHolderC.INSTANCE.disconnect(info.getBleMac());
                        }
                        // The device is dropped from the registry and listeners get the remaining
                        // list before the task for this MAC is posted; the posted task runs later
                        // on the manager's handler, after the fragment refresh below.
                        DeviceManager.devices.remove(mac);
                        DeviceManager.notifyDeviceListChanged(DeviceManager.getAllDevices());
                        manager.handler.post(new DeviceTaskRunnable(manager, 2, mac));
                        router.refreshDeviceList();
                    }
                }
                return;
            }
        }
    }

    public final String getString(String key, String defaultValue) {
        // Kind 25: returns defaultValue when the key is absent.
        return ((SharedPreferences) first).getString(key, defaultValue);
    }

    /**
     * Kind 26 groups values by key. A new key gets an entry placed just before the head sentinel
     * in first, which makes it the last entry toString visits. A key already present is recycled,
     * because the stored entry keeps its own key.
     */
    public final void addValue(PoolKey key, Object value) {
        LinkedEntry entry = (LinkedEntry) ((Map) second).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            // Unlink the new entry, then insert it just before the head.
            LinkedEntry previous = entry.previous;
            previous.next = entry.next;
            entry.next.previous = previous;
            LinkedEntry head = (LinkedEntry) first;
            entry.previous = head.previous;
            entry.next = head;
            head.previous = entry;
            entry.previous.next = entry;
            ((Map) second).put(key, entry);
        } else {
            key.recycle();
        }

        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        // Values pile up per key in arrival order; the same value can be added more than once.
        entry.values.add(value);
    }

    @Override
    public final int read(ImageHeaderParser parser) throws IOException {
        // first is the buffer read for orientation and second the array pool lent to the parser.
        try {
            // first is always rewound afterwards, also when reading the orientation throws.
            return parser.getOrientation((ByteBuffer) first, (ArrayPool) second);
        } finally {
            ByteBufferUtil.rewind((ByteBuffer) first);
        }
    }

    /**
     * Every put goes through the one editor made in the kind 25 constructor. apply updates memory
     * at once and writes to disk in the background. Note the argument order here: value first,
     * then key, the reverse of putString.
     */
    public final void putLong(long value, String key) {
        ((SharedPreferences.Editor) second).putLong(key, value);
        ((SharedPreferences.Editor) second).apply();
    }

    public final void putString(String key, String value) {
        ((SharedPreferences.Editor) second).putString(key, value);
        ((SharedPreferences.Editor) second).apply();
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        Resource holder = (Resource) data;
        // data must hold a BitmapDrawable; its bitmap is rewrapped with the pool from first and
        // passed to the encoder in second, whose result is returned unchanged.
        return ((ResourceEncoder) second).encode(new BitmapResource(((BitmapDrawable) holder.get()).getBitmap(), (BitmapPool) first), file, options);
    }

    @Override
    public final void onSuccess(Object object) {
        // Kind 22 stores the uploaded URL in the feedback params under the key held in first;
        // other kinds confirm the nickname change and show the new name, which is held in first.
        switch (kind) {
            case 22: {
                String url = (String) object;
                ((FeedbackActivity) ((DispatchCallback) second).target).params.put((String) first, url);
                return;
            }
            default: {
                UserInfoActivity activity = ((NicknameInputListener) second).activity;
                com.bumptech.glide.d_2.L0(activity, activity.getString(R.string.modification_nick_name_successful), true);
                BaseActivity baseActivity = ((NicknameInputListener) second).activity;
                ((UserInfoBinding) baseActivity.binding).tvNickname.setText((String) first);
                return;
            }
        }
    }

    @Override
    public final String format(Object value) {
        // value must be an Integer; anything else throws ClassCastException before the label
        // source is asked.
        return ((LabelSource) first).labelFor((Integer) value);
    }

    /**
     * Kind 6. The hold count drops under this object's monitor. Example: 2 becomes 1 and the entry
     * stays; 1 becomes 0 and the entry is removed and offered to the pool. A missing key, or a
     * count already below 1, throws before anything changes.
     */
    public final void releaseLock(String key) {
        LockEntry entry;
        synchronized (this) {
            Object found = ((Map) first).get(key);
            com.bumptech.glide.util.Preconditions.checkNotNull(found);
            entry = (LockEntry) found;
            int holders = entry.holders;
            if (holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key
                        + ", interestedThreads: " + entry.holders);
            }
            entry.holders = holders - 1;
            if (entry.holders == 0) {
                LockEntry removed = (LockEntry) ((Map) first).remove(key);
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                            + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                LockPool pool = (LockPool) second;
                synchronized (pool.queue) {
                    // The pool keeps at most 10 spare entries; further released entries are
                    // dropped.
                    if (pool.queue.size() < 10) {
                        pool.queue.offer(removed);
                    }
                }
            }
        }
        // Unlocking happens after this object's monitor is released, so the holder's monitor is
        // never held while the entry's lock is released.
        entry.lock.unlock();
    }

    public final void shuffle() {
        // Rebuilds the play order from the song map every time, so songs added later show up only
        // after the next shuffle.
        if (!((List) second).isEmpty()) {
            ((List) second).clear();
        }

        ((List) second).addAll(getSongList());
        Collections.shuffle((List) second);
    }

    @Override
    public final String toString() {
        // Kind 26 walks the circular list from head.next back to the head and prints each key with
        // its value count. Example: one key k with 3 values gives "GroupedLinkedMap( {k:3} )" once
        // the trailing comma and space are cut; an empty list gives "GroupedLinkedMap(  )".
        switch (kind) {
            case 2:
                return "Bounds{lower=" + (Insets) first + " upper=" + (Insets) second + "}";
            case 3:
                return "Pair{" + first + " " + second + "}";
            case 26: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry entry = ((LinkedEntry) first).next;
                boolean hasEntries = false;
                while (!entry.equals((LinkedEntry) first)) {
                    builder.append('{');
                    builder.append(entry.key);
                    builder.append(':');
                    ArrayList values = entry.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    entry = entry.next;
                    hasEntries = true;
                }
                if (hasEntries) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public final Object construct() {
        // Never returns: every call throws JsonIOException with the message held in first.
        throw new com.google.gson.JsonIOException((String) first);
    }

    /**
     * Takes the same three values as the next constructor but in a different parameter order,
     * first, kind, second, so callers must pass them in this exact order.
     */
    public AlarmPreferences(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Parameter order is second, first, kind.
     */
    public AlarmPreferences(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public AlarmPreferences(RegistrationRecord record, ListenerKey key) {
        kind = 14;
        second = record;
        first = key;
    }

    /**
     * Kinds not listed get two HashMaps. Kind 12 points a DataOutputStream in second at the
     * 512-byte initial buffer in first, so bytes written through second land in first. Kind 25
     * needs StringUtils.appContext to be non-null already.
     */
    public AlarmPreferences(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                first = new HashMap<>();
                second = new LockPool(0);
                break;
            case 8:
                first = new AtomicReference<>();
                second = new ArrayMap<>();
                break;
            case 12:
                first = new ByteArrayOutputStream(512);
                second = new DataOutputStream((ByteArrayOutputStream) first);
                break;
            case 20:
                first = new LinkedHashMap<>();
                second = new ArrayList<>();
                break;
            case 25: {
                // A single editor is created here and reused by every put.
                SharedPreferences sharedPreferences = StringUtils.appContext.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
                first = sharedPreferences;
                second = sharedPreferences.edit();
                break;
            }
            case 26:
                // The head sentinel starts the circular list that addValue and toString walk; the
                // map in second finds entries by key.
                first = new LinkedEntry(null);
                second = new HashMap<>();
                break;
            default:
                first = new HashMap<>();
                second = new HashMap<>();
                break;
        }
    }

    /**
     * Kind 0 keeps the Room database and an insert adapter built with this holder and code 3.
     */
    public AlarmPreferences(androidx.room.RoomDatabase database) {
        kind = 0;
        first = database;
        second = new SystemIdInfoInsertAdapter(this, database, 3);
    }

    public AlarmPreferences(Activity activity) {
        this(activity, 0);
    }

    /**
     * Kind 19; flags is ignored. The soft reference lets the activity be collected, so first.get()
     * can later return null. second starts with a reference to null.
     */
    public AlarmPreferences(Activity activity, int flags) {
        kind = 19;
        first = new SoftReference<>(activity);
        second = new SoftReference<>(null);
    }

    /**
     * Kind 1 sets only first; second stays null.
     */
    public AlarmPreferences(TextView textView) {
        kind = 1;
        first = textView;
    }

    public AlarmPreferences(Handler handler, EventListener listener) {
        kind = 13;
        first = handler;
        second = listener;
    }

    /**
     * Kind 2 converts the platform bounds to androidx Insets, which toString prints as lower and
     * upper.
     */
    public AlarmPreferences(WindowInsetsAnimation.Bounds bounds) {
        kind = 2;
        first = Insets.toCompatInsets(bounds.getLowerBound());
        second = Insets.toCompatInsets(bounds.getUpperBound());
    }
}
