/*
 * Loads saved devices in two steps chosen by mode. Mode 0 builds the Room database into
 * manager.database and posts a mode 1 task to the manager's handler; any other mode reads every
 * saved entity, fills in product details and registers it with the manager. The second step relies
 * on the first having set manager.database.
 */
package app.bluetooth2;

import androidx.room.Room;
import app.model.DeviceConnectionState;
import util.StringUtils;

import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.database.AppDatabase;
import com.alrino.audio.database.entity.DeviceInfoEntity;

import java.util.List;

/**
 * 从数据库加载已保存的设备
 */
public final class DeviceLoadTask implements Runnable {
    public final int mode;
    public final DeviceManager manager;

    public DeviceLoadTask(DeviceManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    public final void run() {
        int mode = this.mode;
        DeviceManager manager = this.manager;
        switch (mode) {
            case 0:
                manager.getClass();
                // Building does not query anything; the next step is posted rather than called, so
                // reading the rows happens on manager.handler's thread.
                manager.database = (AppDatabase) Room.databaseBuilder(StringUtils.appContext, AppDatabase.class, "app_database").build();
                manager.handler.post(new DeviceLoadTask(manager, 1));
                break;
            default:
                List deviceInfoList = manager.database.deviceInfoDao().getDeviceInfoList();

                for (int index = 0; index < deviceInfoList.size(); ++index) {
                    DeviceInfoEntity deviceInfoEntity = (DeviceInfoEntity) deviceInfoList.get(index);
                    DeviceInfo deviceInfo = new DeviceInfo(deviceInfoEntity);
                    DeviceConnectionState state = DeviceConnectionState.fromProductId(deviceInfo.getProductId());
                    // A saved device with an unrecognised product id is skipped, and the devices
                    // after it are still loaded.
                    if (state == null) {
                        continue;
                    }

                    // Display name and image come from the product type found by id, not from the
                    // saved row.
                    deviceInfo.setProductName(state.getName());
                    deviceInfo.setImageResId(state.getImageResId());
                    deviceInfo.setDeviceName(deviceInfo.getDeviceName());
                    deviceInfo.setAclConnected(com.bumptech.glide.d_2.o0(deviceInfo.getMac()));
                    manager.addDevice(deviceInfo);
                    // Only devices whose product type reports connection type 2 get
                    // createSppConnection at load time; the rest are just registered.
                    if (state.getConnectionType() == 2) {
                        manager.createSppConnection(deviceInfo.getMac());
                    }
                }
        }
    }

}
