/*
 * Exercises DeviceFindActivity with RCSP headphones connected while the phone stands at LAT, LNG,
 * after which the phone is moved to NOW_LAT. The tests cover the list of saved devices with their
 * last places and distances on the map, playing the find sound, handing a device's place to an
 * outside navigation app, and the path taken when location permission is missing. The phone's
 * position comes from a PhoneLocation installed before each test and the map from PhoneMap.showIn.
 * tapRow lays out the bottom sheet's list so its rows exist before one is tapped.
 */
package com.alrino.audio.ui;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.audio.data.DeviceInfo;
import com.doqaus.audio.R;
import com.google.android.gms.maps.model.LatLng;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.LocationSingleton;
import app.bluetooth2.ManagerHolderA;
import app.devices.MineFragment;
import app.model.DeviceConnectionState;
import standin.DeviceSetUp;
import standin.PhoneLocation;
import standin.PhoneMap;
import standin.RcspHeadphones;

/**
 * Find device: the RCSP headphones stand-in connects (RCSPController, then made the current device as the
 * device list does) while the phone stands at a known place, which the app stores as the device's last place;
 * the phone then moves about 111 m north. The phone's position and the map are Play services stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFindActivityTest {
    private static final String MAC = "10:00:00:00:00:31";
    private static final String OLD_MAC = "10:00:00:00:00:32";
    /**
     * The place where the headphones connect, and the place the app stores for them.
     */
    private static final double LAT = 31.2304;
    private static final double LNG = 121.4737;
    /**
     * 0.001 degree north of LAT, about 111 m, which is the distance shown for the connected
     * device.
     */
    private static final double NOW_LAT = 31.2314;

    private final Application app = RuntimeEnvironment.getApplication();
    private RcspHeadphones headphones;
    private PhoneLocation phone;

    @Before
    public void connectAtKnownPlace() {
        // All four permissions are granted, so during setup the app can both scan and read the
        // position.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        phone = PhoneLocation.install();
        phone.setPosition(LAT, LNG);
        // The saved devices are loaded at the start, before any device connects.
        shadowOf(DeviceManagerHolder.manager.handler.getLooper()).idle();
        headphones = DeviceSetUp.connectRcsp(MAC, new RcspHeadphones(MAC), DeviceConnectionState.EARBUDS_ONE.getId(), "Earbuds One", true);
        DeviceManager.getDeviceInfo(MAC).setImageResId(DeviceConnectionState.EARBUDS_ONE.getImageResId());
        // Lets the app record the phone's current position, LAT, LNG, as the device's place before
        // the phone moves.
        ShadowLooper.idleMainLooper();
        // Moves the phone 0.001 degree north; every distance below is measured from here.
        phone.setPosition(NOW_LAT, LNG);
    }

    @After
    public void disconnect() {
        DeviceSetUp.disconnectRcsp(MAC);
        // Removing a key that is absent does nothing, so this can run after every test, not only
        // the one that adds the old device.
        DeviceManager.devices.remove(OLD_MAC);
        // Drops the location client so a later test does not reuse this one.
        LocationSingleton.locationManager.client = null;
    }

    private static DeviceFindActivity open() {
        DeviceFindActivity find = Robolectric.buildActivity(DeviceFindActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return find;
    }

    /** Taps the bottom sheet's row of the device with this MAC. */
    private static void tapRow(DeviceFindActivity find, String mac) {
        RecyclerView list = find.binding.rvDeviceList;
        // Without a measure and layout pass the RecyclerView has no child views; the list is 1080
        // px wide and at most 1920 px tall, so only rows that fit that height exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by the MAC text they display, not by their position.
            if (mac.equals(((TextView) row.findViewById(R.id.tv_device_mac)).getText().toString())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached when no laid-out row shows this MAC.
        throw new AssertionError("no row for " + mac);
    }

    @Test
    public void connectedDeviceShowsWithItsPlaceAndDistance() {
        // A device saved earlier, lost about 2.2 km south of the phone: that place is its own, the first keeps its.
        DeviceInfo old = new DeviceInfo();
        old.setMac(OLD_MAC);
        old.setBleMac(OLD_MAC);
        old.setProductId(DeviceConnectionState.EARBUDS_ONE.getId());
        old.setDeviceName("Old Earbuds");
        old.setImageResId(DeviceConnectionState.EARBUDS_ONE.getImageResId());
        DeviceManagerHolder.manager.addDevice(old);
        // The phone is put 0.02 degree south of LAT before the old device's disconnect, so that
        // place is recorded for the old device alone.
        phone.setPosition(LAT - 0.02, LNG);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(OLD_MAC)));
        ShadowLooper.idleMainLooper();
        phone.setPosition(NOW_LAT, LNG);
        // The connected device keeps the place stored at connect, LAT.
        assertEquals(String.valueOf(LAT), DeviceManager.getDeviceInfo(MAC).getLatitude());

        DeviceFindActivity find = open();
        PhoneMap map = PhoneMap.showIn(find);
        // Both saved devices are listed.
        assertEquals(2, find.binding.rvDeviceList.getAdapter().getItemCount());
        // The positioning button centres the map on the phone's current spot.
        find.binding.ivPositioning.performClick();
        assertEquals(new LatLng(NOW_LAT, LNG), map.cameraTarget);

        tapRow(find, MAC);
        assertEquals("Earbuds One", find.binding.tvDeviceName.getText().toString());
        // 0.001 degree of latitude is about 111 m, shown in metres.
        assertEquals("111" + find.getString(R.string.distance_m), find.binding.tvDistance.getText().toString());
        // Selecting a device moves the camera to its stored place and drops a marker there.
        assertEquals(new LatLng(LAT, LNG), map.cameraTarget);
        assertEquals(1, map.markers.size());
        assertEquals(new LatLng(LAT, LNG), map.markers.get(0).getPosition());

        find.binding.ivClose.performClick();
        tapRow(find, OLD_MAC);
        // The old device lies 0.021 degree south of the phone, about 2.3 km, shown as 2 with the
        // kilometre unit; its marker is added as the second one.
        assertEquals("2" + find.getString(R.string.distance_km), find.binding.tvDistance.getText().toString());
        assertEquals(new LatLng(LAT - 0.02, LNG), map.markers.get(1).getPosition());
    }

    @Test
    public void ringingPlaysAtFullVolumeAndStops() {
        DataSource opening = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.opening);
        // A 60-second length keeps the sound playing through the test.
        ShadowMediaPlayer.addMediaInfo(opening, new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Starting at 3 lets the test check that the volume is raised to the maximum and then
        // restored.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        DeviceFindActivity find = open();

        find.binding.clNearFind.performClick();
        ShadowLooper.idleMainLooper();
        // The first tap only asks for confirmation; nothing plays yet.
        assertTrue(find.playSoundDialog.isAdded());
        assertFalse(ManagerHolderA.INSTANCE.playing);
        find.playSoundDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ManagerHolderA.INSTANCE.playing);
        assertEquals(opening, shadowOf(ManagerHolderA.INSTANCE.mediaPlayer).getDataSource());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(find.getString(R.string.stop_playing), find.binding.tvPlayState.getText().toString());

        // A second tap while playing stops the sound and puts the volume back to 3.
        find.binding.clNearFind.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ManagerHolderA.INSTANCE.playing);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(find.getString(R.string.in_playing), find.binding.tvPlayState.getText().toString());

        // Without a connected device the ring is refused with a notice.
        DeviceManager.getDeviceInfo(MAC).setConnected(false);
        find.binding.clNearFind.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(find.getString(R.string.not_connected_device), ShadowToast.getTextOfLatestToast());
        assertFalse(ManagerHolderA.INSTANCE.playing);
    }

    @Test
    public void navigationHandsTheMapAppTheDeviceCoordinates() {
        DeviceFindActivity find = open();
        PhoneMap.showIn(find);
        // Selects the connected device, whose stored place is LAT, LNG.
        tapRow(find, MAC);

        find.binding.clRemoteFind.performClick();
        ShadowLooper.idleMainLooper();
        find.mapChooser.getDialog().findViewById(R.id.tv_google_map).performClick();
        ShadowLooper.idleMainLooper();
        Intent google = shadowOf(find).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, google.getAction());
        // Google navigation gets the device's stored coordinates unchanged, not the phone's.
        assertEquals("google.navigation:q=" + LAT + "," + LNG, google.getDataString());

        // Amap takes GCJ-02 coordinates, which lie a few hundred metres off WGS-84 ones in China.
        find.binding.clRemoteFind.performClick();
        ShadowLooper.idleMainLooper();
        find.mapChooser.getDialog().findViewById(R.id.tv_amap).performClick();
        Uri amap = shadowOf(find).getNextStartedActivity().getData();
        double lat = Double.parseDouble(amap.getQueryParameter("lat"));
        double lon = Double.parseDouble(amap.getQueryParameter("lon"));
        // The converted point must differ from the stored one by more than 0.001 and less than
        // 0.01 degree, roughly 0.1 to 1.1 km of latitude.
        assertTrue(Math.abs(lat - LAT) > 0.001 && Math.abs(lat - LAT) < 0.01);
        assertTrue(Math.abs(lon - LNG) > 0.001 && Math.abs(lon - LNG) < 0.01);
    }

    @Test
    public void withoutLocationPermissionMineAsksForItAndTheScreenGetsNoPosition() {
        // Only location is denied; Bluetooth and GPS are switched on below, so the location
        // permission is the one thing missing.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        MineFragment mine = null;
        // Finds the Mine page among Home's fragments; mine stays null if there is none, and the
        // tap below then fails.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = (MineFragment) fragment;
        }
        // Clears the activities Home started during setup, so the null check below sees only what
        // the tap started.
        shadowOf(home).clearNextStartedActivities();

        mine.binding.clFindDevice.performClick();
        ShadowLooper.idleMainLooper();
        // While permission is missing, the tap opens no find screen and shows the tip dialog
        // instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(mine.tipDialog.isAdded());
        assertEquals(home.getString(R.string.scanning_permission_prompt), mine.tipDialog.message);
        mine.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the tip requests permissions that include fine location.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(ACCESS_FINE_LOCATION));

        // Opened all the same, the screen asks for no position, so no distance is shown.
        DeviceFindActivity find = open();
        PhoneMap.showIn(find);
        // With permission denied, the screen registers no position updates.
        assertFalse(phone.hasUpdateCallbacks());
        tapRow(find, MAC);
        // With no phone position, the distance stays empty.
        assertEquals("", find.binding.tvDistance.getText().toString());
    }
}
