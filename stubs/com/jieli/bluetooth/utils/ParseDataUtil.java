// Stands in for the RCSP SDK's parsing helper (length-type-value items, storage lists, scan filter).
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.List;

public class ParseDataUtil {

    /** length (type + value), type, value. */
    public static byte[] packLTVPacket(int type, byte[] value) {
        int len = value == null ? 0 : value.length;
        byte[] data = new byte[len + 2];
        data[0] = (byte) (len + 1);
        data[1] = (byte) type;
        if (len > 0) System.arraycopy(value, 0, data, 2, len);
        return data;
    }

    /** Reads length-type-value items from offset on. */
    public static List<AttrBean> parseAttrBeans(byte[] data, int offset) {
        List<AttrBean> list = new ArrayList<>();
        int pos = offset;
        while (data != null && pos + 1 < data.length) {
            int len = data[pos] & 0xFF;
            if (len == 0 || pos + 1 + len > data.length) break;
            byte[] value = new byte[len - 1];
            System.arraycopy(data, pos + 2, value, 0, value.length);
            list.add(new AttrBean(data[pos + 1], value));
            pos += 1 + len;
        }
        return list;
    }

    /** Storage list: per storage 4 bytes: type, index, online flag, handle. */
    public static List<SDCardBean> coverAttrBeanDataToSdCardBean(byte[] data) {
        List<SDCardBean> list = new ArrayList<>();
        for (int i = 0; data != null && i + 3 < data.length; i += 4) {
            SDCardBean bean = new SDCardBean();
            bean.setType(data[i] & 0xFF);
            bean.setIndex(data[i + 1] & 0xFF);
            bean.setOnline(data[i + 2] != 0);
            bean.setDevHandler(data[i + 3] & 0xFF);
            list.add(bean);
        }
        return list;
    }

    /** Null when a filtered scan should drop the record; the replacement scan keeps every record. */
    public static BleScanMessage isFilterBleDevice(BluetoothOption option, byte[] scanData) {
        return new BleScanMessage().setRawData(scanData).setEnableConnect(true);
    }
}
