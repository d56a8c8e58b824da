/*
 * Drives the shared DeviceManager over an SPP link and a BLE link to GalvozoHeadphones registered
 * under a MAC, then sends requests through that MAC's DefaultDeviceCommManager and checks that the
 * headphones apply them and that their replies come back as LiveData values or callbacks. The main
 * looper is idled after every connect and send, so the work queued there runs before the asserts.
 * The manager and the static device map outlive each test, so tearDown closes both links and the
 * load test removes what it added. The load test fills a Room database first, then builds its own
 * DeviceManager and idles that manager's handler looper.
 */
package app.bluetooth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.room.Room;

import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.database.AppDatabase;
import com.alrino.audio.database.entity.DeviceInfoEntity;
import com.bumptech.glide.d_2;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.galvozo.devicemanager.models.DevicePower;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import spp.SppConnection;
import standin.GalvozoHeadphones;

/**
 * Link kinds 2 (SPP) and 3 (BLE): DeviceManager opens the link, the comm manager of the MAC sends the
 * requests and the device's answers reach its state; at start the manager loads the saved devices.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    /**
     * The two MACs differ, so the SPP test and the BLE test never share an entry in sppConnections
     * or commManagers.
     */
    private static final String SPP_MAC = "10:00:00:00:02:01";
    private static final String BLE_MAC = "10:00:00:00:02:03";
    /**
     * One instance shared by every test in the class, so links left open here carry into the next
     * test unless tearDown closes them.
     */
    private final DeviceManager manager = DeviceManagerHolder.manager;

    @After
    public void tearDown() {
        // Both links are closed whichever one the test opened; a MAC with no link is passed as
        // well.
        manager.disconnectSpp(d_2.T(SPP_MAC));
        manager.disconnectBle(d_2.T(BLE_MAC));
        // Idling here runs the queued disconnect work while the headphones are still registered
        // under the MACs.
        ShadowLooper.idleMainLooper();
        GalvozoHeadphones.unregister(SPP_MAC);
        GalvozoHeadphones.unregister(BLE_MAC);
    }

    @Test
    public void sppConnectAndPowerRequest() {
        GalvozoHeadphones headphones = new GalvozoHeadphones();
        // The three levels differ, so a reply that mixed up left, right or case would fail one of
        // the asserts below.
        headphones.leftPower = 80;
        headphones.rightPower = 70;
        headphones.casePower = 60;
        GalvozoHeadphones.register(SPP_MAC, headphones);

        manager.connectSpp(d_2.T(SPP_MAC));
        ShadowLooper.idleMainLooper();
        // The value stored for the MAC is cast to SppConnection, and its connected field must be
        // set once the queued connect work has run.
        assertTrue(((SppConnection) manager.sppConnections.get(SPP_MAC)).connected);

        DefaultDeviceCommManager comm = (DefaultDeviceCommManager) manager.commManagers.get(SPP_MAC);
        // The power reply lands in the comm manager's getDevicePower LiveData; it is read only
        // after the looper has been idled.
        comm.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
        ShadowLooper.idleMainLooper();
        DevicePower power = comm.getDevicePower().getValue();
        assertEquals(80, power.getLeftPower());
        assertEquals(70, power.getRightPower());
        assertEquals(60, power.getCasePower());
    }

    @Test
    public void bleConnectAndKeyRequestReadBack() {
        GalvozoHeadphones headphones = new GalvozoHeadphones();
        GalvozoHeadphones.register(BLE_MAC, headphones);
        manager.connectBle(d_2.T(BLE_MAC));
        ShadowLooper.idleMainLooper();
        DefaultDeviceCommManager comm = (DefaultDeviceCommManager) manager.commManagers.get(BLE_MAC);

        // Both callbacks add to one list, so the size check of 1 catches a duplicate answer as
        // well as a timeout alongside a result.
        List<Object> answers = new ArrayList<>();
        comm.sendRequest(new KeyRequest((byte) 3, (byte) 5), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                answers.add(result);
            }

            @Override
            public void onTimeout(Request request) {
                answers.add("timeout");
            }
        });
        ShadowLooper.idleMainLooper();
        // The KeyRequest built from 3 and 5 shows up in the headphones' key map as key 3 set to 5.
        assertEquals(5, (int) headphones.keys.get(3));
        assertEquals(1, answers.size());
        assertNotEquals("timeout", answers.get(0));

        // read back the way the key screen registers for it
        List<Object> keyMaps = new ArrayList<>();
        // The callback is registered before the request goes out, so the reply to that request
        // reaches it; each result arrives as a Map, read below.
        comm.registerDeviceInfoCallback((byte) 5, com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler.class,
                (DeviceCommManager.DeviceInfoCallback) keyMaps::add);
        comm.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireKeySettings());
        ShadowLooper.idleMainLooper();
        assertEquals(1, keyMaps.size());
        // The map sent back holds the value written by the earlier KeyRequest: key 3 maps to 5.
        assertEquals(5, (int) ((java.util.Map) keyMaps.get(0)).get(3));
    }

    @Test
    public void savedDevicesLoadAtStart() throws Exception {
        // Main-thread queries are allowed because the test runs on the main thread; the database
        // is closed before the manager is built.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "app_database")
                .allowMainThreadQueries().build();
        DeviceInfo kind2 = new DeviceInfo();
        kind2.setMac("10:00:00:00:02:11");
        kind2.setBleMac("10:00:00:00:02:11");
        // Product id 2 is the kind-2 product: the asserts below expect the name Earbuds Sport and
        // a prepared SPP link for this MAC.
        kind2.setProductId(2);
        kind2.setDeviceName("Saved sport");
        DeviceInfo unknown = new DeviceInfo();
        unknown.setMac("10:00:00:00:02:12");
        // Product id 99 is unknown, so this row must be skipped when the manager loads the saved
        // devices.
        unknown.setProductId(99);
        db.deviceInfoDao().addDevice(new DeviceInfoEntity(kind2));
        db.deviceInfoDao().addDevice(new DeviceInfoEntity(unknown));
        DeviceInfo afterUnknown = new DeviceInfo();
        afterUnknown.setMac("10:00:00:00:02:13");
        afterUnknown.setProductId(1);
        // This row is added after the unknown one, so the test can check that one bad row doesn't
        // stop the rows after it from loading.
        db.deviceInfoDao().addDevice(new DeviceInfoEntity(afterUnknown));
        db.close();

        DeviceManager loaded = new DeviceManager();
        // Idled twice, so any work posted to the same looper during the first round also runs
        // before the asserts.
        shadowOf(loaded.handler.getLooper()).idle();
        shadowOf(loaded.handler.getLooper()).idle();

        // getDeviceInfo is static and reads the device map shared by every manager, so the saved
        // device shows up there.
        DeviceInfo info = DeviceManager.getDeviceInfo("10:00:00:00:02:11");
        assertEquals("Saved sport", info.getDeviceName());
        assertEquals("Earbuds Sport", info.getProductName());
        // a saved kind-2 device gets its SPP link ready
        assertNotNull(loaded.sppConnections.get("10:00:00:00:02:11"));
        // an unknown product is not loaded
        assertNull(DeviceManager.getDeviceInfo("10:00:00:00:02:12"));
        // and the devices saved after it still load
        assertNotNull(DeviceManager.getDeviceInfo("10:00:00:00:02:13"));
        // The looper of this extra manager is stopped so it doesn't go on running after the test.
        loaded.handler.getLooper().quitSafely();
        // the app has one manager: this one stops hearing the phone's link broadcasts
        BtConnectionManager.connectedDevices.remove(loaded);
        // The static map is shared with the holder's manager, so the two loaded entries are
        // removed; the unknown MAC was never added.
        DeviceManager.devices.remove("10:00:00:00:02:11");
        DeviceManager.devices.remove("10:00:00:00:02:13");
    }
}
