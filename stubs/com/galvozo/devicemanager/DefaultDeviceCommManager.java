// Stands in for the device-manager module's comm manager: frames requests for the delegate, reads device frames, matches responses, and keeps the device state as LiveData.
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.devicemanager.cmd.payloadhandler.ByteValuePayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.EqPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.IntValuePayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.PowerPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Frame layout, both ways: [seq (low nibble) | flag (bit 7)] [cmd] [control: 1 request, 2 response,
 * 3 notification] [fragment index (low nibble) | fragment count - 1 (high nibble)] [payload length]
 * [payload]. Parsing, callbacks and LiveData updates run on the main looper.
 */
public class DefaultDeviceCommManager implements DeviceCommManager, Handler.Callback {

    private static final String TAG = "DeviceCommManager";
    public static final long REQUEST_TIMEOUT_MS = 5000L;
    private static final int HEADER_SIZE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final FrameParser frameParser = new FrameParser(handler);
    private final List<PendingRequest> pending = new ArrayList<>();
    private final Map<Byte, Class> responseCallables = new ConcurrentHashMap<>();
    private final Map<Byte, Registration> infoCallbacks = new ConcurrentHashMap<>();
    private final Map<Byte, Registration> notificationCallbacks = new ConcurrentHashMap<>();
    private DeviceCommDelegate commDelegate;
    private int maxPacketSize = 255;
    private byte sendSeq;

    private final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceWorkMode = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceOneDragTwo = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceSleepMode = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceShutdownTime = new MutableLiveData<>();
    private final MutableLiveData<RemoteEqSetting> deviceEqSetting = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceSpatialAudio = new MutableLiveData<>();

    public DefaultDeviceCommManager() {
        // The forwarder index picks the cast: info 0 DevicePower, 2 Byte, 7 Integer, 24 RemoteEqSetting;
        // notification 0 DevicePower, 10 Byte, 2 Integer, 9 RemoteEqSetting.
        observe(DeviceInfoRequest.INFO_DEVICE_POWER, PowerPayloadHandler.class, devicePower, 0, 0);
        observe(DeviceInfoRequest.INFO_ANC_MODE, ByteValuePayloadHandler.class, deviceAncMode, 2, 10);
        observe(DeviceInfoRequest.INFO_WORK_MODE, ByteValuePayloadHandler.class, deviceWorkMode, 2, 10);
        observe(DeviceInfoRequest.INFO_ONE_DRAG_TWO, ByteValuePayloadHandler.class, deviceOneDragTwo, 2, 10);
        observe(DeviceInfoRequest.INFO_SLEEP_MODE, ByteValuePayloadHandler.class, deviceSleepMode, 2, 10);
        observe(DeviceInfoRequest.INFO_TIMED_SHUTDOWN, IntValuePayloadHandler.class, deviceShutdownTime, 7, 2);
        observe(DeviceInfoRequest.INFO_EQ_SETTINGS, EqPayloadHandler.class, deviceEqSetting, 24, 9);
        observe(DeviceInfoRequest.INFO_SPATIAL_AUDIO, IntValuePayloadHandler.class, deviceSpatialAudio, 7, 2);
    }

    private void observe(byte type, Class handlerClass, MutableLiveData liveData, int infoIndex, int notificationIndex) {
        registerDeviceInfoCallback(type, handlerClass, new TypedInfoForwarder(liveData, infoIndex));
        registerNotificationCallback(type, handlerClass, new TypedNotificationForwarder(liveData, notificationIndex));
    }

    public MutableLiveData<DevicePower> getDevicePower() {
        return devicePower;
    }

    public MutableLiveData<Byte> getDeviceAncMode() {
        return deviceAncMode;
    }

    public MutableLiveData<Byte> getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public MutableLiveData<Byte> getDeviceOneDragTwo() {
        return deviceOneDragTwo;
    }

    public MutableLiveData<Byte> getDeviceSleepMode() {
        return deviceSleepMode;
    }

    public MutableLiveData<Integer> getDeviceShutdownTime() {
        return deviceShutdownTime;
    }

    public MutableLiveData<RemoteEqSetting> getDeviceEqSetting() {
        return deviceEqSetting;
    }

    public MutableLiveData<Integer> getDeviceSpatialAudio() {
        return deviceSpatialAudio;
    }

    @Override
    public void setCommDelegate(DeviceCommDelegate delegate) {
        this.commDelegate = delegate;
    }

    @Override
    public void setMaxPacketSize(int maxPacketSize) {
        this.maxPacketSize = maxPacketSize;
    }

    /** Bytes from the link, from any thread; they are read on the main looper. */
    @Override
    public void handleData(byte[] data) {
        if (data == null || data.length == 0) return;
        handler.post(new DispatchTask(frameParser, 4, data));
    }

    @Override
    public void sendRequest(Request request) {
        sendRequest(request, null);
    }

    /** The callback hears onComplete with the response (parsed when a response callable is registered) or onTimeout. */
    @Override
    public void sendRequest(Request request, RequestCallback callback) {
        byte[] payload = request.getPayload();
        if (payload == null) payload = new byte[0];
        int chunk = Math.min(255, maxPacketSize - HEADER_SIZE);
        int count = Math.max(1, (payload.length + chunk - 1) / chunk);
        if (chunk <= 0 || count > 16) {
            Log.w(TAG, "payload of cmd " + request.cmd + " does not fit: " + payload.length);
            return;
        }
        PendingRequest p = new PendingRequest(request, callback);
        synchronized (pending) {
            pending.add(p);
        }
        handler.postDelayed(p, REQUEST_TIMEOUT_MS);
        for (int i = 0; i < count; i++) {
            int offset = i * chunk;
            int len = Math.min(chunk, payload.length - offset);
            byte[] frame = new byte[HEADER_SIZE + len];
            frame[0] = (byte) (sendSeq & 0xF);
            sendSeq = (byte) ((sendSeq + 1) & 0xF);
            frame[1] = request.cmd;
            frame[2] = 0x01;
            frame[3] = (byte) (((count - 1) << 4) | i);
            frame[4] = (byte) len;
            System.arraycopy(payload, offset, frame, HEADER_SIZE, len);
            DeviceCommDelegate delegate = commDelegate;
            if (delegate == null) {
                Log.w(TAG, "no comm delegate, cmd " + request.cmd + " not sent");
                return;
            }
            delegate.sendRequestData(frame);
        }
    }

    @Override
    public void registerResponseCallable(byte cmd, Class handlerClass) {
        responseCallables.put(cmd, handlerClass);
    }

    @Override
    public void unregisterResponseCallable(byte cmd) {
        responseCallables.remove(cmd);
    }

    @Override
    public void registerDeviceInfoCallback(byte type, Class handlerClass, DeviceInfoCallback callback) {
        infoCallbacks.put(type, new Registration(handlerClass, callback));
    }

    @Override
    public void unregisterDeviceInfoCallback(byte type) {
        infoCallbacks.remove(type);
    }

    @Override
    public void registerNotificationCallback(byte cmd, Class handlerClass, NotificationCallback callback) {
        notificationCallbacks.put(cmd, new Registration(handlerClass, callback));
    }

    @Override
    public void unregisterNotificationCallback(byte cmd) {
        notificationCallbacks.remove(cmd);
    }

    /** Drops pending requests and parser state for a new link; registrations stay. */
    @Override
    public void reset() {
        synchronized (pending) {
            for (PendingRequest p : pending) handler.removeCallbacks(p);
            pending.clear();
        }
        sendSeq = 0;
        frameParser.seq = 0;
        frameParser.assembler.reset();
    }

    /** Hands each (info type, value bytes) item to the info callback registered for its type. */
    public void handleMapResult(Map result) {
        if (result == null) return;
        for (Object o : result.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Registration r = infoCallbacks.get(((Integer) entry.getKey()).byteValue());
            if (r != null) {
                handler.post(new DispatchTask(r.callback, 2, parse(r.handlerClass, (byte[]) entry.getValue())));
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: onResponse((Response) msg.obj); break;
            case 1: onNotification((Notification) msg.obj); break;
            default: Log.w(TAG, "frame error " + msg.arg1); break;
        }
        return true;
    }

    private void onResponse(Response response) {
        PendingRequest p = null;
        synchronized (pending) {
            for (Iterator<PendingRequest> it = pending.iterator(); it.hasNext(); ) {
                PendingRequest q = it.next();
                if (q.request.cmd == response.cmd) {
                    it.remove();
                    p = q;
                    break;
                }
            }
        }
        if (p != null) handler.removeCallbacks(p);
        if (response.cmd == DeviceInfoRequest.CMD) {
            handleMapResult((Map) parse(TlvResponsePayloadHandler.class, response.payload));
        }
        Object result = response;
        Class handlerClass = responseCallables.get(response.cmd);
        if (handlerClass != null) result = parse(handlerClass, response.payload);
        if (p != null && p.callback != null) p.callback.onComplete(p.request, result);
    }

    private void onNotification(Notification notification) {
        Registration r = notificationCallbacks.get(notification.cmd);
        if (r != null) {
            handler.post(new DispatchTask(r.callback, 1, parse(r.handlerClass, notification.payload)));
        }
    }

    private static Object parse(Class handlerClass, byte[] payload) {
        try {
            return ((PayloadHandler) handlerClass.getDeclaredConstructor().newInstance()).parse(payload);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no payload handler " + handlerClass, e);
            return null;
        }
    }

    private static final class Registration {
        final Class handlerClass;
        final Object callback;

        Registration(Class handlerClass, Object callback) {
            this.handlerClass = handlerClass;
            this.callback = callback;
        }
    }

    /** Runs when the request timed out. */
    private final class PendingRequest implements Runnable {
        final Request request;
        final RequestCallback callback;

        PendingRequest(Request request, RequestCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            boolean removed;
            synchronized (pending) {
                removed = pending.remove(this);
            }
            if (removed && callback != null) new DispatchTask(callback, 3, request).run();
        }
    }
}
