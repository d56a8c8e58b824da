/*
 * Keeps Bluetooth address bookkeeping in SharedPreferences through PreferencesHelper: a two-way
 * BLE/EDR address mapping stored with each address as its own key, the last cached BLE address and
 * its SDK type, a phone virtual address, and a JSON list of history device records. A singleton
 * built by getInstance reads the static context that init stores, and the constructor loads the
 * history list from preferences. History methods take a shallow copy of the list from
 * getHistoryBtDeviceList, edit the shared record objects or the copy, and then write the whole
 * list back through syncHistoryBluetoothDeviceRecord or saveHistoryListRecord. isMatchDevice
 * treats two addresses as one device when they are equal or linked through the stored mapping, so
 * a lookup by either the BLE or the EDR address finds the same record. Connect ways live in an
 * in-memory map until saveBluetoothDeviceAddr moves them into a history record.
 */
package com.jieli.bluetooth.tool;

import static android.bluetooth.BluetoothAdapter.checkBluetoothAddress;
import static com.jieli.bluetooth.utils.CommonUtil.checkHasConnectPermission;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.history.HistoryBtDeviceList;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.DeviceFlag;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;
import com.jieli.bluetooth.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>设备地址管理器.
 *
 * 单例管理器。
 * 管理多设备地址转换映射。
 * 管理连接过的历史设备信息。
 * 管理设备连接方式记录。
 */
public class DeviceAddrManager {
    private static final String TAG = DeviceAddrManager.class.getSimpleName();

    //存储：手机虚拟地址的key值
    private static final String KEY_PHONE_VIRTUAL_ADDRESS = "phone_virtual_address";
    //存储：缓存的ble地址的key值
    private static final String KEY_CACHE_BLE_DEVICE = "cache_ble_device";

    // 存储：历史设备列表的key值
    private static final String KEY_HISTORY_BLE_DEVICE = "history_ble_device";

    /**
     * Suffix appended to a Bluetooth address to form the preference key for its SDK type, e.g.
     * "11:22:33:44:55:66" becomes "11:22:33:44:55:66_sdk_type".
     */
    private static final String SDK_TYPE = "_sdk_type";

    //设备状态管理器
    private final DeviceStatusManager deviceStatusManager;
    //设备连接方式记录
    private final Map<String, Integer> recordDeviceConnectWayMap = new ConcurrentHashMap<>();

    //历史设备连接记录
    private volatile HistoryBtDeviceList mHistoryBtDeviceList;

    //上下文
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    //单例
    @SuppressLint("StaticFieldLeak")
    private static volatile DeviceAddrManager instance;

    /**
     * Requires a non-null context. An empty or unparsable stored history leaves
     * mHistoryBtDeviceList null, and later methods treat that as an empty list.
     */
    private DeviceAddrManager(Context context) {
        mContext = CommonUtil.checkNotNull(context);
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mContext);
        mHistoryBtDeviceList = getHistoryBleDeviceList(sp.getString(KEY_HISTORY_BLE_DEVICE, ""));
        deviceStatusManager = DeviceStatusManager.getInstance();
    }

    /**
     * Double-checked locking on the volatile instance. It throws until init has set the context,
     * and again after release of the current instance has cleared it.
     */
    public static DeviceAddrManager getInstance() {
        if (instance == null) {
            synchronized (DeviceAddrManager.class) {
                if (instance == null) {
                    if (mContext == null) throw new NullPointerException("You must call init method at first.");
                    instance = new DeviceAddrManager(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 资源初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Only stores the context and does not build the instance. If this is called again, the
        // new context replaces the one every method reads.
        mContext = context;
    }

    public static boolean isInit() {
        return mContext != null;
    }

    /**
     * Any Gson failure is printed and yields null, the same result as empty input.
     */
    private static HistoryBtDeviceList getHistoryBleDeviceList(String json) {
        HistoryBtDeviceList list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = (HistoryBtDeviceList) new com.google.gson.GsonBuilder().create().fromJson(json, HistoryBtDeviceList.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The list's toString is the stored text. A null list gives null, and saveHistoryListRecord
     * then skips writing.
     */
    private static String covertHistoryBleDeviceListToJson(HistoryBtDeviceList historyBleDeviceList) {
        return historyBleDeviceList != null ? historyBleDeviceList.toString() : null;
    }

    /**
     * Rewrites the first record whose address equals oldAddr exactly. The copied list holds the
     * same record objects, so the change lands in mHistoryBtDeviceList, but it is not written
     * here; it reaches storage with the next history save.
     */
    private void replaceHistoryBtDeviceRecord(String oldAddr, String newAddr) {
        List<HistoryBluetoothDevice> changeList = getHistoryBtDeviceList();
        if (TextUtils.isEmpty(oldAddr) || TextUtils.isEmpty(newAddr) || changeList == null) return;
        for (HistoryBluetoothDevice history : changeList) {
            if (history != null && oldAddr.equals(history.getAddress())) {
                history.setAddress(newAddr);
                break;
            }
        }
    }

    /**
     * Stored under the address-plus-suffix key; getCacheBtDeviceSdkType reads it back with -1 as
     * the default.
     */
    private void saveBtSdkType(String btAddress, int sdkType) {
        String key = btAddress + SDK_TYPE;
        PreferencesHelper.putIntValue(mContext, key, sdkType);
    }

    /**
     * tip:保存历史设备记录。
     *
     * @param history 历史记录
     */
    private void saveHistoryListRecord(HistoryBluetoothDevice history) {
        // A null record is ignored. With no list yet, a one-element list is created. Otherwise
        // isContains finds an existing record by address or mapping.
        if (history == null) return;
        if (mHistoryBtDeviceList == null) {
            mHistoryBtDeviceList = new HistoryBtDeviceList();
            List<HistoryBluetoothDevice> list = new ArrayList<>();
            list.add(history);
            mHistoryBtDeviceList.setList(list);
        } else {
            List<HistoryBluetoothDevice> list = getHistoryBtDeviceList();
            int index = isContains(list, history.getAddress());
            if (index == -1) {
                // Caps the history at 10 entries. A new address evicts the first element, the
                // oldest record, before appending.
                if (list.size() >= 10) {
                    list.remove(0);
                }
            } else {
                // The matching record is taken out so the new one re-enters at the end of the
                // list. Its left and right GPS values are copied over so a reconnect keeps the
                // last known locations.
                HistoryBluetoothDevice oldHistory = list.remove(index);
                if (oldHistory != null) {
                    history.updateLeftDevGpsInfo(oldHistory.getLeftDevLatitude(), oldHistory.getLeftDevLongitude(), oldHistory.getLeftDevUpdateTime());
                    history.updateRightDevGpsInfo(oldHistory.getRightDevLatitude(), oldHistory.getRightDevLongitude(), oldHistory.getRightDevUpdateTime());
                }
            }
            // Appending keeps the list ordered from oldest to most recently saved, which is why
            // index 0 is evicted at the cap.
            list.add(history);
            // A fresh copy is stored so the member does not share the working list built by
            // getHistoryBtDeviceList.
            mHistoryBtDeviceList.setList(new ArrayList<>(list));
        }
        // Persists the whole list as JSON after each single-record save.
        saveHistoryListRecord(mHistoryBtDeviceList);
    }

    /**
     * tip:清理历史设备连接记录。
     */
    public void clearHistoryDeviceList() {
        // The in-memory list goes with the stored value, so the next save starts a new list.
        mHistoryBtDeviceList = null;
        PreferencesHelper.remove(mContext, KEY_HISTORY_BLE_DEVICE);
    }

    /**
     * 回收垃圾
     */
    @Override
    public void finalize() throws Throwable {
        // release clears the static state only when this object is still the current instance.
        release();
        super.finalize();
    }

    /**
     * 查找历史设备记录
     *
     * @param device 蓝牙设备
     * @return 历史设备记录
     */
    public HistoryBluetoothDevice findHistoryBluetoothDevice(BluetoothDevice device) {
        // A null device gives null. The address lookup also finds a record stored under the
        // device's mapped address.
        if (device == null) return null;
        return findHistoryBluetoothDevice(device.getAddress());
    }

    /**
     * tip:获取缓存的设备地址。
     */
    public String getCacheBleDeviceAddr() {
        // Returns "" when saveBleAddress has never run or the key was removed.
        return PreferencesHelper.getSharedPreferences(mContext).getString(KEY_CACHE_BLE_DEVICE, "");
    }

    /**
     * 获取缓存的设备的SDK类型
     * @param btAddress 蓝牙地址
     * @return sdk type
     */
    public int getCacheBtDeviceSdkType(String btAddress) {
        // -1 both for an empty address and when no SDK type was stored for it.
        if (TextUtils.isEmpty(btAddress)) return -1;
        String key = btAddress + SDK_TYPE;
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mContext);
        return sp.getInt(key, -1);
    }

    /**
     * 获取缓存的的手机虚拟地址
     *
     * @return byte数组地址
     */
    public byte[] getCachePhoneVirtualAddress() {
        // Unlike getPhoneVirtualAddress, this never writes the derived value to preferences, so
        // the address is derived again on every call until something caches it.
        if (mContext == null) {
            JL_Log.w(TAG, "main context is null. error");
            return null;
        }
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mContext);
        String addrBT = sp.getString(KEY_PHONE_VIRTUAL_ADDRESS, "");
        if (TextUtils.isEmpty(addrBT)) { //没有缓存，获取新的地址
            String strAddr = BluetoothUtil.getBluetoothMacAddress();
            // An empty MAC or this fixed address yields no derived value, and the method returns
            // null.
            if (!TextUtils.isEmpty(strAddr) && !strAddr.equals("02:00:00:00:00:00")) {
                byte[] byteAddr = BluetoothUtil.addressCovertToByteArray(strAddr);
                // Copies bytes 2..5 of the six-byte MAC. For 11:22:33:44:55:66 this gives 33 44 55
                // 66, which is converted to hex text and back to bytes below.
                if (byteAddr != null && byteAddr.length >= 6) { //取byteAddr数组中间4个位作为虚拟地址
                    byte[] vitrulAddress = new byte[4];
                    System.arraycopy(byteAddr, 2, vitrulAddress, 0, 4);
                    addrBT = CHexConver.byte2HexStr(vitrulAddress, 4);
                }
            }
        }

        byte[] btAddress = null;
        if (!TextUtils.isEmpty(addrBT)) {
            btAddress = BluetoothUtil.hexStringCovertToByteArray(addrBT);
        }

        return btAddress;
    }

    /**
     * 查找设备映射地址
     *
     * @param srcAddr 原始地址
     * @return 映射地址
     */
    public String getDeviceAddr(String srcAddr) {
        // The mapping is stored with the source address itself as the key, so this returns "" when
        // no mapping exists.
        return PreferencesHelper.getSharedPreferences(mContext).getString(srcAddr, ""); //获取映射地址
    }

    /**
     * 获取设备连接方式
     *
     * @param address 设备地址："xx:xx:xx:xx:xx"
     * @return 设备连接方式
     */
    public int getDeviceConnectWay(String address) {
        // A history record's type takes precedence over the temporary map. The result is -1 for an
        // invalid address or when neither source knows the device.
        if (!checkBluetoothAddress(address)) return -1;
        HistoryBluetoothDevice history = findHistoryBluetoothDevice(address);
        if (history != null) {
            return history.getType();
        } else {
            Integer connectWay = recordDeviceConnectWayMap.get(address);
            if (connectWay != null) {
                return connectWay;
            }
        }
        return -1;
    }

    /**
     * 获取历史设备连接记录
     *
     * @return 连接记录
     */
    public List<HistoryBluetoothDevice> getHistoryBtDeviceList() {
        // Each call returns a new list, but its elements are the stored record objects. Edits to a
        // record change the held history, while adding or removing entries needs a sync to take
        // effect.
        if (mHistoryBtDeviceList == null || mHistoryBtDeviceList.getList() == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(mHistoryBtDeviceList.getList());
        }
    }

    /**
     * 获取手机虚拟地址
     *
     * @return byte数组地址
     */
    public byte[] getPhoneVirtualAddress() {
        // Uses the cached hex text if present. Otherwise it asks BluetoothUtil for a virtual
        // address and stores it, so later calls return the same bytes.
        if (mContext == null) {
            JL_Log.w(TAG, "main context is null. error");
            return null;
        }
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mContext);
        String addrBT = sp.getString(KEY_PHONE_VIRTUAL_ADDRESS, "");
        if (TextUtils.isEmpty(addrBT)) { //没有缓存，获取新的地址
            byte[] vitrulAddress = BluetoothUtil.getVirtualAddress();
            if (vitrulAddress.length > 0) {
                addrBT = CHexConver.byte2HexStr(vitrulAddress, vitrulAddress.length);
                PreferencesHelper.putStringValue(mContext, KEY_PHONE_VIRTUAL_ADDRESS, addrBT);
            }
        }
        // No address could be generated: null.
        if (TextUtils.isEmpty(addrBT)) return null;
        return BluetoothUtil.hexStringCovertToByteArray(addrBT);
    }

    /**
     * 比较是否存在蓝牙设备记录
     *
     * @param historyList 蓝牙设备链接记录
     * @param strAddr     目标地址
     * @return 结果
     */
    public int isContains(List<HistoryBluetoothDevice> historyList, String strAddr) {
        // Returns the index of the first record matching by address or mapping. The result is -1
        // for a null or empty list, an invalid target address, or no match.
        if (historyList != null && historyList.size() > 0) {
            if (!checkBluetoothAddress(strAddr)) return -1;
            for (int i = 0; i < historyList.size(); i++) {
                HistoryBluetoothDevice history = historyList.get(i);
                if (history != null && isMatchDevice(strAddr, history.getAddress())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 比较设备对象
     *
     * @param device1 设备1
     * @param device2 设备2
     * @return 结果
     */
    public boolean isMatchDevice(BluetoothDevice device1, BluetoothDevice device2) {
        // False when either device is null; otherwise the addresses are compared through the
        // mapping.
        return device1 != null && device2 != null && isMatchDevice(device1.getAddress(), device2.getAddress());
    }

    /**
     * tip:保存设备的蓝牙地址和双模地址的映射关系。
     * <p>该方法同时保存双向映射，如：蓝牙地址 -> 双模地址 和 双模地址 -> 蓝牙地址。</p>
     *
     * @param strBleAddr 蓝牙地址
     * @param strEdrAddr 双模地址
     */
    public SaveAddrResult putDeviceAddr(String strBleAddr, String strEdrAddr) {
        // Example: EDR E was mapped to BLE B1 and now arrives with BLE B2. The result is
        // RESULT_OP_CHANGE_BLE with replaceBleAddr B1, the history record B1 is renamed B2, and
        // the keys B2→E and E→B2 are written.
        SaveAddrResult result = new SaveAddrResult();
        result.setResult(SaveAddrResult.RESULT_OP_FAILED);
        if (checkBluetoothAddress(strBleAddr) && checkBluetoothAddress(strEdrAddr)) {
            String mCacheBleAddr = getDeviceAddr(strEdrAddr);
            JL_Log.i(TAG, "-putDeviceAddr- mCacheBleAddr : " + mCacheBleAddr + " , bleAddr : " + strBleAddr + ", breAddr : " + strEdrAddr);
            // An invalid cached value, such as "" when nothing is stored, means a first
            // connection; an equal value means a reconnect. Both count as success.
            if (!checkBluetoothAddress(mCacheBleAddr) || mCacheBleAddr.equals(strBleAddr)) { //首次连接或重连连接
                result.setResult(SaveAddrResult.RESULT_OP_SUCCESS);
            } else { //与曾经连接的蓝牙地址不一致
                result.setResult(SaveAddrResult.RESULT_OP_CHANGE_BLE);
                result.setReplaceBleAddr(mCacheBleAddr);
                replaceHistoryBtDeviceRecord(mCacheBleAddr, strBleAddr);
                PreferencesHelper.remove(mContext, strEdrAddr);
            }
            // Both directions are written on every valid call, so either address resolves to the
            // other through getDeviceAddr.
            PreferencesHelper.putStringValue(mContext, strBleAddr, strEdrAddr);
            PreferencesHelper.putStringValue(mContext, strEdrAddr, strBleAddr);
        }
        // Invalid input keeps the RESULT_OP_FAILED value set at the start.
        JL_Log.d(TAG, "-putDeviceAddr- result : " + result);
        return result;
    }

    /**
     * 释放资源
     */
    public void release() {
        // The current instance also clears the static context and instance, so every later
        // getInstance call throws until init is called again; an older one (its finalizer) leaves
        // them to the instance that replaced it.
        mHistoryBtDeviceList = null;
        recordDeviceConnectWayMap.clear();
        if (instance == this) {
            mContext = null;
            instance = null;
        }
    }

    /**
     * tip：清理已缓存的蓝牙地址。
     * <p>将会清理SP中缓存的蓝牙设备地址。</p>
     */
    public void removeCacheBluetoothDeviceAddr() {
        // The cached key is removed last because removeHistoryBluetoothDevice() reads the cached
        // address to find its record.
        String cacheAddr = getCacheBleDeviceAddr();
        if (checkBluetoothAddress(cacheAddr)) {
            removeDeviceAddr(cacheAddr);
            removeHistoryBluetoothDevice();
        }
        PreferencesHelper.remove(mContext, KEY_CACHE_BLE_DEVICE);
    }

    /**
     * tip:删除设备的蓝牙地址和双模地址的映射关系。
     * <p>则会清理设备的状态信息和映射信息。</p>
     *
     * @param btAddr 原始地址
     */
    public void removeDeviceAddr(String btAddr) {
        // Clears the device status and the mapping key of the mapped address, then those of
        // btAddr, so neither direction survives. An invalid btAddr changes nothing.
        if (checkBluetoothAddress(btAddr)) {
            String mappedAddr = getDeviceAddr(btAddr);
            if (checkBluetoothAddress(mappedAddr)) {
                deviceStatusManager.removeDeviceStatus(mappedAddr);
                PreferencesHelper.remove(mContext, mappedAddr);
            }
            JL_Log.d(TAG, "removeDeviceAddr :: addr : " + btAddr + ", mapped : " + mappedAddr);
            deviceStatusManager.removeDeviceStatus(btAddr);
            PreferencesHelper.remove(mContext, btAddr);
        }
    }

    /**
     * 移除已缓存的记录
     *
     * @return 记录
     */
    public HistoryBluetoothDevice removeHistoryBluetoothDevice() {
        // Looks up the record by the cached BLE address, so it must run before that cache key is
        // removed.
        return removeHistoryBluetoothDevice(getCacheBleDeviceAddr());
    }

    /**
     * 保存蓝牙地址
     *
     * @param address 地址
     */
    public void saveBleAddress(String address) {
        // Stores the value as given, without checking that it is a valid address.
        PreferencesHelper.putStringValue(mContext, KEY_CACHE_BLE_DEVICE, address);
    }

    /**
     * 保存蓝牙地址
     *
     * @param device 设备
     */
    public void saveBluetoothDeviceAddr(BluetoothDevice device, int connectWay) {
        // Reuses the record already matching the device (directly or through the mapping), or
        // creates one. The name falls back to "Device" when the connect permission is missing.
        if (device == null) return;
        HistoryBluetoothDevice history = findHistoryBluetoothDevice(device);
        HistoryBluetoothDevice newHistory = (history == null) ? new HistoryBluetoothDevice() : history;
        String name = checkHasConnectPermission(mContext) ? device.getName() : "Device";
        newHistory.setName(name).setType(connectWay).setAddress(device.getAddress());
        TargetInfoResponse info = deviceStatusManager.getDeviceInfo(device);
        // Chip type, vid, pid and uid are filled only when the status manager already holds target
        // info for the device.
        if (info != null) {
            newHistory.setChipType(info.getSdkType()).setVid(info.getVid()).setPid(info.getPid()).setUid(info.getVid());
        }
        // The temporary connect way is dropped because the history record now carries the type,
        // and getDeviceConnectWay reads history first.
        recordDeviceConnectWayMap.remove(device.getAddress()); //remove tmp record
        saveHistoryListRecord(newHistory);
    }

    /**
     * 保存蓝牙的设备地址
     *
     * @param device 蓝牙设备
     */
    public void saveCacheBleDeviceAddr(BluetoothDevice device) {
        // Does nothing without a device or the connect permission, since device.getType requires
        // it.
        if (device == null || !checkHasConnectPermission(mContext)) {
            return;
        }
        String realAddress = device.getAddress();
        // For a non-LE device, the mapped BLE address replaces the device address only if that
        // remote device is not classic-only. Example: classic E mapped to B of type LE caches B;
        // otherwise E itself is cached.
        if (device.getType() != BluetoothDevice.DEVICE_TYPE_LE) { // 不是低功耗蓝牙，需要转换设备。
            String bleAddress = getDeviceAddr(device.getAddress()); // 将ble地址，转换成ble设备。
            BluetoothDevice bleDevice = BluetoothUtil.getRemoteDevice(bleAddress);
            if (bleDevice != null && (bleDevice.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC)) {
                realAddress = bleAddress;
            }
        }
        saveBleAddress(realAddress);
        TargetInfoResponse info = DeviceStatusManager.getInstance().getDeviceInfo(device);
        if (info != null) {
            // The SDK type comes from the original device's info but is stored under the address
            // actually cached.
            saveBtSdkType(realAddress, info.getSdkType());
        }
    }

    /**
     * 保存设备连接方式
     *
     * @param device 蓝牙设备
     * @param way    连接方式
     */
    public void saveDeviceConnectWay(BluetoothDevice device, int way) {
        if (device == null) return;
        saveDeviceConnectWay(device.getAddress(), way);
    }

    /**
     * 同步历史设备列表
     *
     * @param list 历史设备列表
     */
    public void syncHistoryBluetoothDeviceRecord(List<HistoryBluetoothDevice> list) {
        // Replaces the whole list with a copy of the given one and persists it. Unlike the
        // single-record save, no cap of 10 is applied; null is ignored.
        if (list == null) return;
        if (mHistoryBtDeviceList == null) {
            mHistoryBtDeviceList = new HistoryBtDeviceList();
        }
        mHistoryBtDeviceList.setList(new ArrayList<>(list));
        saveHistoryListRecord(mHistoryBtDeviceList);
    }

    /**
     * 更新连接过蓝牙设备信息
     *
     * @param device 蓝牙设备
     * @param vid    厂商id
     * @param uid    uid
     * @param pid    产品编号
     */
    public void updateHistoryBtDeviceInfo(BluetoothDevice device, int vid, int uid, int pid) {
        HistoryBluetoothDevice history = findHistoryBluetoothDevice(device);
        // Devices without a history record are not updated.
        if (history == null) return;
        boolean isSyn = false;
        // The record is rewritten when any of the three values differs from the stored one. The
        // uid is written from the uid argument here, while saveBluetoothDeviceAddr fills it from
        // the vid.
        if (vid != history.getVid() || uid != history.getUid() || pid != history.getPid()) {
            history.setVid(vid).setUid(uid).setPid(pid);
            isSyn = true;
        }
        if (isSyn) {
            syncHistoryBluetoothDeviceRecord(getHistoryBtDeviceList());
        }
    }

    /**
     * 查找历史设备记录
     *
     * @param address 设备地址
     * @return 历史设备记录
     */
    public HistoryBluetoothDevice findHistoryBluetoothDevice(String address) {
        // Returns the first match in list order. The result is the shared record object, so the
        // update methods can edit it and then sync.
        if (!checkBluetoothAddress(address)) return null;
        List<HistoryBluetoothDevice> list = getHistoryBtDeviceList();
        for (HistoryBluetoothDevice history : list) {
            if (history != null && isMatchDevice(history.getAddress(), address)) {
                return history;
            }
        }
        return null;
    }

    /**
     * 比较设备信息是否匹配
     *
     * @param srcAddr 设备地址
     * @param dstAddr 目标设备地址
     * @return true: 匹配/ false: 不匹配
     */
    public boolean isMatchDevice(String srcAddr, String dstAddr) {
        // Example: A is mapped to B. Comparing A with B is true because srcE2B equals dstAddr, and
        // two addresses that both map to C also match. Without any mapping, only equal strings
        // match.
        if (!checkBluetoothAddress(srcAddr) || !checkBluetoothAddress(dstAddr)) return false;
        if (srcAddr.equals(dstAddr)) return true;
        String srcE2B = getDeviceAddr(srcAddr);
        String dstE2B = getDeviceAddr(dstAddr);
        return (checkBluetoothAddress(srcE2B) && (srcE2B.equals(dstAddr) || (srcE2B.equals(dstE2B)))) ||
                (checkBluetoothAddress(dstE2B) && (dstE2B.equals(srcAddr) || (dstE2B.equals(srcE2B))));
    }

    /**
     * 移除缓存的连接记录
     *
     * @param device 蓝牙设备
     * @return 记录
     */
    public HistoryBluetoothDevice removeHistoryBluetoothDevice(BluetoothDevice device) {
        if (device == null) return null;
        return removeHistoryBluetoothDevice(device.getAddress());
    }

    /**
     * 保存设备连接方式
     *
     * @param address 设备地址："xx:xx:xx:xx:xx"
     * @param way     连接方式
     */
    public void saveDeviceConnectWay(String address, int way) {
        // Invalid addresses are ignored, and a later call for the same address overwrites the
        // earlier way.
        if (checkBluetoothAddress(address)) {
            recordDeviceConnectWayMap.put(address, way);
        }
    }

    /**
     * tip:移除缓存的连接记录
     *
     * @param address 设备地址
     * @return 记录
     */
    public HistoryBluetoothDevice removeHistoryBluetoothDevice(String address) {
        // The record is removed from a copy of the list, and the copy then becomes the stored list
        // through the sync.
        HistoryBluetoothDevice item = findHistoryBluetoothDevice(address);
        if (item == null) return null;
        List<HistoryBluetoothDevice> list = getHistoryBtDeviceList();
        if (list != null && list.remove(item)) {
            syncHistoryBluetoothDeviceRecord(list);
        }
        return item;
    }

    /**
     * 更新设备定位信息
     *
     * @param device     设备对象
     * @param devFlag    设备标记
     * @param latitude   纬度
     * @param longitude  经度
     * @param updateTime 更新时间
     * @return true: 更新成功 / false： 更新失败
     */
    public boolean updateHistoryBtDeviceInfo(BluetoothDevice device, DeviceFlag devFlag, double latitude, double longitude, long updateTime) {
        HistoryBluetoothDevice history = findHistoryBluetoothDevice(device);
        if (history == null) return false;
        boolean isSyn = false;
        // DEVICE_FLAG_SUB selects the right-side values; any other flag, null included, selects
        // the left side.
        double gpsLatitude = (devFlag == DeviceFlag.DEVICE_FLAG_SUB) ? history.getRightDevLatitude() : history.getLeftDevLatitude();
        double gpsLongitude = (devFlag == DeviceFlag.DEVICE_FLAG_SUB) ? history.getRightDevLongitude() : history.getLeftDevLongitude();
        long gpsUpdateTime = (devFlag == DeviceFlag.DEVICE_FLAG_SUB) ? history.getRightDevUpdateTime() : history.getLeftDevUpdateTime();
        // A zero latitude or longitude is never stored. Otherwise the fix is written when the
        // position differs or the time is newer. Example: stored 22.5/113.9 at time 100; the same
        // position at time 90 is skipped, at time 120 it is written.
        if ((latitude != 0 && longitude != 0) && ((latitude != gpsLatitude) || (longitude != gpsLongitude) || (updateTime > gpsUpdateTime))) {
            if (devFlag == DeviceFlag.DEVICE_FLAG_SUB) {
                history.updateRightDevGpsInfo(latitude, longitude, updateTime);
            } else {
                history.updateLeftDevGpsInfo(latitude, longitude, updateTime);
            }
            isSyn = true;
        }
        if (isSyn) {
            syncHistoryBluetoothDeviceRecord(getHistoryBtDeviceList());
        }
        // True only when a new fix was written and the list was synced.
        return isSyn;
    }

    /**
     * 更新连接方式和设备地址
     *
     * @param device      设备对象
     * @param newConnWay  新的连接方式
     * @param newBtDevice 新的设备地址
     */
    public void updateHistoryBtDeviceInfo(BluetoothDevice device, int newConnWay, String newBtDevice) {
        HistoryBluetoothDevice history = findHistoryBluetoothDevice(device);
        boolean isSyn = false;
        // Without a record, a new one is created with the new way, and newBtDevice is not used in
        // that case.
        if (history == null) {
            saveBluetoothDeviceAddr(device, newConnWay);
            return;
        }
        if (newConnWay != history.getType()) {
            history.setType(newConnWay);
            isSyn = true;
        }
        // The address is replaced only by a valid, different address. This edits the shared
        // record, and the sync below persists it.
        if (checkBluetoothAddress(newBtDevice) && !newBtDevice.equals(history.getAddress())) {
            history.setAddress(newBtDevice);
            isSyn = true;
        }
        if (isSyn) {
            syncHistoryBluetoothDeviceRecord(getHistoryBtDeviceList());
        }
    }

    /**
     * tip:保存历史设备连接记录。
     * @param list 设备历史记录
     */
    private void saveHistoryListRecord(HistoryBtDeviceList list) {
        if (list == null) return;
        HistoryBtDeviceList saveList = new HistoryBtDeviceList();
        // Serializes a fresh copy rather than the caller's object. An empty serialization leaves
        // the stored value unchanged.
        saveList.setList(new ArrayList<>(list.getList()));
        String json = covertHistoryBleDeviceListToJson(saveList);
        if (!TextUtils.isEmpty(json)) {
            PreferencesHelper.putStringValue(mContext, KEY_HISTORY_BLE_DEVICE, json);
        }
    }

    /**
     * 更新设备的广播包版本
     * @param device        蓝牙设备
     * @param newAdvVersion 新的广播包版本
     */
    public void updateHistoryBtDeviceInfo(BluetoothDevice device, int newAdvVersion) {
        JL_Log.d(TAG, "updateHistoryBtDeviceInfo: device:" + device + ",  advVersion:" + newAdvVersion);
        // No record means no change; the version is written only when it differs from the stored
        // one.
        HistoryBluetoothDevice history = findHistoryBluetoothDevice(device);
        if (history == null) return;
        JL_Log.d(TAG, "updateHistoryBtDeviceInfo: history:" + history);
        // 如果广播包的版本有变化，保存记录
        if (newAdvVersion != history.getAdvVersion()) {
            history.setAdvVersion(newAdvVersion);
            syncHistoryBluetoothDeviceRecord(getHistoryBtDeviceList());
        }
    }

    /**
     * 保存地址操作的结果
     */
    public static class SaveAddrResult {
        /**
         * RESULT_OP_FAILED means at least one address was invalid. RESULT_OP_CHANGE_BLE means the
         * EDR address was mapped to another BLE address before.
         */
        public static final int RESULT_OP_FAILED = 0;  // ret = 0; code : illegal bt address.
        public static final int RESULT_OP_SUCCESS = 1; // ret = 1; code : new saved address.
        public static final int RESULT_OP_CHANGE_BLE = 2; //ret = 2; code : saved change bleAddr.

        /**
         * 结果
         */
        private int result;

        /**
         * 替换的蓝牙地址
         */
        private String replaceBleAddr;

        /**
         * Set only with RESULT_OP_CHANGE_BLE, and null otherwise. It holds the BLE address that
         * was replaced.
         */
        public String getReplaceBleAddr() {
            return replaceBleAddr;
        }

        public int getResult() {
            return result;
        }

        public void setReplaceBleAddr(String replaceBleAddr) {
            this.replaceBleAddr = replaceBleAddr;
        }

        public void setResult(int result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "SaveAddrResult{" +
                    "result=" + result +
                    ", replaceBleAddr='" + replaceBleAddr + '\'' +
                    '}';
        }
    }
}
