/*
 * A single class answers many loader, codec, decoder and module-lookup interfaces, and the mode
 * field set by its constructors picks the branch taken in build and rethrowFailure. The stream
 * helpers open, type and close InputStream data, the codec methods forward to MediaCodecList, and
 * the media-source setters forward an AssetFileDescriptor slice. Module versions come either from
 * a remote lookup or from reflection on a bundled descriptor class. The remote lookup decides
 * once, under a class lock, whether to use the V2 class-loader path and caches that choice in
 * static ModuleState, which all later calls share.
 */
package app.media.loader;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import model.LoaderRegistry;
import model.ResourceLoader;
import model.MusicViewHolder;
import model.Loadable;

import com.google.android.gms.dynamite.DynamiteModule$DynamiteLoaderClassLoader;

import data.ByteDataSource;
import data.DecoderSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import parser.ParserSource;

public class MediaModuleLoader implements request.LoaderSource, Loadable, model.ModelLoader, DecoderSource, transcode.ResourceTranscoder, com.bumptech.glide.manager.n_2, codec.Encoder, decode.Decoder, ParserSource, threads.ThreadSource, dynamite.ModuleLoaderSpec {

    /**
     * Read only by build and rethrowFailure. The no-argument constructor sets 24, the EnumChecks
     * constructor 13, the UserInfoCallback constructor 22, and the int constructor takes any
     * value.
     */
    public int mode;

    public MediaModuleLoader() {
        this.mode = 24;
    }

    /**
     * The GET is sent as soon as connect runs, before the connection is wrapped; a malformed URL
     * or a failed connect reaches the caller as an IOException.
     */
    public static net.Connection openHttpConnection(String str) throws IOException {
        URL url = new URL(str);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new net.Connection(httpURLConnection);
    }

    @Override
    public final MusicViewHolder build(LoaderRegistry loaderRegistry) {
        // Mode 7 gives a fetcher factory whose callback points back at this object, and 8 a
        // resource factory. Modes 10 and 11 build a ResourceLoader over the registry's
        // Uri-to-AssetFileDescriptor or Uri-to-InputStream loader. Every other mode, including the
        // default 24, wraps the ModelData-to-InputStream loader with flag 1.
        switch (this.mode) {
            case 7:
                return new model.FetcherFactory(0, new net.Callback(12, this));
            case 8:
                return new model.ResourceFactory(0);
            case 10:
                return new ResourceLoader(loaderRegistry.build(Uri.class, AssetFileDescriptor.class), 0);
            case 11:
                return new ResourceLoader(loaderRegistry.build(Uri.class, InputStream.class), 0);
            default:
                return new ResourceLoader(loaderRegistry.build(model.ModelData.class, InputStream.class), 1);
        }
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Expects the InputStream type reported by getDataClass; any other object fails with a
     * ClassCastException.
     */
    @Override
    public final void closeData(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public String padTwoDigits(int i) {
        // Pads only by one leading zero: 7 gives "07", 12 gives "12", and a negative such as -3
        // also counts as below 10 and gives "0-3".
        return (i < 10 ? new StringBuilder("0") : new StringBuilder("")).append(i).toString();
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final boolean isSupported(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Rejects every type and capability set; the arguments are not read.
        return false;
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public String padToFourDigits(int i) {
        // Values below 1000 are raised by 1000 before formatting, so 5 becomes 1005 and 999
        // becomes 1999, while 1000 and above pass through unchanged.
        if (i < 1000) {
            i += 1000;
        }
        return app.core2.DebugLog.concat("", i);
    }

    @Override
    public final engine.Resource copyBufferToArray(engine.Resource resource, config.Options options) {
        // Follows the resource through its state and frame loader to the decoder's raw data buffer
        // and takes a read-only view of it.
        ByteBuffer byteBufferAsReadOnlyBuffer = ((buffers.DataBuffer) ((refs.ResourceRef) resource.get()).state.frameLoader.decoder).rawData.asReadOnlyBuffer();
        AtomicReference atomicReference = arrays.ByteArrays.bufferRef;
        // The backing array may be reused only when the view is writable and array-backed and its
        // offset is 0 with a limit that spans the whole array; otherwise bytes stays empty and
        // triggers a copy.
        arrays.DataPacket packet = (byteBufferAsReadOnlyBuffer.isReadOnly() || !byteBufferAsReadOnlyBuffer.hasArray()) ? null : new arrays.DataPacket(byteBufferAsReadOnlyBuffer.array(), byteBufferAsReadOnlyBuffer.arrayOffset(), byteBufferAsReadOnlyBuffer.limit());
        byte[] bytes = (packet == null || packet.offset != 0 || packet.limit != packet.data.length) ? new byte[0] : byteBufferAsReadOnlyBuffer.array();
        if (bytes.length == 0) {
            // Copies limit() bytes from position 0 through a second view, so the decoder buffer's
            // own position is left where it was.
            ByteBuffer byteBufferAsReadOnlyBuffer2 = byteBufferAsReadOnlyBuffer.asReadOnlyBuffer();
            bytes = new byte[byteBufferAsReadOnlyBuffer2.limit()];
            byteBufferAsReadOnlyBuffer2.position(0);
            byteBufferAsReadOnlyBuffer2.get(bytes);
        }
        return new ByteDataSource(bytes);
    }

    @Override
    public final int getRemoteModuleVersion(Activity activity, String moduleId, boolean queryFlag) {
        logging.Logger logger = dynamite.ModuleState.logger;
        try {
            Boolean useV2Loader;
            // The V2 decision is made under this class lock and cached in ModuleState.useV2Loader;
            // once it is set, later calls go straight to the query at the end.
            synchronized (dynamite.ModuleState.class) {
                useV2Loader = dynamite.ModuleState.useV2Loader;
                if (useV2Loader == null) {
                    try {
                        // Reads the static sClassLoader field of the dynamite loader class as the
                        // app's class loader sees it; its current value shows which loader, if
                        // any, is already installed.
                        Field declaredField = activity.getApplicationContext().getClassLoader().loadClass(DynamiteModule$DynamiteLoaderClassLoader.class.getName()).getDeclaredField("sClassLoader");
                        // Locking on the declaring class makes concurrent callers agree on a
                        // single loader before the field is written.
                        synchronized (declaredField.getDeclaringClass()) {
                            ClassLoader classLoader = (ClassLoader) declaredField.get(null);
                            if (classLoader == null) {
                                if (!dynamite.ModuleState.isRemoteAvailable(activity)) {
                                    // This early return comes before the cache write, so
                                    // useV2Loader stays null and the next call makes the decision
                                    // again.
                                    return 0;
                                }
                                if (dynamite.ModuleState.forceSystemLoader || Boolean.TRUE.equals(null)) {
                                    // Installing the system class loader marks the legacy path;
                                    // the later branch for that loader then picks false again.
                                    declaredField.set(null, ClassLoader.getSystemClassLoader());
                                    useV2Loader = Boolean.FALSE;
                                } else {
                                    try {
                                        // The version is queried with the last argument true, and
                                        // a class loader is built only if this query left a module
                                        // path.
                                        int version = dynamite.ModuleState.queryRemoteVersion(activity, moduleId, queryFlag, true);
                                        String modulePath = dynamite.ModuleState.modulePath;
                                        if (modulePath != null && !modulePath.isEmpty()) {
                                            ClassLoader moduleClassLoader = dynamite.DensityUtils.findCachedClassLoader();
                                            if (moduleClassLoader == null) {
                                                // From API 29 the loader comes from
                                                // ClassLoaderHelper; earlier versions use a
                                                // ClassLoaderWrapper. Both use the system loader as
                                                // parent, and both are used only when no cached
                                                // loader was found.
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    data.ClassLoaderHelper.checkAvailable();
                                                    String path = dynamite.ModuleState.modulePath;
                                                    com.bumptech.glide.d_2.v(path);
                                                    moduleClassLoader = data.ClassLoaderHelper.createClassLoader(path, ClassLoader.getSystemClassLoader());
                                                } else {
                                                    String path = dynamite.ModuleState.modulePath;
                                                    com.bumptech.glide.d_2.v(path);
                                                    moduleClassLoader = new dynamite.ClassLoaderWrapper(ClassLoader.getSystemClassLoader(), path);
                                                }
                                            }
                                            dynamite.ModuleState.initClassLoader(moduleClassLoader);
                                            declaredField.set(null, moduleClassLoader);
                                            // The flag is cached here directly because the return
                                            // that follows skips the cache write after the lock
                                            // block.
                                            dynamite.ModuleState.useV2Loader = Boolean.TRUE;
                                            return version;
                                        }
                                        // With no module path the version is returned without
                                        // caching a choice, so the next call repeats the decision.
                                        return version;
                                    } catch (dynamite.LoadException e) {
                                        // A failed version query falls back to the system loader
                                        // and caches false.
                                        declaredField.set(null, ClassLoader.getSystemClassLoader());
                                        useV2Loader = Boolean.FALSE;
                                    }
                                }
                            } else if (classLoader == ClassLoader.getSystemClassLoader()) {
                                useV2Loader = Boolean.FALSE;
                            } else {
                                // A non-system loader is already installed, so ModuleState is
                                // initialised with it and V2 is used; a LoadException there is
                                // ignored and does not change that choice.
                                try {
                                    dynamite.ModuleState.initClassLoader(classLoader);
                                } catch (dynamite.LoadException ignored) {
                                }
                                useV2Loader = Boolean.TRUE;
                            }
                        }
                    } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                        // Reflection failures only log a warning and select the legacy path.
                        Log.w("DynamiteModule", "Failed to load module via V2: ".concat(e.toString()));
                        useV2Loader = Boolean.FALSE;
                    }
                    dynamite.ModuleState.useV2Loader = useV2Loader;
                }
            }
            if (useV2Loader.booleanValue()) {
                try {
                    // The V2 path queries again with the last argument false; a LoadException
                    // yields 0.
                    return dynamite.ModuleState.queryRemoteVersion(activity, moduleId, queryFlag, false);
                } catch (dynamite.LoadException e) {
                    Log.w("DynamiteModule", "Failed to retrieve remote module version: ".concat(String.valueOf(e.getMessage())));
                    return 0;
                }
            }
            // The legacy path talks to a binder loader; without one the version is 0.
            dynamite.RemoteLoader remoteLoader = dynamite.ModuleState.getRemoteLoader(activity);
            if (remoteLoader == null) {
                return 0;
            }
            Cursor cursor = null;
            try {
                // Transaction 6 returns the loader's interface version. Each reply parcel is
                // recycled after its single int is read.
                Parcel versionParcel = remoteLoader.transact(remoteLoader.obtainParcel(), 6);
                int loaderVersion = versionParcel.readInt();
                versionParcel.recycle();
                // Interface versions below 3 use older calls: version 2 uses transaction 5 and
                // anything lower uses 3. Both send the wrapped activity binder, the module id and
                // the flag as 1 or 0.
                if (loaderVersion < 3) {
                    if (loaderVersion == 2) {
                        Log.w("DynamiteModule", "IDynamite loader version = 2, no high precision latency measurement.");
                        wrapper.WrappedObjectFactory wrappedObjectFactory = new wrapper.WrappedObjectFactory(activity);
                        Parcel requestParcel = remoteLoader.obtainParcel();
                        parcel.ParcelUtils.writeBinder(requestParcel, wrappedObjectFactory);
                        requestParcel.writeString(moduleId);
                        requestParcel.writeInt(queryFlag ? 1 : 0);
                        Parcel replyParcel = remoteLoader.transact(requestParcel, 5);
                        int version = replyParcel.readInt();
                        replyParcel.recycle();
                        return version;
                    }
                    Log.w("DynamiteModule", "IDynamite loader version < 2, falling back to getModuleVersion2");
                    wrapper.WrappedObjectFactory wrappedObjectFactory = new wrapper.WrappedObjectFactory(activity);
                    Parcel requestParcel = remoteLoader.obtainParcel();
                    parcel.ParcelUtils.writeBinder(requestParcel, wrappedObjectFactory);
                    requestParcel.writeString(moduleId);
                    requestParcel.writeInt(queryFlag ? 1 : 0);
                    Parcel replyParcel = remoteLoader.transact(requestParcel, 3);
                    int version = replyParcel.readInt();
                    replyParcel.recycle();
                    return version;
                }
                // From interface version 3, a cursor already stored in the holder answers straight
                // from its first column, with no remote query.
                dynamite.CursorHolder cursorHolder = (dynamite.CursorHolder) dynamite.ModuleState.localCursorHolder.get();
                if (cursorHolder != null) {
                    Cursor cachedCursor = cursorHolder.cursor;
                    if (cachedCursor != null) {
                        return cachedCursor.getInt(0);
                    }
                }
                // The query sends the wrapped activity, module id, flag and the stored request
                // start time, and the reply is unwrapped into a Cursor.
                cursor = (Cursor) wrapper.WrappedObjectFactory.unwrap(remoteLoader.queryModule(new wrapper.WrappedObjectFactory(activity), moduleId, queryFlag, (Long) dynamite.ModuleState.requestStartTime.get()));
                // A null cursor or one with no rows is logged and reported as 0.
                if (cursor == null || !cursor.moveToFirst()) {
                    Log.w("DynamiteModule", "Failed to retrieve remote module version.");
                    return 0;
                }
                int version = cursor.getInt(0);
                // Only a positive version is handed to an empty holder; clearing the local
                // reference keeps the finally block from closing the cursor the holder now owns.
                if (version > 0) {
                    dynamite.CursorHolder holder = (dynamite.CursorHolder) dynamite.ModuleState.localCursorHolder.get();
                    if (holder != null && holder.cursor == null) {
                        // The holder keeps the cursor open for later lookups on this thread.
                        holder.cursor = cursor;
                        cursor = null;
                    }
                }
                return version;
            } catch (RemoteException e) {
                Log.w("DynamiteModule", "Failed to retrieve remote module version: ".concat(String.valueOf(e.getMessage())));
                return 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable throwable) {
            // Any other throwable is first passed with the activity to d_2.v, and a failure there
            // is only logged, so the original throwable is still rethrown.
            try {
                com.bumptech.glide.d_2.v(activity);
            } catch (Exception e) {
                Log.e("CrashUtils", "Error adding exception to DropBox!", e);
            }
            throw throwable;
        }
    }

    @Override
    public final int getLocalModuleVersion(Activity activity, String moduleId) {
        logging.Logger logger = dynamite.ModuleState.logger;
        try {
            // The descriptor class name is built from the id, e.g. "foo" gives
            // com.google.android.gms.dynamite.descriptors.foo.ModuleDescriptor, and its static
            // fields are read with a null receiver.
            Class<?> descriptorClass = activity.getApplicationContext().getClassLoader().loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            Field idField = descriptorClass.getDeclaredField("MODULE_ID");
            Field versionField = descriptorClass.getDeclaredField("MODULE_VERSION");
            // MODULE_VERSION is returned only when c_2.r accepts the declared MODULE_ID against
            // the requested id; otherwise the mismatch is logged and 0 is returned.
            if (com.bumptech.glide.c_2.r(idField.get(null), moduleId)) {
                return versionField.getInt(null);
            }
            Log.e("DynamiteModule", "Module descriptor id '" + idField.get(null) + "' didn't match expected id '" + moduleId + "'");
        } catch (ClassNotFoundException e) {
            Log.w("DynamiteModule", "Local module descriptor class for " + moduleId + " not found.");
        } catch (Exception e) {
            Log.e("DynamiteModule", "Failed to load module descriptor class: ".concat(String.valueOf(e.getMessage())));
        }
        return 0;
    }

    @Override
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // True only for the pair "secure-playback" and "video/avc"; the capabilities argument is
        // ignored.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public String formatTwoDigits(int i) {
        // Same padding as padTwoDigits: 3 gives "03", and 10 and above are unchanged.
        return (i < 10 ? new StringBuilder("0") : new StringBuilder("")).append(i).toString();
    }

    @Override
    public final boolean isDisabled() {
        return false;
    }

    @Override
    public final void rethrowFailure(Throwable throwable) {
        // Mode 5 swallows the failure; every other mode rethrows it wrapped in an unchecked
        // RuntimeException.
        switch (this.mode) {
            case 5:
                break;
            default:
                throw new RuntimeException("Request threw uncaught throwable", throwable);
        }
    }

    @Override
    public final Object createList() {
        // Each call returns a new, empty, untyped list.
        return new ArrayList();
    }

    @Override
    public final Object openFileStream(File file) throws FileNotFoundException {
        // A missing file throws FileNotFoundException; the returned stream stays open until the
        // caller closes it, e.g. through closeData.
        return new FileInputStream(file);
    }

    @Override
    public final void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // The object must be an AssetFileDescriptor. Passing its start offset and length limits
        // reading to the asset's slice of the shared file descriptor.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        // Same slice rule as setRetrieverSource; an IOException from the extractor propagates.
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    public MediaModuleLoader(int i) {
        this.mode = i;
    }

    public MediaModuleLoader(checks.EnumChecks enumChecks) {
        // The argument is ignored. Mode 13 takes the default branch in build and wraps failures in
        // rethrowFailure.
        this(13);
    }

    public MediaModuleLoader(UserInfoCallback userInfoCallback) {
        // The argument is ignored. Mode 22, like 13, takes the default branch in build and wraps
        // failures in rethrowFailure.
        this(22);
    }
}
