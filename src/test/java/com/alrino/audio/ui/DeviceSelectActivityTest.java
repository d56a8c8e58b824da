/*
 * Drives the add-device flow under Robolectric, from the headset type list to Home. scanAndFind
 * clicks the first headset type on DeviceSelectActivity and checks that it starts
 * DeviceScanActivity and finishes. It then advertises the registered headphones, builds the scan
 * screen from that intent and returns its single row. setUp registers one RcspHeadphones under MAC
 * for each test, and tearDown disconnects it. The tests follow a tap through the connect, the
 * delayed Home start and the saved row, or check the toast after a dropped link, or check the
 * dialog when Bluetooth is off.
 */
package com.alrino.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.database.entity.DeviceInfoEntity;
import com.doqaus.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import standin.DeviceSetUp;
import standin.RcspHeadphones;

/**
 * Adding a device: the select screen opens the scan screen for the chosen type, the scan lists the
 * headphones that advertise, a tap connects them by their link kind and Home opens with them saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSelectActivityTest {
    /**
     * One address shared by the advertisement, the registration and every assertion, so the scan
     * row and the saved device must both carry it.
     */
    private static final String MAC = "10:00:00:00:03:01";
    /**
     * Built fresh in setUp, so connection state and dropped links don't carry over from one test
     * to the next.
     */
    private RcspHeadphones headphones;
    /**
     * Set by scanAndFind so that the tests can read the activities it starts and its strings after
     * the helper returns.
     */
    private DeviceScanActivity scanScreen;

    @Before
    public void setUp() {
        // Readies the phone side before any activity is built; bluetoothOffShowsDialogAndNoScan
        // later turns the adapter off on top of this.
        DeviceSetUp.phoneReady();
        headphones = new RcspHeadphones(MAC);
        // Registered before the scan screen exists, so a tap on the row connects to this instance.
        RcspHeadphones.register(MAC, headphones);
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so an open link doesn't reach the next test.
        DeviceSetUp.disconnectRcsp(MAC);
    }

    /** Opens the scan screen from the select screen's first headset type and returns its first result row. */
    private RecyclerView.ViewHolder scanAndFind() throws Exception {
        DeviceSelectActivity select = Robolectric.buildActivity(DeviceSelectActivity.class).setup().get();
        RecyclerView headsets = select.findViewById(R.id.rv_headset);
        headsets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_product).performClick();
        Intent scan = shadowOf(select).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), scan.getComponent().getClassName());
        // Opening the scan must also finish the select screen.
        assertTrue(select.isFinishing());

        // Advertised before the scan screen is built, so the advertisement is already there when
        // its scan starts during setup().
        DeviceSetUp.advertise(MAC, headphones.advertisement());
        scanScreen = Robolectric.buildActivity(DeviceScanActivity.class, scan).setup().get();
        // Runs the main-looper posts that deliver the scan result to the list's adapter.
        ShadowLooper.idleMainLooper();
        RecyclerView found = scanScreen.findViewById(R.id.rv_scan_device_list);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null; 1000 by 2000 pixels gives the row room.
        found.measure(0, 0);
        found.layout(0, 0, 1000, 2000);
        // Exactly one row, even if the advertisement is reported more than once.
        assertEquals(1, found.getAdapter().getItemCount());
        return found.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void addDeviceFromSelectScreenToHome() throws Exception {
        RecyclerView.ViewHolder row = scanAndFind();
        assertEquals(MAC, ((TextView) row.itemView.findViewById(R.id.tv_device_mac)).getText().toString());

        row.itemView.performClick();
        // This idle runs the connect that the click posts; idleFor then moves the clock past
        // Home's one-second delay.
        ShadowLooper.idleMainLooper();
        // Home opens a second after the connect
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(headphones.isConnected());
        Intent home = shadowOf(scanScreen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("first_connection_value", home.getStringExtra("first_connection"));
        // getDeviceInfo is a static lookup; the database row is checked separately below, on the
        // manager's own thread.
        DeviceInfo saved = DeviceManager.getDeviceInfo(MAC);
        assertNotNull(saved);
        assertEquals(MAC, DeviceManagerHolder.manager.currentDeviceMac);
        // saved on the manager's database thread
        DeviceManager manager = DeviceManagerHolder.manager;
        List<Object> rows = new ArrayList<>();
        // Posting the DAO query to the manager's handler queues it after any insert already
        // waiting on that looper, so the list includes the save.
        manager.handler.post(() -> rows.addAll(manager.database.deviceInfoDao().getDeviceInfoList()));
        // The handler's looper is paused under Robolectric, so idle runs its queue, the insert and
        // then the query, until it is empty.
        shadowOf(manager.handler.getLooper()).idle();
        // The rows are gathered as Object, so each one is cast to DeviceInfoEntity to read its
        // MAC.
        assertTrue(rows.stream().anyMatch(e -> MAC.equals(((DeviceInfoEntity) e).getMac())));
    }

    @Test
    public void linkLostWhileConnectingShowsTheFailure() throws Exception {
        RecyclerView.ViewHolder row = scanAndFind();
        row.itemView.performClick();
        // The link drops after the click but before the main looper runs the connect, so the
        // attempt finds it gone.
        headphones.dropLink();
        ShadowLooper.idleMainLooper();
        assertFalse(headphones.isConnected());
        assertEquals(scanScreen.getString(R.string.device_connect_fail), ShadowToast.getTextOfLatestToast());
        // A failed connect starts no Home and saves no device.
        assertNull(shadowOf(scanScreen).getNextStartedActivity());
        assertNull(DeviceManager.getDeviceInfo(MAC));
    }

    @Test
    public void bluetoothOffShowsDialogAndNoScan() {
        // Disabled before the select screen is built; this overrides phoneReady from setUp.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        DeviceSelectActivity select = Robolectric.buildActivity(DeviceSelectActivity.class).setup().get();
        RecyclerView headsets = select.findViewById(R.id.rv_headset);
        headsets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_product).performClick();
        // The dialog is shown through a fragment transaction, and isAdded turns true only after
        // the looper has run it.
        ShadowLooper.idleMainLooper();
        assertTrue(select.dialog.isAdded());
        assertEquals(select.getString(R.string.please_open_bluetooth), select.dialog.title);
        // While Bluetooth is off, no scan screen is started.
        assertNull(shadowOf(select).getNextStartedActivity());
    }
}
