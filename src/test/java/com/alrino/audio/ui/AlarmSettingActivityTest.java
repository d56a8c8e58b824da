/*
 * Drives the alarm screens end to end: the list AlarmSettingActivity shows, the editor it opens,
 * and the repeat-day and ringtone pickers the editor opens for a result. Every save or delete is
 * checked against the alarm table held by an RcspHeadphones object. Each alarm sits in
 * headphones.alarms under its id as six bytes: id, enabled, ring, hour, minute and repeat bits,
 * the layout the first test's expected array spells out. Picker screens are built from the intents
 * the editor started, and their results are passed back with receiveResult.
 */
package com.alrino.audio.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.doqaus.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.ManagerHolderA;
import app.model.DeviceConnectionState;
import standin.DeviceSetUp;
import standin.RcspHeadphones;

/**
 * Alarms: the list, the editor, repeat days and ringtone against the RCSP headphones stand-in, which
 * is connected through RCSPController and made the current device as the device list does.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingActivityTest {
    /**
     * Address of the headphones; the same MAC is used to connect before each test and to
     * disconnect after it.
     */
    private static final String MAC = "10:00:00:00:00:21";

    /**
     * Created fresh for each test, so alarms stored by one test do not show up in another.
     */
    private RcspHeadphones headphones;

    @Before
    public void connectHeadphones() {
        // The saved devices are loaded at the start, before any device connects.
        shadowOf(DeviceManagerHolder.manager.handler.getLooper()).idle();
        // Connects the headphones under the Earbuds One product id and name before any screen
        // opens, so the list has a current device to query.
        headphones = DeviceSetUp.connectRcsp(MAC, new RcspHeadphones(MAC), DeviceConnectionState.EARBUDS_ONE.getId(), "Earbuds One", true);
    }

    @After
    public void disconnectHeadphones() {
        // Disconnects by MAC so that the next test's connect starts with no device.
        DeviceSetUp.disconnectRcsp(MAC);
    }

    private static ActivityController<AlarmSettingActivity> openList() {
        // The list's reading of the alarms from the device is finished by posted work, hence the
        // idle before anything is checked.
        ActivityController<AlarmSettingActivity> list = Robolectric.buildActivity(AlarmSettingActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return list;
    }

    /** Opens the editor that the list started. */
    private static EditAlarmActivity openEditor(Activity list) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Fails early with a clear message if the tap opened some other screen.
        assertEquals(EditAlarmActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditAlarmActivity.class, intent).setup().get();
    }

    /** Turns the hour and minute wheels and saves; the editor closes 300 ms later. */
    private static void saveAt(EditAlarmActivity editor, int hour, int minute) {
        ((NumberPicker) editor.binding.timePicker.getChildAt(0)).setValue(hour);
        ((NumberPicker) editor.binding.timePicker.getChildAt(1)).setValue(minute);
        // Save sends the alarm to the device; the editor closes only after a delay, so the looper
        // is advanced 300 ms before the finish check.
        editor.binding.tvSaveAlarm.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(editor.isFinishing());
    }

    private void storeAlarm(int id, int hour, int minute, int repeat) {
        // Puts an alarm straight into the device table in the six-byte layout, without going
        // through the app, always enabled and with ring 1.
        headphones.alarms.put(id, new byte[]{(byte) id, 1, 1, (byte) hour, (byte) minute, (byte) repeat});
    }

    @Test
    public void addAlarmWithTwoRepeatDaysAndRetroRing() {
        ActivityController<AlarmSettingActivity> list = openList();
        // No alarms are stored, so the empty placeholder shows.
        assertEquals(View.VISIBLE, list.get().binding.tvAlarmEmpty.getVisibility());
        list.get().binding.tvAddAlarm.performClick();
        EditAlarmActivity editor = openEditor(list.get());
        // The list is paused and stopped, as it would be under the editor; resuming it at the end
        // lets it read the alarms from the device again.
        list.pause().stop();

        editor.binding.clRepeatDays.performClick();
        // The editor opens the repeat picker for a result; its request intent is also what
        // receiveResult matches the reply to.
        ShadowActivity.IntentForResult repeatRequest = shadowOf(editor).getNextStartedActivityForResult();
        RepeatActivity repeat = Robolectric.buildActivity(RepeatActivity.class, repeatRequest.intent).setup().get();
        // A new alarm starts with no repeat days.
        assertFalse(repeat.binding.cbMonday.isChecked());
        repeat.binding.cbMonday.performClick();
        repeat.binding.cbWednesday.performClick();
        repeat.binding.ivBack.performClick();
        assertTrue(repeat.isFinishing());
        // Hands the picker's result intent back to the editor, as the system would after the
        // picker finished.
        shadowOf(editor).receiveResult(repeatRequest.intent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
        assertEquals("Mon, Wed", editor.binding.tvCurrentRepeatDays.getText().toString());

        editor.binding.clAlarmRing.performClick();
        ShadowActivity.IntentForResult ringRequest = shadowOf(editor).getNextStartedActivityForResult();
        // The test host has no decoder: the preview's sound is known to the media player emulation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + editor.getPackageName() + "/" + R.raw.retro),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<AlarmRingActivity> ringScreen = Robolectric.buildActivity(AlarmRingActivity.class, ringRequest.intent).setup();
        AlarmRingActivity ring = ringScreen.get();
        ring.binding.clRingRetro.performClick();
        assertTrue(ring.binding.ivRingRetro.isSelected());
        assertFalse(ring.binding.ivRingRadar.isSelected());
        // Choosing a ring plays a preview through the shared player right away.
        assertTrue(ManagerHolderA.INSTANCE.playing);
        ring.binding.ivBack.performClick();
        ringScreen.pause().stop().destroy();
        // Leaving the ring screen and destroying it stops the preview.
        assertFalse(ManagerHolderA.INSTANCE.playing);
        shadowOf(editor).receiveResult(ringRequest.intent, Activity.RESULT_OK, shadowOf(ring).getResultIntent());
        assertEquals(ring.getString(R.string.ring_retro), editor.binding.tvCurrentAlarmRing.getText().toString());

        saveAt(editor, 7, 30);
        // id 1, enabled, ring 2 (retro), 07:30, Monday and Wednesday
        assertArrayEquals(new byte[]{1, 1, 2, 7, 30, 0b101}, headphones.alarms.get(1));

        // Back in front, the list reads the alarms again, so the new row and its text come from
        // the device table.
        list.start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.get().binding.slAlarm1.getVisibility());
        assertEquals("07:30", list.get().binding.tvAlarm1Time.getText().toString());
        assertEquals("Mon, Wed", list.get().binding.tvAlarm1Date.getText().toString());
        assertEquals(View.GONE, list.get().binding.tvAlarmEmpty.getVisibility());
    }

    @Test
    public void editAlarmTimeAndSwitch() {
        // Stored alarm 1 at 06:00 with the five lowest repeat bits set.
        storeAlarm(1, 6, 0, 0b11111);
        ActivityController<AlarmSettingActivity> list = openList();
        assertEquals("06:00", list.get().binding.tvAlarm1Time.getText().toString());
        // An enabled byte of 1 shows as the switch checked.
        assertTrue(list.get().binding.stAlarm1.isChecked());

        list.get().binding.clAlarm1.performClick();
        EditAlarmActivity editor = openEditor(list.get());
        // The editor opens on the stored time.
        assertEquals(6, editor.binding.timePicker.getSelectedHour());
        saveAt(editor, 8, 45);
        ShadowLooper.idleMainLooper();
        // Only hour and minute change; id, enabled flag, ring 1 and repeat bits are carried over
        // from the stored alarm.
        assertArrayEquals(new byte[]{1, 1, 1, 8, 45, 0b11111}, headphones.alarms.get(1));
        assertEquals("08:45", list.get().binding.tvAlarm1Time.getText().toString());

        // A user's press on the switch turns the alarm off on the device.
        list.get().binding.stAlarm1.setPressed(true);
        list.get().binding.stAlarm1.performClick();
        ShadowLooper.idleMainLooper();
        // Byte 1, the enabled flag, is now 0.
        assertEquals(0, headphones.alarms.get(1)[1]);
        assertFalse(list.get().binding.stAlarm1.isChecked());
    }

    @Test
    public void deleteAlarmFromListAndFromEditor() {
        storeAlarm(1, 6, 0, 0);
        storeAlarm(2, 9, 15, 0);
        ActivityController<AlarmSettingActivity> list = openList();
        assertEquals(View.VISIBLE, list.get().binding.slAlarm2.getVisibility());

        // Deleting from the list removes alarm 2 on the device and hides its row, leaving alarm 1.
        list.get().binding.ivDeleteAlarm2.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(headphones.alarms.containsKey(2));
        assertEquals(View.GONE, list.get().binding.slAlarm2.getVisibility());

        list.get().binding.clAlarm1.performClick();
        EditAlarmActivity editor = openEditor(list.get());
        editor.binding.ivDeleteAlarm.performClick();
        // Deleting in the editor also closes it, after the same delay as a save.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(editor.isFinishing());
        assertTrue(headphones.alarms.isEmpty());
        assertEquals(View.GONE, list.get().binding.slAlarm1.getVisibility());
        // With both alarms gone, the list falls back to the empty placeholder.
        assertEquals(View.VISIBLE, list.get().binding.tvAlarmEmpty.getVisibility());
    }

    @Test
    public void addRowTakesFirstFreeIdAndDoesNothingAtThree() {
        // Ids 1 and 3 are taken, leaving 2 as the first free id.
        storeAlarm(1, 6, 0, 0);
        storeAlarm(3, 7, 0, 0);
        ActivityController<AlarmSettingActivity> list = openList();
        list.get().binding.tvAddAlarm.performClick();
        EditAlarmActivity editor = openEditor(list.get());
        saveAt(editor, 10, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(3, headphones.alarms.size());
        // The new alarm took id 2; index 3 of its bytes is the hour, 10.
        assertEquals(10, headphones.alarms.get(2)[3]);

        list.get().binding.tvAddAlarm.performClick();
        // With three alarms stored, the add tap starts no editor.
        assertNull(shadowOf(list.get()).getNextStartedActivity());
    }
}
