/*
 * Tests the device settings screens against in-process headphones: RcspHeadphones for RCSP and
 * GalvozoHeadphones for SPP and BLE, registered by MAC so that the app's links reach them. Each
 * test connects a device through DeviceSetUp or DeviceManagerHolder.manager, builds a screen with
 * Robolectric, and drives it with clicks. It then reads the device's public fields or the Room
 * database. The work crosses threads, so idle() drains every live looper, and until() repeats that
 * for up to ten seconds to wait for results from plain threads. The disconnect() teardown drops
 * whichever links the test opened and unregisters their devices.
 */
package com.alrino.audio.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.database.AppDatabase;
import com.alrino.audio.database.entity.EqInfoEntity;
import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.model.EqPreset;
import standin.DeviceSetUp;
import standin.GalvozoHeadphones;
import standin.RcspHeadphones;
import storage.EqSaveRunnable;

/**
 * The device settings screens against the headphones stand-ins, connected the way the device list
 * connects them: RCSP (link kind 1) through RCSPController, SPP (kind 2) and BLE (kind 3) through DeviceManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * Fixed addresses that are reused across tests; teardown unregisters them, and it also removes
     * the SPP address from DeviceManager.devices.
     */
    private static final String RCSP_MAC = "10:00:00:00:00:11";
    private static final String SPP_MAC = "10:00:00:00:00:16";
    /** BLE links stay in DeviceManager's static map, so each BLE test takes its own address. */
    private String bleMac;
    /**
     * These fields are set only when a test opens that kind of link, and teardown checks each one
     * for null to decide which links to close.
     */
    private RcspHeadphones rcsp;
    private GalvozoHeadphones ble;
    private GalvozoHeadphones spp;

    /** Runs what the main looper and the SDK's handler threads have queued, until all is quiet. */
    private static void idle() {
        // Twenty passes, because work run on one looper can post more work to another; loopers
        // whose thread has ended are skipped.
        for (int i = 0; i < 20; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper.getThread().isAlive()) shadowOf(looper).idle();
            }
        }
    }

    /** Drives the loopers until the work of a plain thread (database loads) has arrived. */
    private static void until(BooleanSupplier done) {
        // The deadline is ten seconds ahead on nanoTime; the final assert turns a timeout into a
        // failure instead of a silent return.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            idle();
            // Yielding lets the background thread run between passes.
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Registers a DeviceInfo whose classic and BLE addresses are the same MAC, then makes it the
     * manager's current device so the screens act on it.
     */
    private static void makeCurrent(String mac, int productId) {
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setBleMac(mac);
        info.setProductId(productId);
        DeviceManager manager = DeviceManagerHolder.manager;
        manager.addDevice(info);
        manager.setCurrentDevice(mac);
    }

    private RcspHeadphones connectRcsp() {
        // Uses link kind 1, which goes through RCSPController; the device is kept in rcsp so
        // teardown drops it.
        rcsp = DeviceSetUp.connectRcsp(RCSP_MAC, new RcspHeadphones(RCSP_MAC), 1, null, false);
        return rcsp;
    }

    private GalvozoHeadphones connectBle(String mac) {
        // The MAC is stored before connecting, so teardown disconnects the right address even when
        // the connection wait fails.
        bleMac = mac;
        ble = new GalvozoHeadphones();
        GalvozoHeadphones.register(mac, ble);
        DeviceSetUp.advertise(mac, ble.advertisement());
        makeCurrent(mac, 3);
        // Every connect and disconnect call in this class passes the MAC through the same d_2.T
        // call.
        DeviceManagerHolder.manager.connectBle(com.bumptech.glide.d_2.T(mac));
        // The connection is reported through the loopers, so until() keeps driving them until
        // isBleConnected is true.
        until(DeviceManagerHolder.manager::isBleConnected);
        // the app's follow-up a second after the phone reported the link
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ble;
    }

    @After
    public void disconnect() {
        if (rcsp != null) {
            // The RCSP device drops the link itself, which also sends the ACL-disconnected
            // broadcast, and idle() delivers it before the device is unregistered.
            rcsp.dropLink();
            idle();
            RcspHeadphones.unregister(RCSP_MAC);
        }
        if (ble != null) {
            // Disconnecting and draining come before unregistering, so the work that closing
            // queues still finds the device at its address.
            DeviceManagerHolder.manager.disconnectBle(com.bumptech.glide.d_2.T(bleMac));
            idle();
            GalvozoHeadphones.unregister(bleMac);
        }
        if (spp != null) {
            DeviceManagerHolder.manager.disconnectSpp(com.bumptech.glide.d_2.T(SPP_MAC));
            idle();
            GalvozoHeadphones.unregister(SPP_MAC);
            // The address is also taken out of the static DeviceManager.devices so that it does
            // not carry into the next test.
            DeviceManager.devices.remove(SPP_MAC);
        }
    }

    /** Opens the EQ screen once the device's custom EQs are loaded and taps the "add" item. */
    private static EqSettingsActivity openAddEqDialog() {
        EqSettingsActivity screen = Robolectric.buildActivity(EqSettingsActivity.class).setup().get();
        RecyclerView presets = screen.findViewById(R.id.rv_eq_preset);
        // standard, bass, vocal and the add item
        until(() -> presets.getAdapter().getItemCount() == 4);
        // 50 ms of main-looper time pass before the view holder at position 3 is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        presets.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cl_eq_item).performClick();
        idle();
        return screen;
    }

    private static void confirmEqName(EqSettingsActivity screen, String name) {
        View dialog = screen.addEqDialog.getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    private static EqInfoEntity savedEq(EqSettingsActivity screen, int index) throws Exception {
        // Waits on an empty task submitted to EqSaveRunnable.EXECUTOR before reading the database.
        EqSaveRunnable.EXECUTOR.submit(() -> { }).get();
        // A second Room handle on the same "app_database" file, allowed to query on the main
        // thread, reads the row for RCSP_MAC and the index; finally closes it on every path.
        AppDatabase db = Room.databaseBuilder(screen, AppDatabase.class, "app_database").allowMainThreadQueries().build();
        try {
            return db.eqInfoDao().getEqInfo(RCSP_MAC, index);
        } finally {
            db.close();
        }
    }

    @Test
    public void everyGainShownOnASliderReadsBackUnchanged() {
        // The round trip from gain to progress and back is checked for all 17 whole gains from -8
        // to 8.
        for (int gain = -8; gain <= 8; gain++) {
            assertEquals(gain, EqSettingsActivity.progressToGain(EqSettingsActivity.gainToProgress(gain)));
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void savedCustomEqReachesDeviceAndDatabase() throws Exception {
        RcspHeadphones device = connectRcsp();
        EqSettingsActivity screen = openAddEqDialog();
        confirmEqName(screen, "Rock");
        // Confirming the name creates custom EQ index 32, the same index that savedEq reads back
        // below.
        until(() -> screen.viewModel.getCommonEq().getValue() != null
                && ((EqPreset) screen.viewModel.getCommonEq().getValue()).index == 32);

        // drag the first band to the top: +8 dB, shown at once and waiting to be saved
        View band = screen.findViewById(R.id.vs_eq_1);
        // A touch down and up at y equal to the top padding puts the slider at its top, which is
        // +8 on the first band.
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, band.getPaddingTop(), 0));
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, band.getPaddingTop(), 0));
        assertEquals("8", ((TextView) screen.findViewById(R.id.tv_eq_gain_1)).getText().toString());
        View save = screen.findViewById(R.id.tv_save_eq);
        assertTrue(save.isEnabled());
        save.performClick();
        idle();
        // Saving asks for confirmation in tipDialog, and tv_ok gives it.
        screen.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // the saved EQ is read back on the EQ executor before it is sent
        until(() -> device.eqGains != null && device.eqGains[0] == 8);

        byte[] gains = {8, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // RcspHeadphones treats modes 0 to 5 as presets, so mode 6 makes it keep the sent gains
        // instead of a preset's.
        assertEquals(6, device.eqMode);
        assertArrayEquals(gains, device.eqGains);
        EqInfoEntity row = savedEq(screen, 32);
        assertEquals("Rock", row.getName());
        assertEquals(Arrays.asList(8, 0, 0, 0, 0, 0, 0, 0, 0, 0), row.getGain());
        // The save button turns off again once no change is waiting.
        assertFalse(save.isEnabled());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void tooLongEqNameIsRefused() throws Exception {
        connectRcsp();
        EqSettingsActivity screen = openAddEqDialog();
        // The name has exactly 30 characters and is refused: a toast appears, the dialog stays
        // open and no row 32 is written.
        confirmEqName(screen, "A name of thirty characters ok");
        assertEquals(screen.getString(R.string.input_eq_name_too_long), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.addEqDialog.getDialog().isShowing());
        assertNull(savedEq(screen, 32));
    }

    @Test
    public void keyFunctionSetIsReadBack() {
        // Each BLE test uses its own address.
        GalvozoHeadphones device = connectBle("10:00:00:00:00:13");
        KeySettingActivity screen = Robolectric.buildActivity(KeySettingActivity.class).setup().get();
        idle();
        TextView single = screen.findViewById(R.id.tv_single_click_function);
        assertEquals(screen.getString(R.string.play_or_pause), single.getText().toString());

        screen.findViewById(R.id.cl_single_click).performClick();
        idle();
        View dialog = screen.functionPicker.getDialog().getWindow().getDecorView();
        OptionWheelLayout wheel = dialog.findViewById(R.id.wheel_view);
        // The wheel is set to option 2, and confirming sends that function for the single click.
        wheel.getWheelView().setValue(2);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();

        // left single click (key 1) now plays the previous track (function 2), as the device reports
        assertEquals(2, (int) device.keys.get(1));
        assertEquals(screen.getString(R.string.previous_song), single.getText().toString());
    }

    @Test
    public void sppDevicePageShowsTheBatteryRenamesAndMoreSettingsReachTheDevice() {
        spp = new GalvozoHeadphones();
        // The battery and the 30-minute shutdown are set on the device before connecting, so the
        // screens can only get them by reading the device.
        spp.leftPower = 80;
        spp.shutdownMinutes = 30;
        GalvozoHeadphones.register(SPP_MAC, spp);
        // Saves SPP_MAC as a known device of link kind 2 under the name "Earbuds Sport".
        DeviceSetUp.save(SPP_MAC, 2, "Earbuds Sport", false);
        DeviceManagerHolder.manager.setCurrentDevice(SPP_MAC);
        DeviceManagerHolder.manager.connectSpp(com.bumptech.glide.d_2.T(SPP_MAC));
        // The SPP link opens asynchronously, so until() waits for it before Home is built.
        until(DeviceManagerHolder.manager::isSppConnected);

        // Home stays on the device page, which shows the battery the headphones report over SPP
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertSame(home.devicePage, home.pages.get(home.binding.vpHome.getCurrentItem()));
        TextView left = home.devicePage.requireView().findViewById(R.id.tv_left_battery_percent);
        assertEquals("80", left.getText().toString());
        // the app keeps the new name itself, and the page says it is renamed
        home.devicePage.requireView().findViewById(R.id.cl_rename_device).performClick();
        idle();
        View rename = home.devicePage.renameDialog.getDialog().getWindow().getDecorView();
        ((TextView) rename.findViewById(R.id.tv_msg)).setText("Sport buds");
        rename.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("Sport buds", DeviceManager.getDeviceInfo(SPP_MAC).getDeviceName());
        assertTrue(home.devicePage.confirmDialog.isAdded());

        MoreSettingActivity screen = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        idle();
        // the timed shutdown the headphones run shows
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_timed_shutdown).getVisibility());
        // Tapping the sleep switch sets sleep mode 1 on the headphones, and the screen stays open.
        tap(screen.findViewById(R.id.st_sleep_mode));
        assertEquals(1, spp.sleepMode);
        assertFalse(screen.isFinishing());
    }

    /** Taps the list's row of the named device (its link opens, the page shows it), after going back to the list. */
    private static void openFromList(HomeActivity home, String name) {
        // iv_back returns from the device page to the device list.
        home.devicePage.requireView().findViewById(R.id.iv_back).performClick();
        idle();
        RecyclerView rows = home.deviceListPage.requireView().findViewById(R.id.rv_device_list);
        // A fixed 1000 by 2000 layout gives the rows view holders;
        // findViewHolderForAdapterPosition finds none for a list that has not been laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            TextView shown = row.findViewById(R.id.tv_device_name);
            if (shown != null && name.equals(shown.getText().toString())) {
                // Only the first row whose shown name matches is clicked.
                row.findViewById(R.id.ll_device_item).performClick();
                break;
            }
        }
        // Pager page 1 is the device page; the link opens asynchronously, so the test waits until
        // the pager is on it.
        until(() -> home.binding.vpHome.getCurrentItem() == 1);
        idle();
    }

    @Test
    public void switchingHeadphonesShowsAndReachesTheOneOpened() {
        DeviceSetUp.phoneReady();
        spp = new GalvozoHeadphones();
        spp.leftPower = 80;
        GalvozoHeadphones.register(SPP_MAC, spp);
        DeviceSetUp.save(SPP_MAC, 2, "Earbuds Sport", false);
        bleMac = "10:00:00:00:00:18";
        ble = new GalvozoHeadphones();
        ble.leftPower = 64;
        GalvozoHeadphones.register(bleMac, ble);
        DeviceSetUp.advertise(bleMac, ble.advertisement());
        DeviceSetUp.save(bleMac, 3, "Studio buds", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        TextView left = home.devicePage.requireView().findViewById(R.id.tv_left_battery_percent);
        // The order spp, ble, spp also covers switching back to headphones that were opened
        // earlier.
        for (GalvozoHeadphones device : new GalvozoHeadphones[] {spp, ble, spp}) {
            openFromList(home, device == spp ? "Earbuds Sport" : "Studio buds");
            // The different left batteries, 80 and 64, show which headphones the page is showing.
            assertEquals(String.valueOf(device.leftPower), left.getText().toString());
            MoreSettingActivity screen = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
            idle();
            tap(screen.findViewById(R.id.st_sleep_mode));
            assertEquals(1, device.sleepMode);
            // The second tap turns the switch back before the next pass, which can reach the same
            // device and again expects sleep mode 1.
            tap(screen.findViewById(R.id.st_sleep_mode));
        }
    }

    @Test
    public void dualConnectionTogglesTheDevice() {
        RcspHeadphones device = connectRcsp();
        DualConnectActivity screen = Robolectric.buildActivity(DualConnectActivity.class).setup().get();
        idle();
        Switch dual = screen.findViewById(R.id.st_dual_connection);
        View addDevice = screen.findViewById(R.id.tv_add_device);

        // Each tap toggles dual connection: on means the device stores 1, the switch is checked
        // and "add device" is visible; off reverses all three.
        tap(dual);
        assertEquals(1, device.dualConnection);
        assertTrue(dual.isChecked());
        assertEquals(View.VISIBLE, addDevice.getVisibility());

        tap(dual);
        assertEquals(0, device.dualConnection);
        assertFalse(dual.isChecked());
        assertEquals(View.GONE, addDevice.getVisibility());

        // BLE headphones, connected as the list connects them (the RCSP ones let go), restart on the change:
        // the screen waits until they are back and linked again, then shows the new state
        DeviceSetUp.disconnectRcsp(RCSP_MAC);
        // The RCSP link is released before the BLE headphones connect.
        DeviceSetUp.phoneReady();
        GalvozoHeadphones studio = connectBle("10:00:00:00:00:17");
        DualConnectActivity bleScreen = Robolectric.buildActivity(DualConnectActivity.class).setup().get();
        idle();
        Switch bleDual = bleScreen.findViewById(R.id.st_dual_connection);
        tap(bleDual);
        // The BLE headphones store oneDragTwo = 1 and the loading dialog appears while they
        // restart.
        assertEquals(1, studio.oneDragTwo);
        assertTrue(bleScreen.loadingDialog.isAdded());
        // Four seconds of main-looper time cover the restart; after it the link is up, the dialog
        // is gone and the switch is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idle();
        assertTrue(DeviceManagerHolder.manager.isBleConnected());
        assertFalse(bleScreen.loadingDialog.isAdded());
        assertTrue(bleDual.isChecked());
        assertFalse(bleScreen.isFinishing());
    }

    /** Opens the factory-reset screen and confirms the reset. */
    private static FactoryResetActivity factoryReset() {
        FactoryResetActivity screen = Robolectric.buildActivity(FactoryResetActivity.class).setup().get();
        idle();
        // cl_factory_reset opens tipDialog, and its tv_ok confirms the reset.
        screen.findViewById(R.id.cl_factory_reset).performClick();
        idle();
        screen.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        return screen;
    }

    /** A finger's tap: the view is pressed while it handles the click. */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        idle();
    }

    @Test
    public void timedShutdownIsSetThenCancelled() {
        GalvozoHeadphones device = connectBle("10:00:00:00:00:14");
        MoreSettingActivity screen = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        idle();
        TextView countdown = screen.findViewById(R.id.tv_timed_shutdown);

        screen.findViewById(R.id.cl_timed_shutdown).performClick();
        idle();
        View dialog = screen.timePicker.getDialog().getWindow().getDecorView();
        // the picker's wheels are hours, minutes and seconds
        ((NumberPicker) ((ViewGroup) dialog.findViewById(R.id.time_picker)).getChildAt(1)).setValue(30);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(30, device.shutdownMinutes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // a second after the 30 minutes were set (the stored deadline is on the wall clock)
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("00:29:5"));

        screen.findViewById(R.id.cl_timed_shutdown).performClick();
        idle();
        // Cancelling in the picker turns the shutdown off: the device stores 0 minutes and the
        // countdown is hidden.
        screen.timePicker.getDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals(0, device.shutdownMinutes);
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void headphonesThatLostTheTimeGetThePhonesClock() {
        RcspHeadphones device = connectRcsp();
        // Home is built so that the app is running to receive the device's push.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // the headphones report a failed time sync
        device.pushCustom(new byte[]{10, 0});
        idle();
        // The app answers with custom command 10, which RcspHeadphones stores as seconds since
        // 1970; five seconds of slack allow for delay.
        assertEquals(System.currentTimeMillis() / 1000, device.clock, 5);
    }

    @Test
    public void factoryResetRestoresDefaultsAndCloses() {
        RcspHeadphones device = connectRcsp();
        // Non-default values are set first, so the reset has something to restore.
        device.sleepMode = 1;
        device.dualConnection = 1;
        device.shutdownMinutes = 45;
        FactoryResetActivity screen = factoryReset();

        // RcspHeadphones counts the reset, restores its defaults, pushes every state and then
        // drops the link, and the screen closes.
        assertEquals(1, device.factoryResets);
        assertEquals(0, device.sleepMode);
        assertEquals(0, device.dualConnection);
        assertEquals(0, device.shutdownMinutes);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bleFactoryResetClosesWhenTheHeadphonesRestart() {
        // Uses its own BLE address, as every BLE test does.
        GalvozoHeadphones device = connectBle("10:00:00:00:00:15");
        device.sleepMode = 1;
        FactoryResetActivity screen = factoryReset();

        assertEquals(1, device.factoryResets);
        assertEquals(0, device.sleepMode);
        // the headphones restart, which ends the BLE link, and the screen closes
        assertFalse(DeviceManagerHolder.manager.isBleConnected());
        assertTrue(screen.isFinishing());
    }
}
