/*
 * Checks the RCSP link end to end under Robolectric against an RcspHeadphones object registered at
 * one fixed MAC. Each test starts connected through the RCSPController singleton, with the device
 * manager's event callback attached, and disconnect() undoes this in reverse order. Commands go
 * from a new DeviceModel through the controller to the headphones. Replies and pushes come back
 * through callbacks on the main looper, so every test idles that looper before asserting.
 */
package com.jieli.bluetooth.impl.rcsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.alrino.audio.data.BatteryInfo;
import com.jieli.bluetooth.utils.CommandBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth2.DeviceManagerHolder;
import app.device.DeviceModel;
import app.device.ResultCallback;
import app.model.DualConnectState;
import standin.RcspHeadphones;

/**
 * Link kind 1: the app connects the headphones through RCSPController, sends its custom commands
 * through DeviceModel and hears the device's replies and pushes through RcspEventCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class RCSPControllerTest {
    private static final String MAC = "10:00:00:00:01:01";
    private RcspHeadphones headphones;
    private BluetoothDevice device;

    @Before
    public void connect() {
        // A new RcspHeadphones for each test, so values such as sleepMode or advNotify never carry
        // over from one test to the next.
        headphones = new RcspHeadphones(MAC);
        RcspHeadphones.register(MAC, headphones);
        device = com.bumptech.glide.d_2.T(MAC);
        // The device manager hears the controller from the start; Robolectric ends the application
        // after each test (onTerminate releases the controller) while the manager, a static, stays.
        RCSPController.getInstance().addBTRcspEventCallback(DeviceManagerHolder.manager.actionTask);
        RCSPController.getInstance().connectDevice(device);
        // Runs the connection work queued on the main looper, so the link is up before the test
        // body starts.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void disconnect() {
        RCSPController.getInstance().disconnectDevice(device);
        ShadowLooper.idleMainLooper();
        // Unregistered only after the disconnect has run on the looper, which reverses the order
        // used in connect().
        RcspHeadphones.unregister(MAC);
    }

    @Test
    public void connectDeviceConnectsAndTheDeviceManagerStopsAdvPushes() {
        assertTrue(headphones.isConnected());
        assertEquals(MAC, RCSPController.getInstance().getUsingDevice().getAddress());
        assertTrue(RCSPController.getInstance().isDeviceConnected(device));
        // DeviceManager's RcspEventCallback (mode 0) turns the ADV pushes off once connected
        assertFalse(headphones.advNotify);
    }

    @Test
    public void sleepModeCommandChangesTheDeviceAndItsReplyReachesTheModel() {
        DeviceModel model = new DeviceModel();
        List<Object> modes = new ArrayList<>();
        model.modeListener = modes::add;
        // Slot 0 records onSuccess and slot 1 records onNothing; an array lets the anonymous
        // callback set flags that the test reads afterwards.
        boolean[] done = new boolean[2];
        model.sendCommand(CommandBuilder.buildCustomCmd(new byte[]{4, 1}), new ResultCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onNothing() {
                done[1] = true;
            }
        });
        // The reply and the callbacks are handed to the main looper, and this runs them before the
        // checks below.
        ShadowLooper.idleMainLooper();
        assertEquals(1, headphones.sleepMode);
        assertTrue(done[0]);
        assertFalse(done[1]);
        assertEquals(List.of(DualConnectState.ON), modes);
    }

    @Test
    public void pushedBatteryReachesTheModel() {
        DeviceModel model = new DeviceModel();
        List<BatteryInfo> levels = new ArrayList<>();
        model.batteryListener = value -> levels.add((BatteryInfo) value);
        // Connecting leaves advNotify off, as the first test asserts, so it is switched back on
        // before the battery change is pushed.
        headphones.advNotify = true;
        headphones.setBattery(70, 60, 50);
        ShadowLooper.idleMainLooper();
        // Checked first so that get(size - 1) cannot fail on an empty list; the last entry is
        // taken because more than one push may arrive.
        assertFalse(levels.isEmpty());
        BatteryInfo last = levels.get(levels.size() - 1);
        assertEquals(70, last.getLeftBattery());
        assertEquals(60, last.getRightBattery());
        assertEquals(50, last.getCaseBattery());
    }
}
