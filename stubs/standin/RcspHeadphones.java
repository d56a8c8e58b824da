// Stands in for the headphones of link kind 1 (RCSP): an in-process device that the RCSP replacement transport reaches instead of the radio; it answers the auth exchange and the app's RCSP frames, keeps its state and pushes device-originated commands.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.DeviceLink;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.ParseDataUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import util.StringUtils;

/**
 * Reached through com.jieli.bluetooth.impl.BluetoothOperationImpl: a device registered for a MAC, or one made
 * on first use for a MAC listed in the system property {@code jieli.standin.macs} (comma separated), answers
 * there instead of an RFCOMM socket. It speaks the replacement's frames (tool.ParseHelper): every command that
 * wants a response gets one with status 0, or status 2 for an opcode it does not know. The app's custom
 * commands (0xFF) change its state and each change is pushed back as a custom command [id, state...].
 * As the radio, it has the phone send the link broadcasts (ACL connected at the first open, disconnected
 * when the device drops the link).
 */
public class RcspHeadphones implements DeviceLink {

    public static final String PROP_MACS = "jieli.standin.macs";
    private static final Map<String, RcspHeadphones> DEVICES = new ConcurrentHashMap<>();
    public static final int[] EQ_FREQUENCIES = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    /** Gains of the preset modes 0 to 5. */
    public static final byte[][] EQ_PRESETS = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {6, 5, 4, 2, 0, 0, 0, 0, 0, 0},
            {-2, -1, 0, 2, 4, 4, 2, 0, -1, -2},
            {4, 3, 0, -2, -3, -2, 0, 3, 4, 4},
            {-1, 0, 2, 3, 3, 2, 1, 0, -1, -2},
            {0, 0, 0, 0, 0, 0, 2, 4, 5, 6}};

    // Device state
    public String name;
    public String versionName;
    public int versionCode;
    public int vid;
    public int pid;
    public int leftPower;
    public int rightPower;
    public int casePower;
    public boolean caseCharging;
    public int volume;
    public int maxVolume;
    public int eqMode;
    public byte[] eqGains;
    public byte workMode;
    public byte sleepMode;
    public byte dualConnection;
    /** Minutes until the device powers off, 0 when off. */
    public int shutdownMinutes;
    /** The time the phone last set (custom command 10), in seconds since 1970; 0 until it does. */
    public long clock;
    /** Alarm id to {id, enabled, ring, hour, minute, repeat mask}. */
    public final Map<Integer, byte[]> alarms = new TreeMap<>();
    public int factoryResets;
    public int reboots;
    public boolean advNotify = true;
    public int mtu = 512;
    /** Firmware images installed by an upgrade, and the last one. */
    public int upgrades;
    public byte[] firmware;
    /** The image arriving in update mode (opcode 227), null outside it. */
    private ByteArrayOutputStream updateImage;
    private int updateLength;

    private final String address;
    private Receiver appSide;
    /** Whether the phone has its link (ACL) to the device: from the first open until the device drops it. */
    private boolean aclConnected;
    private boolean authed;
    private int sendSn;
    private final ByteArrayOutputStream inbound = new ByteArrayOutputStream();

    public RcspHeadphones(String address) {
        this.address = address;
        restoreDefaults();
    }

    public static void register(String mac, RcspHeadphones device) {
        DEVICES.put(mac.toUpperCase(Locale.ROOT), device);
    }

    public static void unregister(String mac) {
        DEVICES.remove(mac.toUpperCase(Locale.ROOT));
    }

    /** The device answering at this MAC, or null when the radio does. */
    public static RcspHeadphones find(String mac) {
        if (mac == null) return null;
        String key = mac.toUpperCase(Locale.ROOT);
        RcspHeadphones device = DEVICES.get(key);
        if (device != null) return device;
        for (String listed : System.getProperty(PROP_MACS, "").split(",")) {
            if (listed.trim().equalsIgnoreCase(key)) {
                return DEVICES.computeIfAbsent(key, RcspHeadphones::new);
            }
        }
        return null;
    }

    private void restoreDefaults() {
        name = "Headphones";
        versionName = "V1.0.3";
        versionCode = 0x0103;
        vid = 0x05D6;
        pid = 1;
        leftPower = 100;
        rightPower = 100;
        casePower = 100;
        caseCharging = false;
        volume = 8;
        maxVolume = 16;
        eqMode = 0;
        eqGains = EQ_PRESETS[0].clone();
        workMode = 0;
        sleepMode = 0;
        dualConnection = 0;
        shutdownMinutes = 0;
        alarms.clear();
    }

    public synchronized boolean isConnected() {
        return appSide != null && authed;
    }

    // ---- DeviceLink ----

    @Override
    public synchronized void open(BluetoothDevice device, Receiver receiver) {
        appSide = receiver;
        authed = false;
        sendSn = 0;
        inbound.reset();
        if (!aclConnected) {
            aclConnected = true;
            aclChanged(address, true);
        }
        receiver.onOpened();
    }

    @Override
    public synchronized boolean write(byte[] data) {
        if (appSide == null) return false;
        if (!authed) {
            handleAuth(data);
            return true;
        }
        inbound.write(data, 0, data.length);
        byte[] buf = inbound.toByteArray();
        int pos = 0;
        while (pos < buf.length) {
            BasePacket packet = new BasePacket();
            int len = ParseHelper.parsePacket(buf, pos, buf.length - pos, packet);
            if (len == 0) break;
            if (len < 0) {
                pos++;
                continue;
            }
            pos += len;
            if (packet.getType() == 1) handleCommand(packet);
        }
        inbound.reset();
        inbound.write(buf, pos, buf.length - pos);
        return true;
    }

    @Override
    public synchronized void close() {
        appSide = null;
        authed = false;
    }

    /** The device drops the link by itself (power off, reboot, out of range). */
    public void dropLink() {
        Receiver receiver;
        synchronized (this) {
            receiver = appSide;
            close();
            if (aclConnected) {
                aclConnected = false;
                aclChanged(address, false);
            }
        }
        if (receiver != null) receiver.onClosed();
    }

    /** What the phone sends when its link (ACL) to the headphones at the MAC opens or closes; shared with GalvozoHeadphones. */
    static void aclChanged(String mac, boolean connected) {
        StringUtils.appContext.sendBroadcast(new Intent(connected ? BluetoothDevice.ACTION_ACL_CONNECTED : BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)));
    }

    private void handleAuth(byte[] data) {
        if (data.length == 17 && data[0] == RcspAuth.AUTH_CHALLENGE) {
            byte[] answer = new byte[17];
            answer[0] = RcspAuth.AUTH_ANSWER;
            System.arraycopy(RcspAuth.getAuthData(Arrays.copyOfRange(data, 1, 17)), 0, answer, 1, 16);
            appSide.onData(answer);
        } else if (data.length == 1 && data[0] == RcspAuth.AUTH_PASS) {
            authed = true;
        }
    }

    // ---- commands from the app ----

    private void handleCommand(BasePacket packet) {
        byte[] param = packet.getParamData();
        int status = 0;
        byte[] reply = new byte[0];
        Runnable after = null;
        switch (packet.getOpCode()) {
            case 3: // target info
                reply = targetInfo().toData();
                break;
            case 7: // get system info: function, mask
                reply = sysInfo(param.length > 0 ? param[0] : 0, CHexConver.bytesToInt(param, 1, 4));
                break;
            case 8: // set system info: function, attributes
                after = setSysInfo(param.length > 0 ? param[0] : 0, ParseDataUtil.parseAttrBeans(param, 1));
                break;
            case 193: // ADV info by mask
                reply = advInfo().toData(CHexConver.bytesToInt(param, 0, 4));
                break;
            case 195: // set ADV info: items
                setAdvInfo(ParseDataUtil.parseAttrBeans(param, 0));
                reply = new byte[]{0};
                break;
            case 197: // ADV pushes on or off
                advNotify = param.length > 0 && param[0] != 0;
                break;
            case 209: { // MTU
                int asked = CHexConver.bytesToInt(param, 0, 2);
                int real = Math.min(asked, mtu);
                reply = new byte[]{(byte) (real >> 8), (byte) real};
                break;
            }
            case 227: // enter update mode: image length
                updateLength = CHexConver.bytesToInt(param, 0, 4);
                updateImage = new ByteArrayOutputStream();
                status = updateLength > 0 ? 0 : 1;
                break;
            case 231: // reboot
                reboots++;
                installUpdate();
                after = this::dropLink;
                break;
            case 255:
                after = handleCustom(param);
                break;
            case 1: // data; a block of the update image when tagged with 227
                if (packet.getXmOpCode() == 227 && updateImage != null) updateImage.write(param, 0, param.length);
                break;
            case 14: // function operation
            case 25: // find device
                break;
            default:
                status = 2;
                break;
        }
        if (packet.getHasResponse() == 1) {
            send(new BasePacket().setType(0).setOpCode(packet.getOpCode()).setOpCodeSn(packet.getOpCodeSn())
                    .setStatus(status).setXmOpCode(packet.getXmOpCode()).setParamData(reply));
        }
        if (after != null) after.run();
    }

    /**
     * A complete update image becomes the firmware. An image that starts with "FW<pid>:<version>\n" gives the
     * version after the first segment of the version name, which names the hardware ("V1.0.3" to "V1.1.0.2").
     */
    private void installUpdate() {
        if (updateImage == null || updateImage.size() != updateLength) {
            updateImage = null;
            return;
        }
        firmware = updateImage.toByteArray();
        updateImage = null;
        upgrades++;
        String head = new String(firmware, 0, Math.min(firmware.length, 64), StandardCharsets.ISO_8859_1);
        int colon = head.indexOf(':');
        int end = head.indexOf('\n');
        if (head.startsWith("FW") && colon > 0 && end > colon) {
            versionName = versionName.substring(0, versionName.indexOf('.') + 1) + head.substring(colon + 1, end);
        }
    }

    /** The app-defined custom commands; returns the pushes that tell the app of the new state. */
    private Runnable handleCustom(byte[] data) {
        if (data == null || data.length == 0) {
            // status query (its payload was lost in the app): report every state
            return this::pushAllStates;
        }
        switch (data[0]) {
            case 2:
                if (data.length >= 3) shutdownMinutes = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
                return this::pushShutdown;
            case 3:
                if (data.length >= 2 && data[1] == 1) {
                    factoryResets++;
                    restoreDefaults();
                    return () -> {
                        pushAllStates();
                        pushCustom(new byte[]{10, 0});
                        // the device restarts with its defaults, which ends the link
                        dropLink();
                    };
                }
                return null;
            case 4:
                if (data.length >= 2) sleepMode = data[1];
                return () -> pushCustom(new byte[]{4, sleepMode});
            case 5:
                if (data.length >= 2) dualConnection = data[1];
                return () -> pushCustom(new byte[]{5, dualConnection});
            case 7:
                if (data.length >= 8 && (data[1] & 0xFF) == 0xFD) {
                    if (alarms.size() < 3 || alarms.containsKey(data[2] & 0xFF)) {
                        alarms.put(data[2] & 0xFF, Arrays.copyOfRange(data, 2, 8));
                    }
                } else if (data.length >= 3 && (data[1] & 0xFF) == 0xFE) {
                    alarms.remove(data[2] & 0xFF);
                }
                return this::pushAlarms;
            case 8:
                if (data.length >= 2) workMode = data[1];
                return () -> pushCustom(new byte[]{8, workMode});
            case 10:
                if (data.length >= 5) clock = CHexConver.bytesToInt(data, 1, 4) & 0xFFFFFFFFL;
                return null;
            default:
                return null;
        }
    }

    private TargetInfoResponse targetInfo() {
        return new TargetInfoResponse().setName(name).setVersionName(versionName).setVersionCode(versionCode)
                .setVid(vid).setUid(0).setPid(pid).setSdkType(0).setMaxVol(maxVolume).setSupportVolumeSync(true)
                .setEdrAddr(address).setBleAddr(address);
    }

    private ADVInfoResponse advInfo() {
        return new ADVInfoResponse().setVid(vid).setUid(0).setPid(pid).setDeviceName(name)
                .setLeftDeviceQuantity(leftPower).setRightDeviceQuantity(rightPower)
                .setChargingBinQuantity(casePower).setDeviceCharging(caseCharging).setWorkModel(workMode);
    }

    private EqInfo eqInfo() {
        return new EqInfo().setMode(eqMode).setValue(eqGains.clone()).setFreqs(EQ_FREQUENCIES.clone());
    }

    /** Public attributes (function 0xFF): 0 battery, 1 volume, 2 storage (none), 4 EQ. */
    private byte[] sysInfo(byte function, int mask) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(function);
        if ((function & 0xFF) != 0xFF) return out.toByteArray();
        if ((mask & 1) != 0) write(out, 0, new byte[]{(byte) Math.min(leftPower, rightPower)});
        if ((mask & (1 << 1)) != 0) write(out, 1, new byte[]{(byte) volume});
        if ((mask & (1 << 2)) != 0) write(out, 2, new byte[0]);
        if ((mask & (1 << 4)) != 0) write(out, 4, eqInfo().toData());
        return out.toByteArray();
    }

    private Runnable setSysInfo(byte function, List<AttrBean> attrs) {
        if ((function & 0xFF) != 0xFF) return null;
        boolean eqChanged = false;
        for (AttrBean attr : attrs) {
            byte[] value = attr.getAttrData();
            if (value.length == 0) continue;
            if (attr.getType() == 1) {
                volume = Math.min(value[0] & 0xFF, maxVolume);
            } else if (attr.getType() == 4) {
                EqInfo eq = EqInfo.parse(value);
                eqMode = eq.getMode();
                if (eqMode < EQ_PRESETS.length) {
                    eqGains = EQ_PRESETS[eqMode].clone();
                } else if (eq.getValue() != null) {
                    eqGains = eq.getValue().clone();
                }
                eqChanged = true;
            }
        }
        return eqChanged ? () -> pushSysInfo(4, eqInfo().toData()) : null;
    }

    private void setAdvInfo(List<AttrBean> items) {
        for (AttrBean item : items) {
            if (item.getType() == ADVInfoResponse.ATTR_NAME) {
                name = new String(item.getAttrData(), StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * What the device advertises over BLE: manufacturer data of company 0xE722 holding the product id
     * (little endian), the classic MAC and the record mark (0x12, 0xE5), as the app's scanner reads it.
     */
    public byte[] advertisement() {
        return advertisement(pid, address);
    }

    /** The advertisement of headphones with this product id and classic MAC; shared with GalvozoHeadphones. */
    static byte[] advertisement(int pid, String address) {
        byte[] data = new byte[18];
        data[0] = 17;
        data[1] = (byte) 0xFF;
        data[2] = 0x22;
        data[3] = (byte) 0xE7;
        data[4] = (byte) pid;
        data[5] = (byte) (pid >> 8);
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) data[6 + i] = (byte) Integer.parseInt(parts[i], 16);
        data[12] = 0x12;
        data[13] = (byte) 0xE5;
        return data;
    }

    // ---- pushes to the app ----

    /** New battery levels, pushed as a system info update (attribute 0) and, when pushes are on, as ADV info (opcode 194). */
    public void setBattery(int left, int right, int box) {
        synchronized (this) {
            leftPower = left;
            rightPower = right;
            casePower = box;
        }
        pushSysInfo(0, new byte[]{(byte) Math.min(left, right)});
        if (advNotify) pushAdvInfo();
    }

    public void pushAdvInfo() {
        NotifyAdvInfoParam param = new NotifyAdvInfoParam().setVid(vid).setUid(0).setPid(pid).setVersion(1)
                .setLeftDeviceQuantity(leftPower).setRightDeviceQuantity(rightPower)
                .setChargingBinQuantity(casePower).setDeviceCharging(caseCharging);
        pushCommand(194, false, param.getParamData());
    }

    public void pushSysInfo(int attr, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFF);
        write(out, attr, value);
        pushCommand(9, false, out.toByteArray());
    }

    public void pushAllStates() {
        pushCustom(new byte[]{8, workMode});
        pushCustom(new byte[]{5, dualConnection});
        pushCustom(new byte[]{4, sleepMode});
        pushShutdown();
        pushAlarms();
    }

    /** Remaining seconds, 24 bits big-endian. */
    public void pushShutdown() {
        int seconds = shutdownMinutes * 60;
        pushCustom(new byte[]{2, (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds});
    }

    /** [7, 0, count, {id, enabled, ring, hour, minute, repeat} x count]. */
    public void pushAlarms() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(7);
        out.write(0);
        out.write(alarms.size());
        for (byte[] alarm : alarms.values()) out.write(alarm, 0, alarm.length);
        pushCustom(out.toByteArray());
    }

    /** A custom command (0xFF) that wants a response, as the app's custom handler expects. */
    public void pushCustom(byte[] payload) {
        pushCommand(255, true, payload);
    }

    public void pushCommand(int opCode, boolean wantResponse, byte[] param) {
        BasePacket packet;
        synchronized (this) {
            if (!isConnected()) return;
            sendSn = (sendSn + 1) & 0xFF;
            packet = new BasePacket().setType(1).setHasResponse(wantResponse ? 1 : 0).setOpCode(opCode)
                    .setOpCodeSn(sendSn).setParamData(param);
        }
        send(packet);
    }

    private void send(BasePacket packet) {
        Receiver receiver = appSide;
        if (receiver != null) receiver.onData(ParseHelper.packSendBasePacket(packet));
    }

    private static void write(ByteArrayOutputStream out, int type, byte[] value) {
        byte[] item = ParseDataUtil.packLTVPacket(type, value);
        out.write(item, 0, item.length);
    }
}
