// Stands in for the RCSP SDK's stored list of history records (kept as JSON).
package com.jieli.bluetooth.bean.history;

import java.util.List;

public class HistoryBtDeviceList {
    private List<HistoryBluetoothDevice> list;

    public List<HistoryBluetoothDevice> getList() {
        return list;
    }

    public HistoryBtDeviceList setList(List<HistoryBluetoothDevice> list) {
        this.list = list;
        return this;
    }
}
