package app.bluetooth;

import java.util.UUID;

/**
 * 蓝牙SPP协议常量配置类。
 *
 * <p>定义与经典蓝牙串口（RFCOMM/SPP）相关的协议参数：
 * <ul>
 *   <li>标准 SPP Profile UUID</li>
 * </ul>
 */
public abstract class BluetoothConstants {

    /** 标准蓝牙串口 Profile（SPP）通用唯一识别码。 */
    public static final UUID SERIAL_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

}
