// Stands in for the headphones of link kinds 2 (SPP) and 3 (BLE): an in-process device that reads the comm manager's request frames, changes its state and answers with response and notification frames.
package standin;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reached through the replacement transports (spp.SppConnection, ble.BleDevice): a device registered for a MAC,
 * or one made on first use for a MAC listed in the system property {@code galvozo.standin.macs} (comma
 * separated), answers there instead of the radio. Frames as DispatchTask reads them: [seq | flag] [cmd]
 * [control: 1 request, 2 response, 3 notification] [fragment index | count - 1 << 4] [length] [payload].
 * A response carries status 0 (done) or 1 (unknown command), except the info (cmd 1) and key (cmd 34)
 * responses, which carry (type, length, value) items. Each change of state is also pushed as a
 * notification whose cmd is the info type. As the radio, it has the phone send the link broadcasts (ACL
 * connected when a link first opens, disconnected when the device restarts and connected again when it is
 * back up, still paired) and advertises its product id.
 */
public class GalvozoHeadphones implements DeviceCommManager.DeviceCommDelegate {

    public static final String PROP_MACS = "galvozo.standin.macs";
    private static final Map<String, GalvozoHeadphones> DEVICES = new ConcurrentHashMap<>();
    private static final int MAX_PAYLOAD = 250;

    public static final int KEY_REQUEST = 34;
    public static final int EQ_REQUEST = 35;
    public static final int AUTO_SHUTDOWN_REQUEST = 36;
    public static final int WORK_MODE_REQUEST = 37;
    public static final int SLEEP_MODE_REQUEST = 38;
    public static final int ONE_DRAG_TWO_REQUEST = 39;
    public static final int IN_PAIRING_REQUEST = 40;
    public static final int CLEAR_PAIR_RECORD_REQUEST = 41;
    public static final int FACTORY_RESET_REQUEST = 42;
    public static final int TRANSPARENCY_GAIN_REQUEST = 49;
    public static final int SOUND_EFFECT_3D_REQUEST = 50;
    public static final int SPATIAL_AUDIO_REQUEST = 52;
    public static final int VOLUME_LIMIT_REQUEST = 56;

    /** The product it is: 2 (link kind 2, SPP) or 3 (DOPE_1, link kind 3, BLE), as it advertises. */
    public int pid = 3;
    /** The MAC it answers at, set when registered. */
    public String address;

    // Device state
    public int leftPower;
    public int rightPower;
    public int casePower;
    public int eqMode;
    public byte[] eqGains;
    public byte ancMode;
    public byte workMode;
    public byte oneDragTwo;
    public byte sleepMode;
    /** Minutes until the device powers off, 0 when off. */
    public int shutdownMinutes;
    public byte spatialAudio;
    public byte transparencyGain;
    public boolean soundEffect3d;
    public boolean volumeLimit;
    public int maxVolume;
    public boolean pairing;
    public int pairRecords = 1;
    public int factoryResets;
    /** Key gesture (1, 3, 5, 9, 7 left 1x/2x/3x/4x/long; 2, 4, 6, 10, 8 right) to function code. */
    public final Map<Integer, Integer> keys = new TreeMap<>();
    public int mtu = 255;

    /** Set by a link that reports the device dropping it (the BLE link): run when the device restarts. */
    public Runnable linkDrop;
    private ABDevice.DataDelegate appSide;
    /** Whether the phone has its link (ACL) to the device: from the first open until the device restarts. */
    private boolean aclConnected;
    private byte sendSeq;
    private final ByteArrayOutputStream inbound = new ByteArrayOutputStream();
    private final ByteArrayOutputStream message = new ByteArrayOutputStream();

    public GalvozoHeadphones() {
        restoreDefaults();
    }

    public static void register(String mac, GalvozoHeadphones device) {
        device.address = mac;
        DEVICES.put(mac.toUpperCase(Locale.ROOT), device);
    }

    public static void unregister(String mac) {
        DEVICES.remove(mac.toUpperCase(Locale.ROOT));
    }

    /** The device answering at this MAC, or null when the radio does. */
    public static GalvozoHeadphones find(String mac) {
        if (mac == null) return null;
        String key = mac.toUpperCase(Locale.ROOT);
        GalvozoHeadphones device = DEVICES.get(key);
        if (device != null) return device;
        for (String listed : System.getProperty(PROP_MACS, "").split(",")) {
            if (listed.trim().equalsIgnoreCase(key)) {
                device = DEVICES.computeIfAbsent(key, k -> new GalvozoHeadphones());
                device.address = key;
                return device;
            }
        }
        return null;
    }

    private void restoreDefaults() {
        leftPower = 100;
        rightPower = 100;
        casePower = 100;
        eqMode = 0;
        eqGains = new byte[10];
        ancMode = 0;
        workMode = 0;
        oneDragTwo = 0;
        sleepMode = 0;
        shutdownMinutes = 0;
        spatialAudio = 0;
        transparencyGain = 0;
        soundEffect3d = false;
        volumeLimit = false;
        maxVolume = 16;
        pairing = false;
        keys.clear();
        // factory key map: gesture, function code
        int[][] defaults = {{1, 1}, {2, 1}, {3, 2}, {4, 3}, {5, 4}, {6, 5}, {7, 6}, {8, 6}, {9, 0}, {10, 0}};
        for (int[] k : defaults) keys.put(k[0], k[1]);
    }

    /** The link to the app opened: frames go to appSide from now on. */
    public synchronized void attach(ABDevice.DataDelegate appSide) {
        this.appSide = appSide;
        sendSeq = 0;
        inbound.reset();
        message.reset();
        if (!aclConnected) {
            aclConnected = true;
            RcspHeadphones.aclChanged(address, true);
        }
    }

    public synchronized void detach() {
        appSide = null;
    }

    /** The device restarts (after a factory reset or a dual-connection change), which ends the link. */
    private void dropLink() {
        Runnable drop = linkDrop;
        if (drop != null) drop.run();
        if (aclConnected) {
            aclConnected = false;
            RcspHeadphones.aclChanged(address, false);
        }
        // up again, it links to the phone again unless the restart cleared its pairing
        if (pairRecords > 0) {
            aclConnected = true;
            RcspHeadphones.aclChanged(address, true);
        }
    }

    /** What the device advertises over BLE, as RcspHeadphones does: its product id and its MAC. */
    public byte[] advertisement() {
        return RcspHeadphones.advertisement(pid, address);
    }

    /** Bytes from the app; complete request frames are answered at once. */
    @Override
    public synchronized void sendRequestData(byte[] data) {
        inbound.write(data, 0, data.length);
        byte[] buf = inbound.toByteArray();
        int pos = 0;
        while (buf.length - pos >= 5 && buf.length - pos >= 5 + (buf[pos + 4] & 0xFF)) {
            int cmd = buf[pos + 1] & 0xFF;
            int control = buf[pos + 2];
            int index = buf[pos + 3] & 0xF;
            int count = ((buf[pos + 3] >> 4) & 0xF) + 1;
            int len = buf[pos + 4] & 0xFF;
            if (index == 0) message.reset();
            message.write(buf, pos + 5, len);
            pos += 5 + len;
            if (control == 1 && index == count - 1) {
                byte[] payload = message.toByteArray();
                message.reset();
                handleRequest(cmd, payload);
            }
        }
        inbound.reset();
        inbound.write(buf, pos, buf.length - pos);
    }

    private void handleRequest(int cmd, byte[] p) {
        switch (cmd) {
            case DeviceInfoRequest.CMD: {
                ByteArrayOutputStream items = new ByteArrayOutputStream();
                for (byte type : p) {
                    byte[] value = info(type);
                    if (value == null) continue;
                    items.write(type);
                    items.write(value.length);
                    items.write(value, 0, value.length);
                }
                respond(cmd, items.toByteArray());
                return;
            }
            case KEY_REQUEST:
                if (p.length < 2) break;
                keys.put(p[0] & 0xFF, p[1] & 0xFF);
                respond(cmd, item(DeviceInfoRequest.INFO_KEY_SETTINGS));
                notifyInfo(DeviceInfoRequest.INFO_KEY_SETTINGS);
                return;
            case EQ_REQUEST:
                if (p.length < 1) break;
                eqMode = p[0] & 0xFF;
                if (p.length > 1) eqGains = Arrays.copyOfRange(p, 1, p.length);
                done(cmd, DeviceInfoRequest.INFO_EQ_SETTINGS);
                return;
            case AUTO_SHUTDOWN_REQUEST:
                if (p.length < 1) break;
                // 0xFF (-1) cancels the timer
                shutdownMinutes = p[0] == -1 ? 0 : p[0] & 0xFF;
                done(cmd, DeviceInfoRequest.INFO_TIMED_SHUTDOWN);
                return;
            case WORK_MODE_REQUEST:
                if (p.length < 1) break;
                workMode = p[0];
                done(cmd, DeviceInfoRequest.INFO_WORK_MODE);
                return;
            case SLEEP_MODE_REQUEST:
                if (p.length < 1) break;
                sleepMode = p[0];
                done(cmd, DeviceInfoRequest.INFO_SLEEP_MODE);
                return;
            case ONE_DRAG_TWO_REQUEST:
                if (p.length < 1) break;
                oneDragTwo = p[0];
                done(cmd, DeviceInfoRequest.INFO_ONE_DRAG_TWO);
                dropLink();
                return;
            case IN_PAIRING_REQUEST:
                pairing = true;
                respond(cmd, new byte[]{0});
                return;
            case CLEAR_PAIR_RECORD_REQUEST:
                pairRecords = 0;
                respond(cmd, new byte[]{0});
                return;
            case FACTORY_RESET_REQUEST:
                restoreDefaults();
                pairRecords = 0;
                factoryResets++;
                respond(cmd, new byte[]{0});
                for (byte type : new byte[]{DeviceInfoRequest.INFO_EQ_SETTINGS, DeviceInfoRequest.INFO_ANC_MODE,
                        DeviceInfoRequest.INFO_WORK_MODE, DeviceInfoRequest.INFO_KEY_SETTINGS, DeviceInfoRequest.INFO_ONE_DRAG_TWO,
                        DeviceInfoRequest.INFO_SLEEP_MODE, DeviceInfoRequest.INFO_TIMED_SHUTDOWN, DeviceInfoRequest.INFO_SPATIAL_AUDIO}) {
                    notifyInfo(type);
                }
                dropLink();
                return;
            case TRANSPARENCY_GAIN_REQUEST:
                if (p.length < 1) break;
                transparencyGain = p[0];
                respond(cmd, new byte[]{0});
                return;
            case SOUND_EFFECT_3D_REQUEST:
                if (p.length < 1) break;
                soundEffect3d = p[0] != 0;
                respond(cmd, new byte[]{0});
                return;
            case SPATIAL_AUDIO_REQUEST:
                if (p.length < 1) break;
                spatialAudio = p[0];
                done(cmd, DeviceInfoRequest.INFO_SPATIAL_AUDIO);
                return;
            case VOLUME_LIMIT_REQUEST:
                if (p.length < 4) break;
                volumeLimit = p[2] != 0;
                maxVolume = p[3];
                respond(cmd, new byte[]{0});
                return;
            default:
                break;
        }
        respond(cmd, new byte[]{1});
    }

    private void done(int cmd, byte infoType) {
        respond(cmd, new byte[]{0});
        notifyInfo(infoType);
    }

    /** The value of one info type as the comm manager's payload handlers read it, or null when unknown. */
    private byte[] info(byte type) {
        switch (type) {
            case DeviceInfoRequest.INFO_DEVICE_POWER:
                return new byte[]{(byte) leftPower, (byte) rightPower, (byte) casePower};
            case DeviceInfoRequest.INFO_EQ_SETTINGS: {
                byte[] v = new byte[1 + eqGains.length];
                v[0] = (byte) eqMode;
                System.arraycopy(eqGains, 0, v, 1, eqGains.length);
                return v;
            }
            case DeviceInfoRequest.INFO_ANC_MODE:
                return new byte[]{ancMode};
            case DeviceInfoRequest.INFO_WORK_MODE:
                return new byte[]{workMode};
            case DeviceInfoRequest.INFO_KEY_SETTINGS: {
                byte[] v = new byte[keys.size() * 2];
                int i = 0;
                for (Map.Entry<Integer, Integer> e : keys.entrySet()) {
                    v[i++] = (byte) (int) e.getKey();
                    v[i++] = (byte) (int) e.getValue();
                }
                return v;
            }
            case DeviceInfoRequest.INFO_ONE_DRAG_TWO:
                return new byte[]{oneDragTwo};
            case DeviceInfoRequest.INFO_SLEEP_MODE:
                return new byte[]{sleepMode};
            case DeviceInfoRequest.INFO_TIMED_SHUTDOWN:
                return new byte[]{(byte) (shutdownMinutes >> 8), (byte) shutdownMinutes};
            case DeviceInfoRequest.INFO_SPATIAL_AUDIO:
                return new byte[]{spatialAudio};
            case DeviceInfoRequest.INFO_MTU:
                return new byte[]{(byte) (mtu >> 8), (byte) mtu};
            default:
                return null;
        }
    }

    private byte[] item(byte type) {
        byte[] value = info(type);
        byte[] item = new byte[2 + value.length];
        item[0] = type;
        item[1] = (byte) value.length;
        System.arraycopy(value, 0, item, 2, value.length);
        return item;
    }

    /** New battery levels, pushed to the app. */
    public synchronized void setPower(int left, int right, int inCase) {
        leftPower = left;
        rightPower = right;
        casePower = inCase;
        notifyInfo(DeviceInfoRequest.INFO_DEVICE_POWER);
    }

    /** Pushes the current value of one info type to the app. */
    public synchronized void notifyInfo(byte type) {
        send(type & 0xFF, 3, info(type));
    }

    private void respond(int cmd, byte[] payload) {
        send(cmd, 2, payload);
    }

    private void send(int cmd, int control, byte[] payload) {
        ABDevice.DataDelegate out = appSide;
        if (out == null) return;
        int count = Math.max(1, (payload.length + MAX_PAYLOAD - 1) / MAX_PAYLOAD);
        for (int i = 0; i < count; i++) {
            int offset = i * MAX_PAYLOAD;
            int len = Math.min(MAX_PAYLOAD, payload.length - offset);
            byte[] frame = new byte[5 + len];
            frame[0] = (byte) (sendSeq & 0xF);
            sendSeq = (byte) ((sendSeq + 1) & 0xF);
            frame[1] = (byte) cmd;
            frame[2] = (byte) control;
            frame[3] = (byte) (((count - 1) << 4) | i);
            frame[4] = (byte) len;
            System.arraycopy(payload, offset, frame, 5, len);
            out.onReceiveData(frame);
        }
    }
}
