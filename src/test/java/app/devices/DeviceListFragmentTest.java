/*
 * Drives HomeActivity's device list and device page for a device saved under MAC, with
 * RcspHeadphones registered for that MAC and reporting 80, 70 and 60 percent. setUp prepares the
 * phone with DeviceSetUp, saves the device and only then builds Home, so the list starts with that
 * device at row 0. Each step clicks a view or dialog button and idles the main looper before
 * asserting. list lays the RecyclerView out so row can reach view holders, and connectFromList is
 * the shared first step of the connecting tests. tearDown closes the RCSP link, so each test
 * starts unconnected.
 */
package app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.audio.data.DeviceListItem;
import com.alrino.audio.ui.HomeActivity;
import com.doqaus.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import databinding.FragmentDeviceListBinding;
import standin.DeviceSetUp;
import standin.RcspHeadphones;

/**
 * Home's device list and device page: a saved device connects from the list and its page shows the
 * battery the headphones report; it is renamed there and removed from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {
    private static final String MAC = "10:00:00:00:04:01";
    private RcspHeadphones headphones;
    private HomeActivity home;

    @Before
    public void setUp() {
        DeviceSetUp.phoneReady();
        headphones = new RcspHeadphones(MAC);
        headphones.leftPower = 80;
        headphones.rightPower = 70;
        headphones.casePower = 60;
        RcspHeadphones.register(MAC, headphones);
        // a device saved earlier, as the device manager loads it at start
        DeviceSetUp.save(MAC, 1, "My buds", false);
        // Home is built after the save, so its list already holds the saved device at position 0.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        DeviceSetUp.disconnectRcsp(MAC);
    }

    private FragmentDeviceListBinding list() {
        // The binding field has a general type, so it is cast to FragmentDeviceListBinding here.
        FragmentDeviceListBinding binding = (FragmentDeviceListBinding) home.deviceListPage.binding;
        // A RecyclerView makes view holders only once it has been measured and laid out; the fixed
        // 1000 by 2000 box is large enough for the first row.
        binding.rvDeviceList.measure(0, 0);
        binding.rvDeviceList.layout(0, 0, 1000, 2000);
        return binding;
    }

    private View row(int position, int id) {
        // The holder is looked up after list has laid the view out, so row 0 has one.
        RecyclerView.ViewHolder holder = list().rvDeviceList.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(id);
    }

    private String shown(int id) {
        // Reads from the device page's own view; requireView throws if that page has no view yet.
        return ((TextView) home.devicePage.requireView().findViewById(id)).getText().toString();
    }

    private void connectFromList() {
        // Clicking the row's item area starts the connection to the saved device.
        row(0, R.id.ll_device_item).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savedDeviceConnectsAndItsPageShowsTheBattery() {
        assertEquals("My buds", ((TextView) row(0, R.id.tv_device_name)).getText().toString());
        connectFromList();
        assertTrue(headphones.isConnected());
        // currentDeviceMac is read from the shared manager held by DeviceManagerHolder.
        assertEquals(MAC, DeviceManagerHolder.manager.currentDeviceMac);
        // After connecting, Home's pager moves to item 1, the device page.
        assertEquals(1, ((databinding.HomeBinding) home.binding).vpHome.getCurrentItem());
        assertEquals("My buds", shown(R.id.tv_device_name));
        // The shown percentages are the levels set on the headphones in setUp, turned into text.
        assertEquals("80", shown(R.id.tv_left_battery_percent));
        assertEquals("70", shown(R.id.tv_right_battery_percent));
        assertEquals("60", shown(R.id.tv_case_battery_percent));
    }

    /** The row's connected mark, as the list shows it. */
    private boolean marked() {
        // Reads the view model's LiveData list rather than the row views; item 0 is the saved
        // device, cast from the raw list.
        return ((DeviceListItem) ((List) home.deviceListPage.viewModel.deviceLiveData.getValue()).get(0)).isConnected();
    }

    @Test
    public void rowIsMarkedConnectedFromThePhonesLinkBroadcasts() {
        assertFalse(marked());
        connectFromList();
        assertTrue(marked());
        // the headphones restart: the phone reports the link closed
        headphones.dropLink();
        // Idling delivers the phone's link-closed broadcast to the list, so the mark clears with
        // no click from the user.
        ShadowLooper.idleMainLooper();
        assertFalse(marked());
    }

    @Test
    public void renameOnTheDevicePage() {
        connectFromList();
        home.devicePage.requireView().findViewById(R.id.cl_rename_device).performClick();
        ShadowLooper.idleMainLooper();
        // The rename dialog's decor view is the root used to reach its text field and OK button.
        View dialog = home.devicePage.renameDialog.getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText("Studio buds");
        dialog.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        // The new name has to reach the headphones and the saved device info; one without the
        // other fails.
        assertEquals("Studio buds", headphones.name);
        assertEquals("Studio buds", DeviceManager.getDeviceInfo(MAC).getDeviceName());
        // the page tells that the new name shows after reconnecting
        assertTrue(home.devicePage.confirmDialog.isAdded());
    }

    @Test
    public void removeFromTheList() {
        // The delete icon only opens a confirm dialog; the device is removed once OK is clicked in
        // it.
        row(0, R.id.iv_delete_device).performClick();
        ShadowLooper.idleMainLooper();
        home.deviceListPage.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(DeviceManager.getDeviceInfo(MAC));
        // With the last device gone, the list shows its clNoDevice view.
        assertEquals(View.VISIBLE, list().clNoDevice.getVisibility());
    }

    @Test
    public void bluetoothOffAddRowShowsTheDialogAndNoScan() {
        // The default adapter is turned off through its shadow before the add row is clicked.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        list().tvAddDevice.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.deviceListPage.tipDialog.isAdded());
        assertEquals(home.getString(R.string.please_open_bluetooth), home.deviceListPage.tipDialog.title);
        // No activity was started, so no scan screen opened, and the headphones stay unconnected.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(headphones.isConnected());
    }

    @Test
    public void deviceThatNeverAnswersTimesOutWithTheFailure() {
        // a saved BLE (link kind 3) device that no stand-in answers for: the GATT link never comes up
        String silent = "10:00:00:00:04:02";
        // The device saved in setUp is removed, so the silent device alone sits at row 0 of the
        // new Home built below.
        DeviceManager.devices.remove(MAC);
        DeviceSetUp.save(silent, 3, "Silent buds", false);
        try {
            // A new Home is built because the one from setUp loaded its list before this save.
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals("Silent buds", ((TextView) row(0, R.id.tv_device_name)).getText().toString());
            connectFromList();
            // Ten seconds of main-looper time pass and the progress dialog is still shown.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertTrue(home.deviceListPage.progressDialog.isAdded());

            // Six more seconds, sixteen in all, and the dialog is gone with the failure toast
            // shown, so the timeout falls between ten and sixteen seconds.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertFalse(home.deviceListPage.progressDialog.isAdded());
            assertEquals(home.getString(R.string.device_connect_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assert fails, so the static device map doesn't keep the silent
            // device for later tests.
            DeviceManager.devices.remove(silent);
        }
    }
}
