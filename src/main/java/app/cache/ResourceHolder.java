/*
 * Bundles many unrelated helper roles behind one class: three untyped slots, payload, store and
 * extra, plus the kind code, are filled by whichever constructor is used, and each method casts
 * those slots to the types its role expects. Roles include posting lifecycle events through a
 * Handler, pooling byte arrays, finishing a media pick once every pending path is tagged, writing
 * timestamped samples to a track, and reading image headers and bitmaps from one rewindable
 * stream. Others are a Room tag query, a reusable keyframe Params, a device and app report, and
 * caching marked input streams. A method called on a holder built for another role fails with a
 * ClassCastException or NullPointerException, so each constructor must be paired with the methods
 * written for its slots.
 */
package app.cache;

import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.j_2;
import androidx.fragment.app.k0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.t0_2;
import androidx.room.RoomDatabase;
import androidx.room.c0_2;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.m_2;
import com.google.android.exoplayer2.Format;
import com.google.gson.internal.k_2;
import com.luck.picture.lib.entity.LocalMedia;

import bitmap.BitmapUtils;
import bitmap.ByteBufferStream;
import bitmap.StreamSource;

import extractor.ExtractorOutput;
import extractor.TrackOutput;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import solver.DeviceViewHolder;
import solver.GoalRow;

import section.Request;
import section.SourceAdapter;

import media.Buffer;
import media.Clock;
import media.Util;

import options.Transformation;

import engine.Resource;

import app.media.loader.AlarmPreferences;
import common.AppHolder;
import common.EntityAdapter;
import common.MessageViewHolder;
import common.RomVersion;
import common.SharedStatement;
import common.Target;

import format.FormatBuilder;

import arrays.ArrayPool;
import binding.ViewBinding;
import call.Callback;
import call.Listener;
import call.WrappedExecutor;
import app.callback.PairCallback;
import app.callback.ValueCallback;
import checks.Preconditions;
import config.Config;
import app.core2.DebugLog;
import dimension.Result;
import drawable.DrawableWrapper;
import frame.Params;
import header.HeaderParsers;
import keys.ArrayFactory;
import picker.MediaPresenter;
import pool.Decoder;
import rom.RomInfo;
import stream.SourceStream;
import transcode.Transformer;

public class ResourceHolder implements j_2, MessageViewHolder, StreamSource, Transformer, SourceAdapter, k_2, ValueCallback, PairCallback, ViewBinding, Listener {
    /**
     * Shared holder returned by getInstance; it is built with kind 0, so its slots hold a HashSet,
     * a ConcurrentHashMap and an ArrayPool, which is the layout openUriStream, openFileStream,
     * takeByteArray and putByteArray expect.
     */
    public static ResourceHolder instance;
    // Selects which of the roles below this holder plays.
    public final int kind;
    /**
     * payload, store and extra carry no fixed type; their meaning is set by the constructor that
     * ran, and every method casts them without checking kind first.
     */
    public Object payload;
    public Object store;
    public Object extra;

    /**
     * Lifecycle role, kind 4: payload gets a LifecycleRegistry for the provider and store gets a
     * no-argument Handler, which binds to the calling thread's Looper; extra stays null until
     * scheduleRunnable records the last posted runnable.
     */
    public ResourceHolder(LifecycleOwner provider) {
        this.kind = 4;
        Preconditions.checkNotNull(provider, "provider");
        this.payload = new LifecycleRegistry(provider);
        this.store = new Handler();
    }

    /**
     * The first call creates the instance under the class lock and re-checks inside it, so
     * concurrent first callers do not build two; later calls skip the lock.
     */
    public static ResourceHolder getInstance() {
        if(instance == null){
            synchronized (ResourceHolder.class){
                if(instance == null){
                    instance = new ResourceHolder(0);
                }
            }
        }
        return instance;
    }

    /**
     * store maps each still-pending path to its LocalMedia; a matching item gets the tag in field
     * h and leaves the map. Once the map is empty the list in payload goes to the presenter in
     * extra. With two pending paths, the first call leaves size 1 and the second dispatches. The
     * size check also runs for an unknown path, so such a call on an already empty map dispatches
     * the list again.
     */
    @Override
    public final void onPair(String path, String tag) {
        LocalMedia item = ((ConcurrentHashMap<String, LocalMedia>)this.store).get(path);
        if(item!=null){
            item.h = tag;
            ((ConcurrentHashMap<String, LocalMedia>)this.store).remove(path);
        }
        if(((ConcurrentHashMap<String, LocalMedia>)this.store).size() == 0){
            MediaPresenter presenter = (MediaPresenter)this.extra;
            ArrayList<LocalMedia> list = (ArrayList<LocalMedia>)this.payload;
            int sharedState = MediaPresenter.sharedState;
            presenter.dispatchResult(list);
        }
    }

    /**
     * Reuses a pooled byte array when one of an acceptable size exists, otherwise asks for a key
     * of the exact length; the whole lookup holds the pool's lock so sizes and currentSize stay
     * consistent with putByteArray.
     */
    public final byte[] takeByteArray(int length) {
        ArrayPool arrayPool = (ArrayPool) this.extra;
        synchronized (arrayPool) {
            // ceilingKey picks the smallest pooled length at or above the request, e.g. sizes
            // {512, 4096} and length 1000 give 4096; null means nothing large enough is pooled.
            Integer actualSize = (Integer) arrayPool.getSizesForAdapter(byte[].class).ceilingKey(length);
            boolean mayFillRequest = false;
            if (actualSize != null) {
                mayFillRequest = true;
                // A larger array is refused when the pool is over half full and the candidate is
                // more than eight times the request. With maxSize 4 MiB and currentSize 3 MiB the
                // integer quotient is 1, so a 1000-byte candidate for a 100-byte request is
                // refused, since 1000 > 800. A currentSize of 0 skips the quotient and avoids
                // dividing by zero.
                if (arrayPool.currentSize != 0 && arrayPool.maxSize / arrayPool.currentSize < 2 && actualSize > length * 8) {
                    mayFillRequest = false;
                }
            }

            // The key chosen here decides whether getForKey can hand back the pooled array or must
            // make one of the requested length.
            return (byte[]) arrayPool.getForKey(mayFillRequest ? ((ArrayFactory) arrayPool.keyPool).get(byte[].class, actualSize) : ((ArrayFactory) arrayPool.keyPool).get(byte[].class, length));
        }
    }

    /**
     * Needs initOutput to have run first, since it reads the Clock from store and the TrackOutput
     * from extra, while payload holds the current Format.
     */
    @Override
    public final void appendSample(Buffer buffer) {
        com.bumptech.glide.d_2.B((Clock) this.store);
        int sdkInt = Util.SDK_INT;
        long offsetUs = ((Clock) this.store).getTimestampOffsetUs();
        // Starts at the unset sentinel and keeps it when the clock knows neither a last nor a
        // first sample time.
        long timestampUs = -9223372036854775807L;
        // An offset still equal to the sentinel means the clock cannot place samples yet, so the
        // whole buffer is dropped rather than written with a wrong time.
        if (offsetUs == -9223372036854775807L) {
            return;
        } else {
            Format sampleFormat = (Format) this.payload;
            // When the offset differs from the Format's field p, a copy with subsampleOffsetUs set
            // to the offset replaces payload and is sent to the track before any data, so the
            // samples below carry the new offset.
            if(offsetUs != sampleFormat.p){
                sampleFormat.getClass();
                FormatBuilder requestedSampleFormat = new FormatBuilder(sampleFormat);
                requestedSampleFormat.subsampleOffsetUs = offsetUs;
                this.payload = new Format(requestedSampleFormat);
                TrackOutput output = (TrackOutput) this.extra;
                output.format((Format) this.payload);
            }

            // Only the unread bytes between position and limit are written, e.g. position 10 and
            // limit 138 write 128 bytes.
            int sampleSize = buffer.limit - buffer.position;
            TrackOutput output = (TrackOutput) this.extra;
            output.sampleData(buffer, sampleSize);
            output = (TrackOutput) this.extra;
            Clock adjuster = (Clock) this.store;
            // The clock's fields are read under its lock so the last-sample time and offset belong
            // together. With last 1,000,000 and offset 500, the time is 1,000,500. With no last
            // sample, the first sample time is used unless it is still Long.MAX_VALUE.
            synchronized(adjuster) {
                long lastSampleUs = adjuster.lastSampleTimestampUs;
                if (lastSampleUs != -9223372036854775807L) {
                    timestampUs = adjuster.timestampOffsetUs + lastSampleUs;
                } else {
                    long firstSampleUs = adjuster.firstSampleTimestampUs;
                    if (firstSampleUs != Long.MAX_VALUE) {
                        timestampUs = firstSampleUs;
                    }
                }
            }

            // Each buffer becomes one sample whose size matches the bytes written just above, at
            // offset 0.
            output.sampleMetadata(timestampUs, 1, sampleSize, 0, null);
        }
    }

    /**
     * The stream is reset before decoding so that bytes already read by readInt or getImageType do
     * not shift where BitmapFactory starts.
     */
    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        m_2 ed = (m_2) this.payload;
        ByteBufferStream stream = (ByteBufferStream) ed.b;
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Writes each entry of the LinkedHashMap in extra as a "key: value" line in insertion order;
     * an empty map yields an empty string. toString's kind-8 report appends this as its trailing
     * block.
     */
    public final String formatMap(){
        StringBuilder progress = new StringBuilder();
        for(Map.Entry<String, String> field : ((LinkedHashMap<String, String>)this.extra).entrySet()){
            progress.append(field.getKey());
            progress.append(": ");
            progress.append(field.getValue());
            progress.append("\n");
        }
        return progress.toString();
    }

    /**
     * Only kind 17 casts payload to ConstraintLayout; every other kind expects a FrameLayout
     * there.
     */
    @Override
    public final View getView(){
        switch (this.kind) {
            case 17:
                return (ConstraintLayout)this.payload;
            default:
                return (FrameLayout)this.payload;
        }
    }

    /**
     * Sets up the state appendSample relies on: the clock goes into store and a new track, type 5
     * under the request's trackId, goes into extra. The Format from the kind-11 constructor is
     * sent to it at once, so the track has a format before any sample data.
     */
    @Override
    public final void initOutput(Clock timestampAdjuster, ExtractorOutput extractorOutput, Request idGenerator) {
        this.store = timestampAdjuster;
        idGenerator.generateNewId();
        idGenerator.getFormatId();
        TrackOutput output = extractorOutput.track(idGenerator.trackId, 5);
        this.extra = output;
        output.format((Format) this.payload);
    }

    @Override
    public final void resetBuffer() {
        m_2 ed = (m_2) this.payload;
        ByteBufferStream stream = (ByteBufferStream) ed.b;
        synchronized(stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public final Resource transformDrawable(Resource resource, Transformation options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((Transformer) this.store).transformDrawable(BitmapUtils.obtain(((BitmapDrawable) drawable).getBitmap(), (pool.Options) this.payload), options);
        } else {
            return drawable instanceof DrawableWrapper ? ((Transformer) this.extra).transformDrawable(resource, options) : null;
        }
    }

    @Override
    public final int readInt() throws IOException {
        List parsers = (List) this.extra;
        m_2 ed = (m_2) this.payload;
        ByteBufferStream is = (ByteBufferStream) ed.b;
        is.reset();
        return HeaderParsers.getOrientation((Decoder) this.store, is, parsers);
    }

    /**
     * Returns payload as the Type, so it is only meaningful for holders whose payload was given a
     * Type.
     */
    @Override
    public final Type getType() {
        return (Type) this.payload;
    }

    @Override
    public final Object wrapCallback(Callback callback) {
        Executor executor = (Executor) this.store;
        return executor != null ? new WrappedExecutor(executor, callback) : callback;
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        List parsers = (List) this.extra;
        m_2 ed = (m_2) this.payload;
        ByteBufferStream is = (ByteBufferStream) ed.b;
        is.reset();
        return HeaderParsers.getType((Decoder) this.store, is, parsers);
    }

    /**
     * Returns the distinct tags stored for one work spec id from the Room database in payload; a
     * null id is bound as SQL NULL rather than passed to n.
     */
    public final ArrayList<String> queryTags(String id) {
        c0_2 sql = c0_2.o(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (id == null) {
            sql.B(1);
        } else {
            sql.n(1, id);
        }

        ((RoomDatabase)this.payload).assertNotSuspendingTransaction();
        Cursor cursor = com.bumptech.glide.c_2.S((RoomDatabase) this.payload, sql);

        try {
            // The list is pre-sized from the row count; a NULL tag column is kept as a null entry
            // instead of being skipped.
            ArrayList tags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return tags;
        } finally {
            // The cursor is closed in finally whether reading succeeds or throws, and only then is
            // s called on the statement.
            cursor.close();
            sql.s();
        }
    }

    /**
     * Ignores the factory argument and returns whatever is in extra, such as the value given to
     * the kind-7 constructor.
     */
    public Object getSharedValue(Params valueFactory) {
        return extra;
    }

    /**
     * Overwrites the single Params in payload on each call rather than making a new one, so a
     * caller must read it before the next call replaces the frame window and values.
     */
    public final Object setValues(float startFrame, float endFrame, Object startValue, Object endValue, float prevRawFrame, float rawFrame, float frameRate) {
        Params factory = (Params)this.payload;
        factory.startFrame = startFrame;
        factory.endFrame = endFrame;
        factory.startValue = startValue;
        factory.endValue = endValue;
        factory.prevRawFrame = prevRawFrame;
        factory.rawFrame = rawFrame;
        factory.frameRate = frameRate;
        return getSharedValue(factory);
    }

    @Override
    public final void onValue(Object result) {
        Result dimensionResult = (Result) result;
        if(dimensionResult.width > 0){
            ((LocalMedia)this.payload).s = dimensionResult.width;
        }
        if(dimensionResult.height > 0){
            ((LocalMedia)this.payload).t = dimensionResult.height;
        }
        ValueCallback callback = (ValueCallback)this.store;
        if(callback!=null){
            callback.onValue(new int[]{((LocalMedia)this.payload).s, ((LocalMedia)this.payload).t});
        }
    }

    /**
     * Iterates the CopyOnWriteArrayList in store over a snapshot, so adds or removes during the
     * loop do not throw; it stops at the first element whose check is true and returns false for
     * an empty list.
     */
    public final boolean hasPendingTasks(){
        for(k0_2 takeousFragment : (CopyOnWriteArrayList<k0_2>)this.store){
            if(takeousFragment.a.o()){
                return true;
            }
        }
        return false;
    }

    /**
     * Any runnable posted earlier is run synchronously first, so the previous event reaches the
     * registry before the new one. The new runnable is recorded in extra and posted at the front
     * of the Handler's queue.
     */
    public final void scheduleRunnable(Lifecycle.Event event){
        t0_2 runnable = (t0_2) this.extra;
        if (runnable!= null){
            runnable.run();
        }
        runnable = new t0_2((LifecycleRegistry)this.payload, event);
        this.extra = runnable;
        ((Handler)this.store).postAtFrontOfQueue(runnable);
    }

    /**
     * Accepts a returned array into the pool under the pool's lock; a null array throws at
     * getClass.
     */
    public final void putByteArray(byte[] array) {
        ArrayPool arrayPool = (ArrayPool) this.extra;
        synchronized(arrayPool) {
            Class arrayClass = array.getClass();
            ArrayAdapter adapter = (ArrayAdapter)arrayPool.getAdapterFromType(arrayClass);
            int length = adapter.getArrayLength(array);
            // Bytes per element come from the adapter type, 1 for type 0 and 4 otherwise, e.g.
            // 1000 elements of type 0 count as 1000 bytes.
            int elementSize = adapter.type == 0 ? 1 : 4;
            int byteSize = length * elementSize;
            // Arrays larger than half the pool are dropped, e.g. with maxSize 4 MiB a 3 MiB array
            // is never stored.
            if (byteSize <= arrayPool.maxSize / 2) {
                ArrayKey key = ((ArrayFactory) arrayPool.keyPool).get(arrayClass, length);
                ((AlarmPreferences) arrayPool.groupedMap).put(key, array);
                Map sizes = arrayPool.getSizesForAdapter(arrayClass);
                // Keeps a count of pooled arrays per length; takeByteArray's ceilingKey lookup
                // reads from this same sizes map.
                Integer current = (Integer)sizes.get(key.size);
                int count = 1;
                if (current != null) {
                    count = 1 + current;
                }

                sizes.put(key.size, count);
                arrayPool.currentSize += byteSize;
                // currentSize grows first and eviction follows, so a put that pushes the total
                // past maxSize trims older entries at once.
                arrayPool.evictToSize(arrayPool.maxSize);
            }
        }
    }

    @Override
    public String toString(){
        switch (this.kind) {
            // Kind 2 prints the nine weights of the DeviceViewHolder in payload and then the
            // holder itself. When payload is null the loop is skipped and the text is "[ ] null".
            case 2: {
                DeviceViewHolder viewHolder = (DeviceViewHolder)this.payload;
                String report = "[ ";
                if(viewHolder != null){
                    for(int index = 0; index < 9; index++){
                        report = DebugLog.newBuilder(report).append(((DeviceViewHolder) this.payload).weights[index]).append(" ").toString();
                    }
                }
                report += "] " + (DeviceViewHolder)this.payload;
                return report;
            }
            case 8: {
                StringBuilder info = new StringBuilder();
                // The same border line opens and closes the report, with the name from payload
                // inside it.
                String border = "************* " + (String)this.payload + " Head ****************\n";
                info.append(border);
                for(Map.Entry<String, String> field : ((LinkedHashMap<String, String>)this.store).entrySet()){
                    info.append(field.getKey());
                    info.append(": ");
                    info.append(field.getValue());
                    info.append("\n");
                }

                info.append("Rom Info           : ");
                String manufacturer = "unknown";
                RomVersion romVersion = RomInfo.current;
                String versionName = "";
                // The ROM name and version are resolved once and cached.
                if (romVersion == null) {
                    // The static is set before detection, and every branch below fills its name,
                    // so later reports reuse it without reading Build again.
                    RomInfo.current = new RomVersion(4);
                    String brand;
                    try {
                        String value = Build.BRAND;
                        // Brand and manufacturer are lowercased before matching, and an empty
                        // value or a thrown error leaves "unknown".
                        if (!TextUtils.isEmpty(value)) {
                            brand = value.toLowerCase();
                        } else {
                            brand = "unknown";
                        }
                    } catch (Throwable ignored) {
                        brand = "unknown";
                    }
                    try {
                        String value = Build.MANUFACTURER;
                        if (!TextUtils.isEmpty(value)) {
                            manufacturer = value.toLowerCase();
                        }
                    } catch (Throwable ignored) {
                    }
                    // The lists are checked in order and the first match wins. For this ROM the
                    // version is the part after the first underscore, e.g. "EmotionUI_10.0.0"
                    // gives "10.0.0"; without an underscore the whole value is kept.
                    if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_HUAWEI)) {
                        RomInfo.current.name = RomInfo.ROM_HUAWEI[0];
                        String emuiVersion = RomInfo.getSystemProperty("ro.build.version.emui");
                        String[] parts = emuiVersion.split("_");
                        if (parts.length > 1) {
                            RomInfo.current.version = parts[1];
                        } else {
                            RomInfo.current.version = emuiVersion;
                        }
                        romVersion = RomInfo.current;
                    } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_VIVO)) {
                        RomInfo.current.name = RomInfo.ROM_VIVO[0];
                        RomInfo.current.version = RomInfo.getSystemProperty("ro.vivo.os.build.display.id");
                        romVersion = RomInfo.current;
                    } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_XIAOMI)) {
                        RomInfo.current.name = RomInfo.ROM_XIAOMI[0];
                        RomInfo.current.version = RomInfo.getSystemProperty("ro.build.version.incremental");
                        romVersion = RomInfo.current;
                    } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_OPPO)) {
                        RomInfo.current.name = RomInfo.ROM_OPPO[0];
                        RomInfo.current.version = RomInfo.getSystemProperty("ro.build.version.opporom");
                        romVersion = RomInfo.current;
                    } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_LEECO)) {
                        RomInfo.current.name = RomInfo.ROM_LEECO[0];
                        RomInfo.current.version = RomInfo.getSystemProperty("ro.letv.release.version");
                        romVersion = RomInfo.current;
                    } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_360)) {
                        RomInfo.current.name = RomInfo.ROM_360[0];
                        RomInfo.current.version = RomInfo.getSystemProperty("ro.build.uiversion");
                        romVersion = RomInfo.current;
                    } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_ZTE)) {
                        RomInfo.current.name = RomInfo.ROM_ZTE[0];
                        RomInfo.current.version = RomInfo.getSystemProperty("ro.build.MiFavor_version");
                        romVersion = RomInfo.current;
                    } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_ONEPLUS)) {
                        RomInfo.current.name = RomInfo.ROM_ONEPLUS[0];
                        RomInfo.current.version = RomInfo.getSystemProperty("ro.rom.version");
                        romVersion = RomInfo.current;
                    } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_NUBIA)) {
                        RomInfo.current.name = RomInfo.ROM_NUBIA[0];
                        RomInfo.current.version = RomInfo.getSystemProperty("ro.build.rom.id");
                        romVersion = RomInfo.current;
                    } else {
                        if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_COOLPAD)) {
                            RomInfo.current.name = RomInfo.ROM_COOLPAD[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_LG)) {
                            RomInfo.current.name = RomInfo.ROM_LG[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_GOOGLE)) {
                            RomInfo.current.name = RomInfo.ROM_GOOGLE[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_SAMSUNG)) {
                            RomInfo.current.name = RomInfo.ROM_SAMSUNG[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_MEIZU)) {
                            RomInfo.current.name = RomInfo.ROM_MEIZU[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_LENOVO)) {
                            RomInfo.current.name = RomInfo.ROM_LENOVO[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_SMARTISAN)) {
                            RomInfo.current.name = RomInfo.ROM_SMARTISAN[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_HTC)) {
                            RomInfo.current.name = RomInfo.ROM_HTC[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_SONY)) {
                            RomInfo.current.name = RomInfo.ROM_SONY[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_GIONEE)) {
                            RomInfo.current.name = RomInfo.ROM_GIONEE[0];
                        } else if (RomInfo.isRightRom(brand, manufacturer, RomInfo.ROM_MOTOROLA)) {
                            RomInfo.current.name = RomInfo.ROM_MOTOROLA[0];
                        } else {
                            // A device matching no list is named by its lowercased manufacturer,
                            // or "unknown".
                            RomInfo.current.name = manufacturer;
                        }
                        RomInfo.current.version = RomInfo.getSystemProperty("");
                        romVersion = RomInfo.current;
                    }
                }
                info.append(romVersion).append("\nDevice Manufacturer: ")
                        .append(Build.MANUFACTURER).append("\nDevice Model       : ").append(Build.MODEL)
                        .append("\nAndroid Version    : ").append(Build.VERSION.RELEASE)
                        .append("\nAndroid SDK        : ").append(Build.VERSION.SDK_INT)
                        .append("\nApp VersionName    : ");
                // versionName stays an empty string when the package name fails the H check or the
                // package lookup fails.
                String packageName = AppHolder.getApp().getPackageName();
                if (!com.bumptech.glide.c_2.H(packageName)) {
                    try {
                        PackageInfo packageInfo = AppHolder.getApp().getPackageManager().getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            versionName = packageInfo.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                info.append(versionName).append("\nApp VersionCode    : ");
                String codePackageName = AppHolder.getApp().getPackageName();
                int versionCode;
                // The version code falls back to -1 on each failure path: a rejected package name,
                // a null PackageInfo, or a NameNotFoundException.
                if (!com.bumptech.glide.c_2.H(codePackageName)) {
                    try {
                        PackageInfo packageInfo = AppHolder.getApp().getPackageManager().getPackageInfo(codePackageName, 0);
                        if (packageInfo != null) {
                            versionCode = packageInfo.versionCode;
                        } else {
                            versionCode = -1;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        versionCode = -1;
                    }
                } else {
                    versionCode = -1;
                }

                // The report ends with the extra map's lines from formatMap and then the opening
                // border again.
                return info.append(versionCode).append("\n").append(formatMap()).append(border).append("\n").toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Opens the Uri and marks the stream at the available() byte count, or 8 MiB when that is 0 or
     * less, so readers can rewind to the start. The stream is cached in store under the Uri string
     * and the key is added to payload. Opening the same Uri again replaces the cached entry. After
     * an exception, null is returned if opening failed, or an unregistered stream if a later step
     * threw.
     */
    public final CachedInputStream openUriStream(ContentResolver contentResolver, Uri uri){
        CachedInputStream cachedInputStream = null;
        try{
            cachedInputStream = new CachedInputStream(contentResolver.openInputStream(uri));
            int readLimit = cachedInputStream.available();
            cachedInputStream.mark(readLimit>0?readLimit:0x800000);
            ((ConcurrentHashMap<String, CachedInputStream>)this.store).put(uri.toString(), cachedInputStream);
            ((HashSet<String>)this.payload).add(uri.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return cachedInputStream;
    }

    /**
     * Same mark-and-register steps as openUriStream, keyed by the file path.
     */
    public final CachedInputStream openFileStream(String path){
        CachedInputStream cachedInputStream = null;
        try{
            cachedInputStream = new CachedInputStream(new FileInputStream(path));
            int readLimit = cachedInputStream.available();
            cachedInputStream.mark(readLimit>0?readLimit:0x800000);
            ((ConcurrentHashMap<String, CachedInputStream>)this.store).put(path, cachedInputStream);
            ((HashSet<String>)this.payload).add(path);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cachedInputStream;
    }

    @Override
    public final Object z() {
        DebugLog.reject(this.payload);
        throw null;
    }

    /**
     * Generic constructor whose arguments go in the order extra, payload, store.
     */
    public ResourceHolder(Object extra, Object payload, Object store, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
        this.store = store;
    }

    /**
     * Generic constructor whose arguments go in the order payload, store, extra.
     */
    public ResourceHolder(Object payload, Object store, Object extra, int kind, int variant) {
        this.kind = kind;
        this.payload = payload;
        this.store = store;
        this.extra = extra;
    }

    /**
     * Kind 12: the name goes in extra, the Config in payload and the Target in store.
     */
    public ResourceHolder(String name, Config config, Target target) {
        this.kind = 12;
        this.extra = name;
        this.payload = config;
        this.store = target;
    }

    /**
     * Kind 7 gets a fresh Params in payload for setValues, with store and extra left null. Every
     * other kind, including the singleton's 0, gets the set, map and array pool used by the
     * stream-caching and byte-array methods.
     */
    public ResourceHolder(int kind) {
        this.kind = kind;
        if (kind != 7) {
            this.payload = new HashSet<>();
            this.store = new ConcurrentHashMap<>();
            this.extra = new ArrayPool();
            return;
        }
        this.payload = new Params();
        this.extra = null;
    }

    /**
     * Kind 6: payload holds the database queryTags uses, and store and extra get an adapter and a
     * statement built on this holder and the same database.
     */
    public ResourceHolder(RoomDatabase database) {
        this.kind = 6;
        this.payload = database;
        this.store = new EntityAdapter(this, database, 6);
        this.extra = new SharedStatement(this, database, 2);
    }

    /**
     * Kind 7 with a given value in extra, which getSharedValue then returns after every setValues
     * call.
     */
    public ResourceHolder(com.airbnb.lottie.g0_2 value) {
        this.kind = 7;
        this.payload = new Params();
        this.extra = value;
    }

    /**
     * Kind 2 puts the two rows in extra and store and leaves payload null.
     */
    public ResourceHolder(GoalRow row, GoalRow other) {
        this.kind = 2;
        this.extra = row;
        this.store = other;
    }

    /**
     * Kind 3: store starts as an empty CopyOnWriteArrayList for hasPendingTasks, extra as an empty
     * HashMap, and payload holds the runnable.
     */
    public ResourceHolder(Runnable runnable) {
        this.kind = 3;
        this.store = new CopyOnWriteArrayList<>();
        this.extra = new HashMap<>();
        this.payload = runnable;
    }

    /**
     * Kind 9: keeps the Decoder and parser list and wraps the source with the decoder in payload,
     * which decodeBitmap, readInt, getImageType and resetBuffer all read.
     */
    public ResourceHolder(Decoder decoder, SourceStream source, List parsers) {
        this.kind = 9;
        com.bumptech.glide.d_2.t(decoder);
        this.store = decoder;
        com.bumptech.glide.d_2.t(parsers);
        this.extra = parsers;
        this.payload = new m_2(source, decoder);
    }

    /**
     * Kind 11 builds a Format whose sampleMimeType is the name, for initOutput and appendSample.
     * Any other kind sets up the kind-8 report layout: the name in payload, header fields in store
     * and trailing fields in extra.
     */
    public ResourceHolder(String name, int kind) {
        this.kind = kind;
        if (kind != 11) {
            this.store = new LinkedHashMap<>();
            this.extra = new LinkedHashMap<>();
            this.payload = name;
            return;
        }
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = name;
        this.payload = new Format(builder);
    }
}
