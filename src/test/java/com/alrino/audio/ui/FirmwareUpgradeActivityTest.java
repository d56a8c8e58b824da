/*
 * Tests the firmware upgrade screen opened from Home's device page against a BackendServer on a
 * free port. ApiClient is pointed at that server through a system property. until alternates
 * main-looper idles with 20 ms polls for up to 500 rounds, so replies posted from other threads
 * arrive before a condition is asserted. The RCSP tests connect the registered headphones, open
 * the screen and wait for its view model to be ready. The SPP test sets up its own device and BLE
 * link and tears them down in a finally block. stop disconnects RCSP, clears DeviceManager.devices
 * and the property, so no test inherits another's device or server.
 */
package com.alrino.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrino.audio.data.DeviceInfo;
import com.doqaus.audio.R;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;

import app.api.ApiClient;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import backend.BackendServer;
import ble.BleDevice;
import bluetooth.BluetoothClient;
import standin.DeviceSetUp;
import standin.GalvozoHeadphones;
import standin.RcspHeadphones;
import standin.SppUpgradeHeadphones;

/**
 * The firmware upgrade screen opened from the device page's row, against the backend stand-in
 * (firmware 1.0.2 for product 1, 1.3.0 for DOPE_1) and the headphones stand-ins: RCSP (version
 * V1.0.3, shown as 0.3) and the DOPE_1 upgrade link over SPP.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeActivityTest {
    /**
     * MAC belongs to the RCSP headphones and SPP_MAC to the separate SPP device, so the two never
     * share a registration.
     */
    private static final String MAC = "10:00:00:00:00:21";
    private static final String SPP_MAC = "10:00:00:00:00:23";

    private BackendServer backend;
    private RcspHeadphones headphones;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; url() reports the one that was chosen.
        backend = BackendServer.start(0);
        // Set before any screen is built, so the app's API calls go to this server.
        System.setProperty(ApiClient.SERVER_PROPERTY, backend.url());
        headphones = new RcspHeadphones(MAC);
        RcspHeadphones.register(MAC, headphones);
    }

    @After
    public void stop() {
        // Disconnects while the headphones are still registered, then idles so the disconnect
        // callbacks run before the lists are cleared.
        RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        ShadowLooper.idleMainLooper();
        // devices is static, so it is cleared here or the next test would start with this test's
        // device.
        DeviceManager.devices.clear();
        RcspHeadphones.unregister(MAC);
        backend.stop();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
    }

    /** Drives the main looper until the condition holds, waiting for other threads' posts. */
    private static void until(BooleanSupplier condition) {
        // At most 500 rounds with a 20 ms poll each: about ten seconds before the assert below
        // fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // idleMainLooper runs what is already queued; poll then waits up to 20 ms for posts
            // from other threads.
            ShadowLooper.idleMainLooper();
            if (!condition.getAsBoolean()) ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A saved product-1 device, connected over RCSP and chosen, as the device list leaves it. */
    private void connect() {
        // Product 1 is the product the server offers firmware 1.0.2 for.
        DeviceSetUp.connectRcsp(MAC, headphones, 1, "Earbuds One", true);
    }

    /** Home's device page, its firmware row clicked: the upgrade screen it opens. */
    private static FirmwareUpgradeActivity openFromDevicePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets Home's startup posts run so the device page, with its firmware row, is showing.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.cl_ota_upgrade).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FirmwareUpgradeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FirmwareUpgradeActivity.class, next).setup().get();
    }

    private static String text(FirmwareUpgradeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void newerServerFirmwareIsInstalledOverRcspAndReadsBackAsTheLatest() {
        connect();
        FirmwareUpgradeActivity screen = openFromDevicePage();
        // The version texts are checked only after the view model reports that it is ready.
        until(() -> screen.viewModel.isReady());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("Firmware version 0.3", text(screen, R.id.tv_current_version));
        assertEquals("New version 1.0.2", text(screen, R.id.tv_upgradeable_version));
        assertEquals("Improves connection stability.", text(screen, R.id.tv_updated_content));

        // tv_upgrade_state both starts the upgrade and later shows how it went.
        screen.findViewById(R.id.tv_upgrade_state).performClick();
        ShadowLooper.idleMainLooper();
        // Back is refused while the upgrade runs.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.isFinishing());
        until(() -> screen.getString(R.string.upgrade_success).equals(text(screen, R.id.tv_upgrade_state)));
        // Exactly one upgrade reached the headphones.
        assertEquals(1, headphones.upgrades);
        assertEquals("V1.1.0.2", headphones.versionName);

        // The headphones restarted on the new image: connected again, the screen reads it back.
        until(() -> RCSPController.getInstance().getUsingDevice() == null);
        // Connects again, as after a restart, so the new screen reads the updated version.
        connect();
        FirmwareUpgradeActivity again = openFromDevicePage();
        until(() -> again.viewModel.isReady());
        assertEquals("Firmware version 1.0.2", text(again, R.id.tv_current_version));
        assertEquals("Already the latest version", text(again, R.id.tv_upgradeable_version));
        again.findViewById(R.id.tv_upgrade_state).performClick();
        ShadowLooper.idleMainLooper();
        // With no newer firmware the tap opens no loading dialog, and the upgrade count stays at
        // one.
        assertFalse(again.loadingDialog.isAdded());
        assertEquals(1, headphones.upgrades);
    }

    @Test
    public void dope1FirmwareIsInstalledOverSppWithOnePacketAskedAgain() {
        SppUpgradeHeadphones studio = new SppUpgradeHeadphones("FW3:1.2.0\n", 4096);
        // Packet 5 arrives corrupted, so the device asks for it once more; resendsAsked counts
        // those requests.
        studio.corruptPacket = 5;
        SppUpgradeHeadphones.register(SPP_MAC, studio);
        DeviceInfo info = new DeviceInfo();
        info.setMac(SPP_MAC);
        info.setBleMac(SPP_MAC);
        info.setProductId(3);
        info.setDeviceName("Headphones Studio");
        info.setConnected(true);
        // Added and chosen directly on the manager rather than through the device list.
        DeviceManagerHolder.manager.addDevice(info);
        DeviceManagerHolder.manager.setCurrentDevice(SPP_MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Its settings link (BLE), as the device list leaves it.
        GalvozoHeadphones.register(SPP_MAC, new GalvozoHeadphones());
        BluetoothDevice ble = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SPP_MAC);
        // connectBle returns before the link is up; until waits for the BleDevice in
        // bleConnections to report connected.
        DeviceManagerHolder.manager.connectBle(ble);
        until(() -> ((BleDevice) DeviceManagerHolder.manager.bleConnections.get(SPP_MAC)).connected);
        try {
            FirmwareUpgradeActivity screen = openFromDevicePage();
            until(() -> screen.viewModel.isReady());
            // The current version is the one the SPP device reports, not a saved value.
            assertEquals("Firmware version 1.2.0", text(screen, R.id.tv_current_version));
            assertEquals("New version 1.3.0", text(screen, R.id.tv_upgradeable_version));

            screen.findViewById(R.id.tv_upgrade_state).performClick();
            until(() -> screen.getString(R.string.upgrade_success).equals(text(screen, R.id.tv_upgrade_state)));
            assertEquals(1, studio.upgrades);
            // One resend for the one corrupted packet.
            assertEquals(1, studio.resendsAsked);
            assertEquals(0x010300, studio.version);
        } finally {
            // Runs even when an assert fails, so the SPP and BLE links and both registrations are
            // gone before the next test.
            BluetoothClient.disconnect();
            DeviceManagerHolder.manager.disconnectBle(ble);
            SppUpgradeHeadphones.unregister(SPP_MAC);
            GalvozoHeadphones.unregister(SPP_MAC);
        }
    }

    @Test
    public void failedDownloadShowsTheUpgradeFailed() {
        connect();
        FirmwareUpgradeActivity screen = openFromDevicePage();
        until(() -> screen.viewModel.isReady());
        // Stopped after the screen is ready, so the offer has already been read but the firmware
        // download fails.
        backend.stop();
        screen.findViewById(R.id.tv_upgrade_state).performClick();
        until(() -> screen.getString(R.string.upgrade_failed).equals(text(screen, R.id.tv_upgrade_state)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_upgrade_failed).getVisibility());
        // Nothing was sent to the headphones.
        assertEquals(0, headphones.upgrades);
    }

    @Test
    public void firmwareFileTheServerLacksShowsTheUpgradeFailed() throws Exception {
        connect();
        FirmwareUpgradeActivity screen = openFromDevicePage();
        until(() -> screen.viewModel.isReady());
        // files is private in BackendServer, so reflection clears it; the offer stays, but the
        // file it names is gone.
        Field files = BackendServer.class.getDeclaredField("files");
        files.setAccessible(true);
        ((Map<?, ?>) files.get(backend)).clear();
        screen.findViewById(R.id.tv_upgrade_state).performClick();
        until(() -> screen.getString(R.string.upgrade_failed).equals(text(screen, R.id.tv_upgrade_state)));
        assertEquals(0, headphones.upgrades);
    }

    @Test
    public void screenClosesWhenTheDeviceIsNotConnected() {
        connect();
        // Disconnected before the screen is built.
        RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        ShadowLooper.idleMainLooper();
        // Built with no intent from Home; finding no connected device, it finishes itself.
        FirmwareUpgradeActivity screen = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
