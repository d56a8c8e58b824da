/*
 * Turns Bluetooth LE scan results into BleAdvMsg objects and hands them to the owner, with `mode`
 * choosing the owner type and its behaviour. In mode 0 the owner must be a BleManager. It first
 * asks the scan record for manufacturer data under identifier 59170. If there is none, it walks
 * the raw advertising bytes for a type 0xFF structure and checks two nibbles in it before passing
 * the message on. In any other mode the owner must be a BtConnectionManager, and a message is
 * built and logged only when that manufacturer data is present. Failures are only logged, and
 * batch results go straight to the base class.
 */
package app.bluetooth2;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.galvozo.utils.HexUtils;
import com.alrino.audio.data.BleAdvMsg;

import app.util.Logger;
import util.DensityUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Scan callback shared by {@link BleManager} (mode 0) and {@link BtConnectionManager} (other modes).
 */
public final class BleScanCallback extends ScanCallback {
    /**
     * 0 means the owner is cast to BleManager; any other value means it is cast to
     * BtConnectionManager.
     */
    public final int mode;
    public final Object owner;

    public BleScanCallback(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> list) {
        // Both branches only call the base class, so batched results are never parsed here.
        switch (this.mode) {
            case 0:
                super.onBatchScanResults(list);
                return;
            default:
                super.onBatchScanResults(list);
                return;
        }
    }

    @Override
    public void onScanFailed(int i) {
        switch (this.mode) {
            case 0:
                super.onScanFailed(i);
                // The error code is logged under the owner's tag, and no retry is made.
                Logger.error("BleManager", "onScanFailed : " + i);
                return;
            default:
                super.onScanFailed(i);
                Logger.error("BluetoothManager", "onScanFailed : " + i);
                return;
        }
    }

    @Override
    public void onScanResult(int i, ScanResult scanResult) {
        byte[] bArr;
        switch (this.mode) {
            case 0:
                super.onScanResult(i, scanResult);
                ScanRecord scanRecord = scanResult.getScanRecord();
                if (scanRecord != null) {
                    // The library returns only the payload stored under this identifier, without
                    // the identifier bytes, or null when it is absent.
                    byte[] manufacturerSpecificData = scanRecord.getManufacturerSpecificData(59170);
                    Logger.debug("BleManager", "bleData====" + DensityUtils.bytesToHex(manufacturerSpecificData));
                    if (manufacturerSpecificData == null) {
                        // Each advertising structure is a length byte, then a type byte, then
                        // length-1 data bytes.
                        ByteBuffer order = ByteBuffer.wrap(scanRecord.getBytes()).order(ByteOrder.LITTLE_ENDIAN);
                        // Walk the advertising structures (length, type, data) looking for type 0xFF
                        while (true) {
                            if (order.remaining() > 0) {
                                int length = order.get() & 0xff;
                                // A zero length, which marks padding, or a length larger than the
                                // bytes left stops the walk instead of reading past the end.
                                if (length != 0 && length >= 1 && length <= order.remaining()) {
                                    if ((order.get() & 0xff) == 255) {
                                        // The type byte has already been read, so the data is one
                                        // byte shorter than the length; for example, length 15
                                        // gives 14 data bytes.
                                        bArr = new byte[length - 1];
                                        order.get(bArr);
                                        break;
                                    }
                                    ((Buffer) order).position(order.position() + length - 1);
                                    continue;
                                }
                            }
                            // Reached when the bytes run out, a stop length is hit, or no 0xFF
                            // structure exists.
                            bArr = null;
                            break;
                        }
                        String re = HexUtils.bytesToHex(bArr);
                        Logger.debug("BleManager", "bytesForSpecificType = " + re);
                        boolean z = true;
                        if (bArr != null) {
                            Logger.debug("BleManager", "长度-----" + bArr.length);
                        }
                        BleManager bleManager = (BleManager) this.owner;
                        bleManager.getClass();
                        // Indices 8 and 9 are read below, so fewer than 10 bytes fails the check.
                        if (bArr == null || bArr.length < 10) {
                            z = false;
                        } else {
                            Logger.debug("BleManager", "长度-----" + bArr.length);
                            byte b = bArr[8];
                            Logger.debug("BleManager", DensityUtils.byteToString(b));
                            byte b2 = bArr[9];
                            Logger.debug("BleManager", DensityUtils.byteToString(b2));
                            // Keeps the low nibble of byte 8; for example, 0x32 gives 2 and
                            // passes.
                            int i2 = b & ((byte) 15);
                            boolean z2 = i2 == 2;
                            // The 0xff mask stops sign extension; for example, 0xE5 is -27 as a
                            // byte, becomes 229, and 229 >>> 4 is 14, which passes.
                            boolean z3 = ((b2 & 0xff) >>> 4) == 14;
                            Logger.debug("BleManager", "测试补丁索引是否包含2E ---i1 = " + z2 + ", i2 = " + z3);
                            if (z2 && z3) {
                            } else {
                                z = false;
                            }
                        }
                        if (z) {
                            Logger.debug("BleManager", "找到---bytesForSpecificType = " + Arrays.toString(bArr));
                            // Buffers of 10 to 13 bytes pass the nibble check but are dropped here
                            // without reaching the manager.
                            if (bArr.length >= 14) {
                                BleAdvMsg bleAdvMsg = new BleAdvMsg(bArr, null);
                                Logger.debug("BleManager", "scan result " + bleAdvMsg);
                                BleManager.onScanResult(bleManager, scanResult.getDevice(), bleAdvMsg);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Direct manufacturer data skips the raw walk and the nibble check entirely.
                    BleAdvMsg bleAdvMsg2 = new BleAdvMsg(manufacturerSpecificData);
                    Logger.debug("BleManager", "scan result " + bleAdvMsg2);
                    BleManager.onScanResult((BleManager) this.owner, scanResult.getDevice(), bleAdvMsg2);
                    return;
                }
                return;
            default:
                super.onScanResult(i, scanResult);
                // Like mode 0, this mode skips a result that carries no scan record.
                ScanRecord scanRecord2 = scanResult.getScanRecord();
                if (scanRecord2 == null) {
                    return;
                }
                // This mode has no fallback to the raw bytes, so a record without this
                // manufacturer data is ignored.
                byte[] manufacturerSpecificData2 = scanRecord2.getManufacturerSpecificData(59170);
                if (manufacturerSpecificData2 != null) {
                    BleAdvMsg bleAdvMsg3 = new BleAdvMsg(manufacturerSpecificData2);
                    Logger.debug("BluetoothManager", "scan result " + bleAdvMsg3);
                    BtConnectionManager btConnectionManager = (BtConnectionManager) this.owner;
                    scanResult.getDevice();
                    HashSet<ScanListener> hashSet = BtConnectionManager.connectedDevices;
                    btConnectionManager.getClass();
                    for (ScanListener scanListener : BtConnectionManager.connectedDevices) {
                        scanListener.getClass();
                    }
                    return;
                }
                return;
        }
    }
}
