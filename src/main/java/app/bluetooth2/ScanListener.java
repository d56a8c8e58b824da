package app.bluetooth2;

/**
 * 蓝牙连接状态监听者的基类，由 {@link BtConnectionManager#connectedDevices} 持有。
 */
public abstract class ScanListener {
}
