/*
 * Many unrelated callback roles share this class. Each constructor sets a kind number and fills
 * two untyped slots, payload and target, and the methods cast those slots to the types their own
 * role needs, so a method works only on an object built for its role. Roles include an MPEG pack
 * timestamp search over a peeked byte window, Glide source-loader and decode callbacks, a
 * synchronized linked event queue with its head in payload and tail in target, ordered registry
 * buckets, layout margin setters, dialog callbacks for user info and Eq presets, and a Gson
 * instance factory that runs no constructor.
 */
package app.eventbus;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult;
import androidx.cardview.widget.CardView;

import app.dialog.CommonDialogCallback;
import app.dialog.EditDialogCallback;
import app.ui.listener.AvatarUploadListener;
import app.viewmodel.EqSettingsViewModel;
import app.viewmodel.UserCallback;

import bits.ByteUtil;

import okio.Buffer;
import okio.ByteString;

import callbacks.TaskCallback;

import labels.LabelSource;

import com.doqaus.audio.R;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.r;
import com.alrino.audio.data.EqItem;
import com.alrino.audio.ui.EqSettingsActivity;
import com.alrino.audio.ui.UserInfoActivity;
import com.alrino.audio.ui.base.BaseActivity;

import app.databinding.UserInfoBinding;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;

import permission.ListDialogBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import engine.FetcherCallback;
import engine.SourceLoader;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import extractor.TimestampSeeker;

import formatting.LabelFormatter;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Key;
import imageload.OrientationReader;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import listener.ItemClickHandler;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

import mpeg.PackHeaderReader;

import permission.RequestHost;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import registry.RegistryEntry;

import app.base.BaseFragment;

import okio.Options;

import app.viewmodel.PlaybackCallback;

import shared.EscapeTable;

import util.StringUtils;

public final class TextCallback implements OrientationReader, DataFetcher.DataCallback, Downsampler.DecodeCallbacks,
        TaskCallback, TimestampSeeker, com.google.gson.internal.ObjectConstructor, LabelFormatter, ah, EditDialogCallback,
        UserCallback, CommonDialogCallback {
    /**
     * Set by every constructor. Methods that switch on it test 22 and 24, and the
     * TextCallback(int) constructor treats 12 differently.
     */
    public int kind;
    /**
     * payload and target hold whatever the role needs and are read back by casting, so a wrong
     * cast shows up only when a method runs.
     */
    public Object payload;
    public Object target;

    public TextCallback(int kind, int gravity) {
        this.kind = kind;
    }

    /**
     * Each stored sequence is one name, escaped, followed by its closing quote. For the name ab
     * the stored bytes are ab". Escape entries come from EscapeTable.REPLACEMENTS, and
     * U+2028/U+2029 are escaped explicitly. Writing to an in-memory buffer throws no IOException.
     */
    public static TextCallback escapeJsonStrings(String... strs) {
            ByteString[] lst = new ByteString[strs.length];
            // One Buffer serves every name: each pass writes the quoted text and then reads all of
            // it back, leaving the buffer empty before the next name.
            Buffer buffer = new Buffer();
            for (int i = 0; i < strs.length; i++) {
                String str = strs[i];
                String[] strArr = EscapeTable.REPLACEMENTS;
                // each name is written quoted and escaped, then the opening quote is dropped again
                buffer.writeByte(34);
                int length = str.length();
                int i2 = 0;
                // i2 marks the start of the run not yet written. Just before an escape is written,
                // that run is copied in one writeUtf8 call, and i2 then moves past the escaped
                // character.
                for (int i3 = 0; i3 < length; i3++) {
                    char charAt = str.charAt(i3);
                    String str2;
                    // Characters below 128 are escaped only when the table has a non-null entry
                    // for them; otherwise they stay in the pending run.
                    if (charAt < 128) {
                        str2 = strArr[charAt];
                        if (str2 == null) {
                            continue;
                        }
                    } else if (charAt == 8232) {
                        // Example: for x followed by U+2028, x is copied, then a backslash and
                        // u2028; the closing quote follows once the opening quote has been read
                        // off.
                        str2 = "\\u2028";
                    } else if (charAt != 8233) {
                        // Other characters from 128 up, apart from U+2029, need no escape and stay
                        // in the run.
                        continue;
                    } else {
                        str2 = "\\u2029";
                    }
                    if (i2 < i3) {
                        buffer.writeUtf8(str, i2, i3);
                    }
                    buffer.writeUtf8(str2);
                    i2 = i3 + 1;
                }
                // Copies what is left after the last escape, or the whole name when nothing was
                // escaped.
                if (i2 < length) {
                    buffer.writeUtf8(str, i2, length);
                }
                buffer.writeByte(34);
                buffer.readByte();
                // readByteString drains what is left, the escaped name and its closing quote, into
                // a ByteString of its own.
                lst[i] = buffer.readByteString();
            }
            // payload gets a copy of the names, kind is 3, and target is an Okio Options over the
            // encoded names, each at the same index as its source name.
            return new TextCallback((String[]) strs.clone(), 3, Options.of(lst));
    }

    /**
     * The card works out its shadow insets itself: setting its content padding again pads it by
     * those insets plus the content padding.
     */
    public final void setCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.target;
        cardView.setContentPadding(cardView.getContentPaddingLeft(), cardView.getContentPaddingTop(),
                cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());
    }

    /**
     * payload must be the view's MarginLayoutParams, as set by the FrameLayout constructor. The
     * width is rounded to whole pixels, e.g. 12.5 becomes 13, and passing the params back makes
     * the view lay out again.
     */
    public final void setMarginWidth(float arg) {
        ((ViewGroup.MarginLayoutParams) this.payload).width = Math.round(arg);
        ((View) this.target).setLayoutParams((ViewGroup.MarginLayoutParams) this.payload);
    }

    public final void failNullTarget() {
        PlaybackCallback callback = (PlaybackCallback) ((android.support.v4.media.g_2) this.target).c;
        Objects.requireNonNull(callback);
        throw null;
    }

    @Override
    public final void onNoData() {
    }

    @Override
    public final void onError() {
        // Kind 22 takes the UserInfoActivity straight from target; any other kind gets the Context
        // from the AvatarUploadListener in target. Both pass the network_error string to d_2.M0.
        switch (this.kind) {
            case 22: {
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
                com.bumptech.glide.d_2.M0(userInfoActivity, userInfoActivity.getString(R.string.network_error));
                return;
            }
            default: {
                AvatarUploadListener mAvatarUploadListener = (AvatarUploadListener) this.target;
                Context activity = mAvatarUploadListener.activity;
                com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
                return;
            }
        }
    }

    @Override
    public final TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp)
            throws IOException {
        // The window starts at the current peek position and holds at most 20000 bytes, or fewer
        // when less input is left, e.g. 5000 when only 5000 remain.
        long peekPosition = input.getPeekPosition();
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - peekPosition);
        ((ParsableByteArray) this.target).reset(bytesToSearch);
        // The ParsableByteArray in target is resized and refilled on every call, and peekFully
        // fills it without moving the read position, so nothing carries over from earlier
        // searches.
        input.peekFully(((ParsableByteArray) this.target).getData(), 0, bytesToSearch);
        ParsableByteArray packetBuffer = (ParsableByteArray) this.target;
        // Both offsets are relative to the window and get peekPosition added when reported; the
        // long sentinel means no timestamp has been seen yet.
        int lastPackEnd = -1;
        int lastTimestampPosition = -1;
        long lastTimestamp = -9223372036854775807L;
        while (true) {
            int limit = packetBuffer.limit();
            int position = packetBuffer.getPosition();
            if (limit - position < 4) {
                // Fewer than 4 bytes are left, so no further start code can be read. If any
                // timestamp was seen, the end of the last pack is reported; otherwise NO_TIMESTAMP_IN_RANGE_RESULT is
                // returned.
                return lastTimestamp != -9223372036854775807L
                        ? TimestampSearchResult.underestimatedResult(lastTimestamp, peekPosition + lastPackEnd)
                        : TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
            }
            // 442 is the pack start code
            if (ByteUtil.readIntAt(position, packetBuffer.getData()) != 442) {
                // Scans forward one byte at a time until the next four bytes form the pack start
                // code.
                packetBuffer.skipBytes(1);
                continue;
            }
            packetBuffer.skipBytes(4);
            // When readScrValue yields the sentinel, no timestamp state changes and only the rest
            // of the pack is skipped.
            long scrValue = PackHeaderReader.readScrValue(packetBuffer);
            if (scrValue != -9223372036854775807L) {
                // The raw value goes through the TimestampAdjuster in payload before any
                // comparison with targetTimestamp.
                long timestamp = ((TimestampAdjuster) this.payload).adjustTsTimestamp(scrValue);
                // The first timestamp past the target ends the search. With no earlier timestamp,
                // the whole window lies past the target and the estimate is too high; otherwise
                // the target is reported at the offset recorded after the previous timestamp.
                if (timestamp > targetTimestamp) {
                    return lastTimestamp == -9223372036854775807L
                            ? TimestampSearchResult.overestimatedResult(timestamp, peekPosition)
                            : TimestampSearchResult.targetFoundResult(peekPosition + lastTimestampPosition);
                }
                // A timestamp less than 100000 below the target counts as found, e.g. target
                // 500000 and timestamp 450000 gives 550000 > 500000. A timestamp of 350000 is only
                // recorded, and the scan goes on.
                if (100000L + timestamp > targetTimestamp) {
                    return TimestampSearchResult.targetFoundResult(peekPosition + packetBuffer.getPosition());
                }
                lastTimestampPosition = packetBuffer.getPosition();
                lastTimestamp = timestamp;
            }
            // skip the rest of the pack: header, stuffing, optional system header and PES packets
            int packLimit = packetBuffer.limit();
            skipPack: {
                // Ten bytes are needed: nine are skipped, and the low three bits of the tenth give
                // a stuffing length from 0 to 7.
                if (packLimit - packetBuffer.getPosition() < 10) {
                    packetBuffer.setPosition(packLimit);
                } else {
                    packetBuffer.skipBytes(9);
                    int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                    if (packetBuffer.limit() - packetBuffer.getPosition() < stuffingLength) {
                        packetBuffer.setPosition(packLimit);
                    } else {
                        packetBuffer.skipBytes(stuffingLength);
                        int headerLimit = packetBuffer.limit();
                        int headerPosition = packetBuffer.getPosition();
                        if (headerLimit - headerPosition >= 4) {
                            // A following word of 443 is skipped together with as many bytes as
                            // its 16-bit length field gives.
                            if (ByteUtil.readIntAt(headerPosition, packetBuffer.getData()) == 443) {
                                packetBuffer.skipBytes(4);
                                int systemHeaderLength = packetBuffer.readUnsignedShort();
                                if (packetBuffer.limit() - packetBuffer.getPosition() < systemHeaderLength) {
                                    packetBuffer.setPosition(packLimit);
                                    break skipPack;
                                }
                                packetBuffer.skipBytes(systemHeaderLength);
                            }
                            // Packets are skipped while the next word starts with bytes 00 00 01
                            // and is neither 442 nor 441; anything else ends the pack.
                            while (true) {
                                int packetLimit = packetBuffer.limit();
                                int packetPosition = packetBuffer.getPosition();
                                if (packetLimit - packetPosition < 4) {
                                    break;
                                }
                                int startCode = ByteUtil.readIntAt(packetPosition, packetBuffer.getData());
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                packetBuffer.skipBytes(4);
                                if (packetBuffer.limit() - packetBuffer.getPosition() < 2) {
                                    packetBuffer.setPosition(packLimit);
                                    break;
                                }
                                int packetLength = packetBuffer.readUnsignedShort();
                                // A length reaching past the window is clamped to the limit, so
                                // the position never passes it.
                                packetBuffer.setPosition(Math.min(packetBuffer.limit(), packetBuffer.getPosition() + packetLength));
                            }
                        } else {
                            packetBuffer.setPosition(packLimit);
                        }
                    }
                }
            }
            // The end of this pack is kept for the underestimated result returned when the window
            // runs out.
            lastPackEnd = packetBuffer.getPosition();
        }
    }

    @Override
    public final void onLoadFailed(Exception e1) {
        SourceLoader loader = (SourceLoader) this.target;
        LoadData loadData = (LoadData) this.payload;
        LoadData current = loader.loadData;
        // Only a failure for the load still current in the loader is passed on. Once
        // loader.loadData has been replaced or cleared, this reference check drops a late callback
        // from the older load.
        if (current != null && current == loadData) {
            FetcherCallback callback = loader.callback;
            Key originalKey = loader.originalKey;
            DataFetcher fetcher = loadData.fetcher;
            callback.onFetchFailed(originalKey, e1, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public final void onDataReady(Object data) {
        SourceLoader loader = (SourceLoader) this.target;
        LoadData loadData = (LoadData) this.payload;
        LoadData current = loader.loadData;
        // Same staleness check as in onLoadFailed.
        if (current != null && current == loadData) {
            DiskCacheStrategy strategy = loader.helper.cacheStrategy;
            // Non-null data whose source the cache strategy deems cacheable is kept in
            // pendingData, and the loader is rescheduled. Anything else, including null data, goes
            // directly to onFetchReady with the source and original keys.
            if (data != null && strategy.isDataCacheable(loadData.fetcher.getDataSource())) {
                loader.pendingData = data;
                loader.callback.reschedule();
            } else {
                FetcherCallback callback = loader.callback;
                Key sourceKey = loadData.sourceKey;
                DataFetcher fetcher = loadData.fetcher;
                callback.onFetchReady(sourceKey, data, fetcher, fetcher.getDataSource(), loader.originalKey);
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Kind 24 is the permission prompt of the Mine page: its confirm asks for the permissions.
        if (this.kind == 24) {
            // Kind 24 reuses onShowDialog, so target must then be a BaseFragment and payload a
            // String array.
            onShowDialog();
            return;
        }
        ((RequestHost) this.target).proceed();
    }

    /**
     * payload must be a String array; it goes unchanged to the RequestHost in target.
     */
    @Override
    public final void onRequest() {
        ((RequestHost) this.target).request((String[]) this.payload);
    }

    @Override
    public final void onDecodeComplete(BitmapPool pool, Bitmap bitmap) throws IOException {
        IOException exception = ((ExceptionPassthroughInputStream) this.target).getException();
        // An IOException recorded by the wrapping stream during decoding takes precedence over the
        // result. A decoded bitmap is first put back into the pool so it can be reused, then the
        // exception is rethrown.
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap);
            }
            throw exception;
        }
    }

    @Override
    public final void onShowDialog() {
        // requireContext throws when the fragment is not attached. A tapped item is handled by an
        // ItemClickHandler of kind 22 that is given this object.
        Context context = ((BaseFragment) this.target).requireContext();
        ListDialogBuilder builder = new ListDialogBuilder(context);
        builder.setItems((String[]) this.payload);
        builder.show(new ItemClickHandler(22, this));
    }

    @Override
    public final void onSeekFinished() {
        ParsableByteArray buffer = (ParsableByteArray) this.target;
        // Pointing the window buffer at the shared empty array drops the bytes of the last search.
        byte[] empty = Util.EMPTY_BYTE_ARRAY;
        buffer.reset(empty, empty.length);
    }

    public final synchronized void enqueue(EventNode node) {
        // A non-null tail gets the node linked after it. On an empty queue the node becomes both
        // head and tail, and a head without a tail is reported as a broken state. notifyAll wakes
        // any thread waiting in waitAndPoll.
        EventNode tail = (EventNode) this.target;
        if (tail != null) {
            tail.next = node;
            this.target = node;
        } else {
            if ((EventNode) this.payload != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.target = node;
            this.payload = node;
        }
        notifyAll();
    }

    @Override
    public final int getOrientation(ImageHeaderParser parser) throws IOException {
        // The parser reads the stream in payload using the ArrayPool in target. The finally resets
        // the stream to its mark even when the parser throws, so the next reader starts from the
        // same point.
        try {
            return parser.getOrientation((InputStream) this.payload, (ArrayPool) this.target);
        } finally {
            ((InputStream) this.payload).reset();
        }
    }

    public final synchronized List getOrCreateBucket(String bucket) {
        // payload is the ordered list of bucket names, and target maps each name to its entry
        // list. A name is added once, in first-seen order (e.g. b, a, b leaves [b, a]), and later
        // calls return the same list instance.
        if (!((List) this.payload).contains(bucket)) {
            ((List) this.payload).add(bucket);
        }
        List list = (List) ((Map) this.target).get(bucket);
        if (list == null) {
            list = new ArrayList<>();
            ((Map) this.target).put(bucket, list);
        }
        return list;
    }

    /**
     * Buckets are walked in insertion order, and each resource class is added once. An entry
     * qualifies when its data class is dataClass or a supertype and its resource class is
     * resourceClass or a subtype. Example: an entry from Object to Bitmap matches dataClass
     * InputStream with resourceClass Object. Names without a list are skipped.
     */
    public final synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList list = new ArrayList<>();
        for (String bucket : (List<String>) this.payload) {
            List entries = (List) ((Map) this.target).get(bucket);
            if (entries == null) {
                continue;
            }
            for (RegistryEntry entry : (List<RegistryEntry>) entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !list.contains(entry.resourceClass)) {
                    list.add(entry.resourceClass);
                }
            }
        }
        return list;
    }

    public final synchronized Map getSnapshot() {
        // Kind 12 from TextCallback(int) has a map in payload and a null target. The first call
        // caches an unmodifiable copy in target, so changes made to payload afterwards are not
        // reflected.
        if ((Map) this.target == null) {
            this.target = Collections.unmodifiableMap(new HashMap<>((Map) this.payload));
        }
        return (Map) this.target;
    }

    @Override
    public final void onSuccess(Object o) {
        // Whatever the Boolean value, both kinds refresh the text through updateText; o must be a
        // Boolean or null for the cast.
        switch (this.kind) {
            case 22: {
                Boolean result = (Boolean) o;
                updateText();
                return;
            }
            default: {
                Boolean result = (Boolean) o;
                updateText();
                return;
            }
        }
    }

    @Override
    public final String format(Object o) {
        return ((LabelSource) this.payload).labelFor((Integer) o);
    }

    public final void updateText() {
        // Kind 22 formats the payload country code into tvRegion; other kinds copy a StringBuilder into
        // tvBirthday.
        switch (this.kind) {
            case 22: {
                BaseActivity activity = (UserInfoActivity) this.target;
                ((UserInfoBinding) activity.binding).tvRegion.setText(StringUtils.getCountryName(activity, (String) this.payload));
                return;
            }
            default: {
                BaseActivity activity = ((AvatarUploadListener) this.target).activity;
                ((UserInfoBinding) activity.binding).tvBirthday.setText(((StringBuilder) this.payload).toString());
                return;
            }
        }
    }

    public final synchronized EventNode poll() {
        // Removes the head; when that empties the queue, the tail is cleared as well, so head and
        // tail are null together. An empty queue gives null, and the returned node keeps its next
        // link.
        EventNode head = (EventNode) this.payload;
        if (head != null && (this.payload = head.next) == null) {
            this.target = null;
        }
        return head;
    }

    @Override
    public final void onConfirm(String s) {
        EqSettingsActivity activity = (EqSettingsActivity) this.target;
        // An empty name falls back to the activity's current preset name. A name longer than 29
        // characters shows the too-long message and leaves the dialog open, e.g. 30 characters is
        // rejected and 29 accepted.
        if (s.isEmpty()) {
            s = activity.currentPresetName;
        } else if (s.length() > 29) {
            com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.input_eq_name_too_long));
            return;
        }
        activity.addEqDialog.dismiss();
        EqItem item = (EqItem) this.payload;
        // The add entry creates a preset: its index is saved as checked, ten zero values are saved
        // under the name, and the preset is fetched. Any other item is only renamed.
        if (item.isAddEqItem()) {
            EqSettingsViewModel viewModel = activity.viewModel;
            int index = item.getIndex();
            viewModel.eqSettingModel.saveEqChecked(index);
            activity.viewModel.saveEq(item.getIndex(), new int[10], s);
            activity.viewModel.fetchEqPreset(item.getIndex());
        } else {
            activity.viewModel.renameEq(item.getIndex(), s);
        }
    }

    @Override
    public final void onCancel() {
    }

    public final synchronized EventNode waitAndPoll() throws InterruptedException {
        // Waits only when the queue is empty, for at most one second, releasing the lock meanwhile
        // so enqueue can run. After a timeout or spurious wakeup, poll can still return null.
        if ((EventNode) this.payload == null) {
            wait(1000);
        }
        return poll();
    }

    /**
     * Same as setMarginWidth, for the height.
     */
    public final void setMarginHeight(float arg) {
        ((ViewGroup.MarginLayoutParams) this.payload).height = Math.round(arg);
        ((View) this.target).setLayoutParams((ViewGroup.MarginLayoutParams) this.payload);
    }

    @Override
    public final void onObtainBounds() {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.payload;
        stream.fixMarkLimit();
    }

    /**
     * Margins are in pixels. The params object is shared with the other setters, and setting it
     * again applies all changes made so far.
     */
    public final void setLeftMargin(int leftMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.payload;
        params.leftMargin = leftMargin;
        ((View) this.target).setLayoutParams(params);
    }

    public final void setTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.payload;
        params.topMargin = topMargin;
        ((View) this.target).setLayoutParams(params);
    }

    @Override
    public final Object construct() {
        // Allocates an instance of the Class in payload without running any constructor. Any
        // failure is rethrown as a RuntimeException that names the class and ways to avoid the
        // problem.
        try {
            return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance((Class) this.payload);
        } catch (Exception e1) {
            throw new RuntimeException("Unable to create instance of " + (Class) this.payload
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e1);
        }
    }

    public TextCallback(android.support.v4.media.g_2 owner, AlertDialog dialog) {
        this.kind = 14;
        this.target = owner;
        this.payload = dialog;
    }

    @Override
    public final void a(boolean z, String s) {
        // Nothing happens when z is false. Every bean in the payload list gets the same current
        // time in f. Each bean is then passed, with target, to the static a(r, UserInfoBean,
        // boolean) found by reflection; a failure for one bean goes to al.a while the loop
        // continues.
        if (z) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long currentTimeMillis = System.currentTimeMillis();
            for (UserInfoBean bean : (List<UserInfoBean>) this.payload) {
                bean.f = currentTimeMillis;
                try {
                    // r keeps its bean store package-private; its own static accessor saves the bean.
                    java.lang.reflect.Method save = r.class.getDeclaredMethod("a", r.class, UserInfoBean.class, boolean.class);
                    save.setAccessible(true);
                    save.invoke(null, this.target, bean, true);
                } catch (ReflectiveOperationException e) {
                    al.a(e);
                }
            }
        }
    }

    public TextCallback(androidx.room.RoomDatabase database) {
        this.kind = 2;
        this.payload = database;
        // Kind 2 keeps the database in payload and an empty set in target that compares members by
        // identity, so distinct objects that are equal are held separately.
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        this.target = set;
    }

    public TextCallback(TileOverlayOptions options) {
        // Kind 15 keeps the options in target and, in payload, their tile provider, read once
        // here.
        this.kind = 15;
        this.target = options;
        this.payload = options.getTileProvider();
    }

    /**
     * Takes payload before target, unlike the next constructor; escapeJsonStrings uses this one.
     */
    public TextCallback(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes target before payload.
     */
    public TextCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public TextCallback(int kind) {
        this.kind = kind;
        // Kind 12 gets just a map in payload, for getSnapshot. Every other kind gets an empty
        // bucket-name list in payload and an empty bucket map in target, for getOrCreateBucket and
        // getResourceClasses.
        if (kind != 12) {
            this.payload = new ArrayList<>();
            this.target = new HashMap<>();
            return;
        }
        this.payload = new HashMap<>();
    }

    public TextCallback(FrameLayout frameLayout) {
        this.kind = 19;
        this.target = frameLayout;
        // Kind 19: the frame's layout params must be MarginLayoutParams or the cast fails, and the
        // margin setters later edit this same object. LinearLayout params also get gravity
        // 8388611.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        this.payload = layoutParams;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = 8388611;
        }
    }

    public TextCallback(TimestampAdjuster adjuster, int mode) {
        // mode is not kept; this is the same as the one-argument constructor.
        this(adjuster);
    }

    public TextCallback(TimestampAdjuster adjuster) {
        // Kind 11, the timestamp search: payload holds the adjuster, and target holds a new
        // ParsableByteArray that serves as the search window.
        this.kind = 11;
        this.payload = adjuster;
        this.target = new ParsableByteArray();
    }

    public TextCallback(FlagSet flags, SparseArray readers) {
        this.kind = 10;
        this.payload = flags;
        SparseArray readersByKey = new SparseArray<>(flags.size());
        // For each flag in order, the reader stored under that flag is copied into a new
        // SparseArray sized to the flag count. A flag with no reader fails requireNonNull with a
        // NullPointerException.
        for (int i = 0; i < flags.size(); i++) {
            com.google.android.exoplayer2.util.Assertions.checkIndex(i, 0, flags.size());
            int keyAt = flags.get(i);
            AnalyticsListener.EventTime reader = (AnalyticsListener.EventTime) readers.get(keyAt);
            Objects.requireNonNull(reader);
            readersByKey.append(keyAt, reader);
        }
        this.target = readersByKey;
    }

    public TextCallback(CardView view) {
        // Kind 1, for setCardPadding: target is the CardView.
        this.kind = 1;
        this.target = view;
    }
}
