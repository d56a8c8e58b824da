/*
 * Routes a click from a list row or a picker dialog to its screen-level action: the int type given
 * at construction picks one of thirteen branches, and each branch casts the stored owner and item
 * to the classes it expects. List branches (types 0 to 7) reach their screen through a data or
 * listener field on the adapter. From there they switch views, start or finish activities, change
 * the player's queue or start a Bluetooth connection. Dialog branches (types 8 to 12) read the
 * chosen wheel or text value from the binding and hand it on through the dialog's listener or
 * callback; type 8 first turns it into a key-setting request for the connected device. All three
 * fields are final and set once, so each instance serves one fixed view and item.
 */
package ui.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.media.l_2;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.dialog.KeyFunctionPick;

import app.bluetooth2.BleManager;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.ManagerHolderC;

import app.databinding.DialogWheelPickerBinding;

import app.ime.ResetObserver;

import app.model.KeyEventCommand;
import app.model.KeyFunctionCommand;

import app.databinding.DatePickerBinding;
import app.databinding.DeviceFindBinding;

import app.device.DeviceScanModel;
import app.device.KeySettingModelImpl;
import app.device.SettingsRequestCallback;

import app.devices.DeviceEventObserver;
import app.devices.ListObserver;
import app.devices.ProductCateObserver;
import app.devices.WhiteNoiseFragment;

import app.dialog.DatePickerDialog;
import app.dialog.EditDialogCallback;
import app.dialog.EditTextDialog;
import app.dialog.LoadingDialog;
import app.dialog.OnItemPickedListener;
import app.dialog.OptionPickerDialog;
import app.dialog.TimePickerDialog;
import app.dialog.TwoValueCallback;
import app.dialog.WheelPickerDialog;

import app.eventbus.TextCallback;

import app.model.KeyFunction;
import app.model.KeyPressType;
import app.model.KeySide;

import app.model.DeviceConnectionState;

import app.player.PlayerController;

import app.task.DelayedTask;

import app.scheduler.AppScheduler;

import app.ui.listener.AvatarUploadListener;
import app.ui.listener.DeviceConnectFailTask;
import app.ui.listener.DeviceFindObserver;
import app.ui.listener.DeviceScanObserver;
import app.ui.listener.DeviceSelectDialogListener;
import app.ui.listener.DeviceSelectListener;

import util.StringUtils;

import app.viewmodel.AuthViewModel;
import app.viewmodel.DeviceLocationViewModel;
import app.viewmodel.RcspCallbackViewModel;
import app.viewmodel.UserEditCallback;
import app.viewmodel.WhiteNoiseViewModel;

import app.views.EditDialogBinding;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.lzx.starrysky.SongInfo;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.DeviceListItem;
import com.alrino.audio.data.DeviceMarker;
import com.alrino.audio.data.FeedbackDeviceInfo;
import com.alrino.audio.data.MessageInfo;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.data.response.ProductInfo;
import com.alrino.audio.ui.DeviceFindActivity;
import com.alrino.audio.ui.DeviceScanActivity;
import com.alrino.audio.ui.DeviceSelectActivity;
import com.alrino.audio.ui.FeedbackActivity;
import com.alrino.audio.ui.FeedbackDeviceActivity;
import com.alrino.audio.ui.KeySettingActivity;
import com.alrino.audio.ui.MessageListActivity;
import com.alrino.audio.ui.ProductActivity;
import com.alrino.audio.ui.WebActivity;
import com.alrino.audio.ui.WhiteNoisePlayNewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Click listener shared by several adapters and dialogs; the type chosen at
 * construction decides how the owner and item are handled.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 12 have one. The value is fixed per instance, so a
     * view that must act differently needs its own dispatcher.
     */
    public final int type;
    /**
     * Object whose fields the branch reads to find the next receiver: a list adapter for types 0
     * to 7, a picker or text dialog for types 8 to 12. It is kept as a plain Object and cast only
     * when the view is clicked.
     */
    public final Object owner;
    /**
     * Per-click payload: the clicked row's data object for list types, or the binding or holder
     * that the picked value is read from for dialog types.
     */
    public final Object item;

    /**
     * Stores the three values without checks. A type that does not match its owner and item
     * surfaces only as a ClassCastException when the view is clicked, not here.
     */
    public ClickDispatcher(Object owner, int type, Object item) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    /**
     * Runs when the view delivers a click, which for Android views is the main thread, so branches
     * may touch views, live data and activities directly.
     */
    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object item = this.item;
        Object owner = this.owner;
        // Each type expects its own owner and item classes, and a mismatched pair fails with a
        // ClassCastException. Any type outside 0 to 12 does nothing.
        switch (type) {
            case 0: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                DeviceInfo deviceInfo = (DeviceInfo) item;
                // The adapter's data slot holds the device-find screen's observer here; when it is
                // null the click is ignored.
                DeviceFindObserver deviceFindObserver = (DeviceFindObserver) multiTypeAdapter.data;
                if (deviceFindObserver != null) {
                    // INVISIBLE keeps the list's space in the layout while the control panel is
                    // made visible and filled with the tapped device's mac and name.
                    DeviceFindActivity deviceFindActivity = deviceFindObserver.activity;
                    ((DeviceFindBinding) deviceFindActivity.binding).rvDeviceList.setVisibility(View.INVISIBLE);
                    ((DeviceFindBinding) deviceFindActivity.binding).clControl.setVisibility(View.VISIBLE);
                    ((DeviceFindBinding) deviceFindActivity.binding).tvDeviceMac.setText(deviceInfo.getMac());
                    ((DeviceFindBinding) deviceFindActivity.binding).tvDeviceName.setText(deviceInfo.getDeviceName());
                    DeviceLocationViewModel deviceFindViewModel = deviceFindActivity.viewModel;
                    String mac = deviceInfo.getMac();
                    DeviceManager deviceManager = DeviceManagerHolder.manager;
                    // The mac is looked up among stored device info. The live data is updated only
                    // on a hit, so an unknown mac leaves the previous value in place. setValue
                    // needs the main thread, which the click handler provides.
                    DeviceInfo info = DeviceManager.getDeviceInfo(mac);
                    if (info != null) {
                        deviceFindViewModel.deviceLiveData.setValue(info);
                    }
                    // The list always gets exactly one entry: the marker for the clicked mac, or
                    // for the current device when that mac is empty. A null entry is skipped by
                    // the loop.
                    List<DeviceMarker> arrayList = new ArrayList<>();
                    String markerMac = deviceInfo.getMac();
                    arrayList.add(StringUtils.isEmpty(markerMac) ? DeviceLocationViewModel.toDeviceMarker(deviceManager.getCurrentDeviceInfo()) : DeviceLocationViewModel.toDeviceMarker(DeviceManager.getDeviceInfo(markerMac)));
                    if (!arrayList.isEmpty()) {
                        for (DeviceMarker deviceMarker : arrayList) {
                            if (deviceMarker == null) continue;
                            LayoutInflater layoutInflater = deviceFindActivity.getLayoutInflater();
                            Bitmap bitmap = null;
                            // The marker layout is inflated without a parent, so it has no size
                            // until it is measured further down.
                            View markerView = layoutInflater.inflate(R.layout.view_map_marker, null, false);
                            // missingId records which lookup failed so that the thrown message
                            // names it. It stays iv_device_image if that view is absent, and
                            // becomes iv_map_marker if only the second view is absent.
                            int missingId = R.id.iv_device_image;
                            ImageView imageView = (ImageView) c_2.u(markerView, R.id.iv_device_image);
                            if (imageView != null) {
                                missingId = R.id.iv_map_marker;
                                if (((ImageView) c_2.u(markerView, R.id.iv_map_marker)) != null) {
                                    // The inflated root must be a FrameLayout; any other root type
                                    // fails this cast.
                                    View rootView = (FrameLayout) markerView;
                                    imageView.setImageResource(deviceMarker.getImageResId());
                                    // Render the marker layout into a bitmap
                                    if (rootView != null) {
                                        // Both cache flags are saved here and restored after the
                                        // capture, so the view's own settings are unchanged once
                                        // the bitmap exists.
                                        boolean drawingCacheEnabled = rootView.isDrawingCacheEnabled();
                                        boolean willNotCacheDrawing = rootView.willNotCacheDrawing();
                                        rootView.setDrawingCacheEnabled(true);
                                        rootView.setWillNotCacheDrawing(false);
                                        // If this cache is null or recycled, the view is measured,
                                        // laid out and cached again before a second try.
                                        Bitmap drawingCache = rootView.getDrawingCache();
                                        if (drawingCache != null && !drawingCache.isRecycled()) {
                                            bitmap = Bitmap.createBitmap(drawingCache);
                                        } else {
                                            // makeMeasureSpec(0, 0) yields an UNSPECIFIED spec
                                            // with size 0, so the view takes the size its content
                                            // asks for; layout then places it at 0,0 with that
                                            // measured size.
                                            rootView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                                                    View.MeasureSpec.makeMeasureSpec(0, 0));
                                            rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
                                            rootView.buildDrawingCache();
                                            Bitmap measuredCache = rootView.getDrawingCache();
                                            if (measuredCache != null && !measuredCache.isRecycled()) {
                                                bitmap = Bitmap.createBitmap(measuredCache);
                                            } else {
                                                // Last resort when even the rebuilt cache is
                                                // unusable: the view is drawn straight onto a new
                                                // bitmap of its measured size. RGB_565 has no alpha
                                                // channel, so the marker has no transparency on this
                                                // path.
                                                bitmap = Bitmap.createBitmap(rootView.getMeasuredWidth(),
                                                        rootView.getMeasuredHeight(), Bitmap.Config.RGB_565);
                                                rootView.draw(new Canvas(bitmap));
                                            }
                                        }
                                        // Restored in reverse order of setting, whichever of the
                                        // three capture paths produced the bitmap.
                                        rootView.setWillNotCacheDrawing(willNotCacheDrawing);
                                        rootView.setDrawingCacheEnabled(drawingCacheEnabled);
                                    }
                                    d_2.u(bitmap, "image must not be null");
                                    // Turn the bitmap into a marker icon; a failed call to the map service is
                                    // rethrown unchecked, so no marker is added without an icon.
                                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                                    new Bundle().putString("mac", deviceMarker.getMac());
                                    // The map position comes from the marker's stored latitude and
                                    // longitude, not from any field of the clicked row.
                                    LatLng latLng = new LatLng(deviceMarker.getLatitude(), deviceMarker.getLongitude());
                                    GoogleMap googleMap = deviceFindActivity.map;
                                    // When the map is not ready the icon is still built, but no
                                    // marker is placed for this click.
                                    if (googleMap != null) {
                                        googleMap.addMarker(new MarkerOptions().icon(descriptor).position(latLng).draggable(false));
                                    }
                                    // Moves on to the next marker. Only a marker view lacking one
                                    // of its two image views falls through to the throw below.
                                    continue;
                                }
                            }
                            // Throwing here ends the whole click after the list and control panel
                            // were already switched and the live data possibly updated.
                            throw new NullPointerException("Missing required view with ID: ".concat(markerView.getResources().getResourceName(missingId)));
                        }
                    }
                }
                return;
            }
            case 1: {
                DeviceListAdapter deviceRow = (DeviceListAdapter) owner;
                DeviceListItem deviceListItem = (DeviceListItem) item;
                // The fragment puts its connecting observer (kind 1) in the field named deleteListener.
                DeviceEventObserver deviceEventObserver = deviceRow.deleteListener;
                // With no observer attached the tap does nothing.
                if (deviceEventObserver != null) {
                    deviceEventObserver.handleItemAction(deviceListItem);
                    return;
                }
                return;
            }
            case 2: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                DeviceListItem deviceListItem = (DeviceListItem) item;
                // The scan screen's observer gives access to its activity, view model and loading
                // dialog; when it is missing the tap is ignored.
                DeviceScanObserver deviceScanObserver = (DeviceScanObserver) multiTypeAdapter.data;
                if (deviceScanObserver != null) {
                    DeviceScanActivity deviceScanActivity = deviceScanObserver.activity;
                    LoadingDialog loadingDialog = deviceScanActivity.loadingDialog;
                    // isAdded prevents showing the same dialog fragment twice on repeated taps,
                    // which the fragment manager rejects with IllegalStateException.
                    if (!loadingDialog.isAdded()) {
                        loadingDialog.show(deviceScanActivity.getSupportFragmentManager(), deviceScanActivity.dialogTag);
                    }
                    String mac = deviceListItem.getMac();
                    RcspCallbackViewModel deviceScanViewModel = deviceScanActivity.viewModel;
                    // One fail task is built per tap. The connecting branch stores it in
                    // pendingDevice together with the address that branch connects to, which is
                    // the classic mac or the BLE mac.
                    DeviceConnectFailTask failTask = new DeviceConnectFailTask(deviceScanActivity, mac);
                    DeviceScanModel scanModel = deviceScanViewModel.scanModel;
                    // Each step below stops silently when its check fails: the d_2.m0 test on the
                    // mac, a missing sppDevices entry for it, or a product id with no connection
                    // state. The loading dialog stays shown in those cases.
                    if (d_2.m0(mac)) {
                        DeviceInfo info = (DeviceInfo) scanModel.sppDevices.get(mac);
                        if (info != null) {
                            DeviceConnectionState state = DeviceConnectionState.fromProductId(info.getProductId());
                            if (state != null) {
                                BleManager bleManager = ManagerHolderC.INSTANCE;
                                // Scanning is stopped before the connect attempt in all four
                                // connection branches.
                                bleManager.stopScan();
                                if (state.getConnectionType() == 2) {
                                    // Type 2 connects over SPP with the classic mac taken from the
                                    // row.
                                    scanModel.pendingDevice = new Pair<>(mac, failTask);
                                    DeviceManagerHolder.manager.connectSpp(d_2.T(mac));
                                } else if (state.getConnectionType() == 3) {
                                    // Type 3 uses the device's BLE mac. A device already held by
                                    // RCSPController is disconnected first, then the BLE connect
                                    // starts and a DelayedTask for this device is posted to run
                                    // after 15000 ms, that is 15 seconds.
                                    scanModel.pendingDevice = new Pair<>(info.getBleMac(), failTask);
                                    BluetoothDevice usingDevice = RCSPController.getInstance().getUsingDevice();
                                    if (usingDevice != null) {
                                        RCSPController.getInstance().disconnectDevice(usingDevice);
                                    }
                                    DeviceManagerHolder.manager.connectBle(d_2.T(info.getBleMac()));
                                    AppScheduler.INSTANCE.postDelayed(new DelayedTask(scanModel, 3, info), 15000L);
                                } else if (state.getConnectionType() == 1) {
                                    // Type 1 connects through RCSPController with the classic mac,
                                    // first dropping an existing BLE link to the current device.
                                    scanModel.pendingDevice = new Pair<>(mac, failTask);
                                    DeviceManager deviceManager = DeviceManagerHolder.manager;
                                    if (deviceManager.isBleConnected()) {
                                        deviceManager.disconnectBle(d_2.T(deviceManager.getCurrentDeviceInfo().getBleMac()));
                                    }
                                    RCSPController.getInstance().connectDevice(d_2.T(mac));
                                } else {
                                    // Any other connection type goes to the BLE manager with the
                                    // BLE mac.
                                    scanModel.pendingDevice = new Pair<>(info.getBleMac(), failTask);
                                    bleManager.connect(d_2.T(info.getBleMac()));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                FeedbackDeviceInfo feedbackDeviceInfo = (FeedbackDeviceInfo) item;
                ResetObserver resetObserver = (ResetObserver) multiTypeAdapter.data;
                if (resetObserver != null) {
                    // The observer's target is cast to the feedback-device screen, so the adapter
                    // must belong to that screen.
                    Activity activity = (FeedbackDeviceActivity) resetObserver.target;
                    Intent intent = new Intent(activity, FeedbackActivity.class);
                    intent.putExtra("feedback_device_pid_value", feedbackDeviceInfo.getPid());
                    // Result code 2 carries the chosen product id back to the screen that started
                    // this one, and the screen then closes.
                    activity.setResult(2, intent);
                    activity.finish();
                }
                return;
            }
            case 4: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                MessageInfo messageInfo = (MessageInfo) item;
                ResetObserver resetObserver = (ResetObserver) multiTypeAdapter.data;
                if (resetObserver != null) {
                    Context context = (MessageListActivity) resetObserver.target;
                    String title = messageInfo.getTitle();
                    String url = messageInfo.getUrl();
                    // Opens the message's page in the web screen; title and url are passed as
                    // given, including nulls.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
                return;
            }
            case 5: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                ProductInfo productInfo = (ProductInfo) item;
                ProductCateObserver productCateObserver = (ProductCateObserver) multiTypeAdapter.data;
                if (productCateObserver != null) {
                    // The product screen is started through the fragment, which must be attached:
                    // startActivity on a detached fragment throws IllegalStateException.
                    androidx.fragment.app.Fragment fragment = productCateObserver.owner;
                    Context context = fragment.getContext();
                    Intent intent = new Intent(context, ProductActivity.class);
                    intent.putExtra("title", productInfo.getName());
                    intent.putExtra("url", productInfo.getInstructionsPage());
                    // The shop-url extra is filled from the product's desc field, while the url
                    // extra holds its instructions page.
                    intent.putExtra("product_shop_url", productInfo.getDesc());
                    fragment.startActivity(intent);
                }
                return;
            }
            case 6: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                DeviceConnectionState state = (DeviceConnectionState) item;
                // The adapter data must be a DeviceSelectListener, because the callback is cast
                // again to read its mode and activity.
                DeviceSelectCallback itemClickListener = (DeviceSelectCallback) multiTypeAdapter.data;
                if (itemClickListener != null) {
                    DeviceSelectListener deviceSelectListener = (DeviceSelectListener) itemClickListener;
                    // mode comes from the listener, not from this dispatcher's type. Its only
                    // effect is the last argument given to the permission dialog's listener.
                    int mode = deviceSelectListener.type;
                    DeviceSelectActivity activity = deviceSelectListener.activity;
                    // All three modes run the same three checks in the same order, and each failed
                    // check leads to its own prompt. Scanning starts only when every check passes
                    // and no permission is missing. Mode 0 gives the permission dialog a type 0
                    // listener, the other modes a type 1 listener.
                    switch (mode) {
                        default: {
                            if (d_2.n0()) {
                                if (c_2.G(activity)) {
                                    // An empty array means no permission is missing; the scan
                                    // screen then opens for the id of the tapped connection state.
                                    String[] permissions = activity.getMissingPermissions();
                                    if (permissions.length > 0) {
                                        String prompt = activity.getString(R.string.scanning_permission_prompt);
                                        activity.showDialog(prompt, new DeviceSelectDialogListener(activity, permissions, state, 1));
                                    } else {
                                        activity.startScanActivity(state.getId());
                                    }
                                } else {
                                    // c_2.G is tested only after d_2.n0 passes, so when both
                                    // checks fail only showBluetoothDialog appears.
                                    activity.showLocationDialog();
                                }
                            } else {
                                activity.showBluetoothDialog();
                            }
                            break;
                        }
                        case 1: {
                            if (d_2.n0()) {
                                if (c_2.G(activity)) {
                                    String[] permissions = activity.getMissingPermissions();
                                    if (permissions.length > 0) {
                                        String prompt = activity.getString(R.string.scanning_permission_prompt);
                                        activity.showDialog(prompt, new DeviceSelectDialogListener(activity, permissions, state, 1));
                                    } else {
                                        activity.startScanActivity(state.getId());
                                    }
                                } else {
                                    activity.showLocationDialog();
                                }
                            } else {
                                activity.showBluetoothDialog();
                            }
                            break;
                        }
                        case 0: {
                            if (d_2.n0()) {
                                if (c_2.G(activity)) {
                                    String[] permissions = activity.getMissingPermissions();
                                    if (permissions.length > 0) {
                                        String prompt = activity.getString(R.string.scanning_permission_prompt);
                                        activity.showDialog(prompt, new DeviceSelectDialogListener(activity, permissions, state, 0));
                                    } else {
                                        activity.startScanActivity(state.getId());
                                    }
                                } else {
                                    activity.showLocationDialog();
                                }
                            } else {
                                activity.showBluetoothDialog();
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                EqWhiteNoiseAdapter eqWhiteNoiseAdapter = (EqWhiteNoiseAdapter) owner;
                MusicData musicData = (MusicData) item;
                // The adapter's live-data slot holds the list observer; without it the tap is
                // ignored.
                ListObserver listObserver = (ListObserver) eqWhiteNoiseAdapter.liveData;
                if (listObserver != null) {
                    WhiteNoiseFragment whiteNoiseFragment = listObserver.fragment;
                    WhiteNoiseViewModel whiteNoiseViewModel = whiteNoiseFragment.viewModel;
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached.
                    Context context = whiteNoiseFragment.requireActivity();
                    PlayerController playerController = whiteNoiseViewModel.player;
                    ArrayList list = playerController.playlist.getSongs();
                    boolean notEmpty = !list.isEmpty();
                    // found starts true. It is cleared only when the queue is empty or the search
                    // runs past its last song.
                    boolean found = true;
                    // Replace the play list only when the song is not queued yet
                    if (notEmpty) {
                        // The loop advances until a queued song's id equals the tapped id, leaving
                        // found true. Example: with queue ids a and b, a tap on b stops at b and
                        // keeps the queue; a tap on c exhausts the iterator and sets found to
                        // false.
                        Iterator iterator = list.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                found = false;
                                break;
                            }
                        } while (!((SongInfo) iterator.next()).getSongId().equals(musicData.getId()));
                    } else {
                        found = false;
                    }
                    if (!found) {
                        // When the view model has no song list, the queue is left as it is even if
                        // the tapped song is not in it. The player screen opens either way.
                        if (whiteNoiseViewModel.songList != null) {
                            playerController.clearPlaylist();
                            playerController.addSongs(whiteNoiseViewModel.songList);
                        }
                    }
                    Intent intent = new Intent(context, WhiteNoisePlayNewActivity.class);
                    // Only the tapped song's id is put in the intent; the queue is not.
                    intent.putExtra("song_id", musicData.getId());
                    context.startActivity(intent);
                }
                return;
            }
            case 8: {
                OptionPickerDialog optionPickerDialog = (OptionPickerDialog) owner;
                DialogWheelPickerBinding pickerBinding = (DialogWheelPickerBinding) item;
                // The dialog is closed before the listener check, so a confirm always closes it
                // even when no listener is set.
                optionPickerDialog.dismiss();
                KeyFunctionPick pickCallback = optionPickerDialog.listener;
                if (pickCallback != null) {
                    // The wheel position indexes the function list, so that list must hold the
                    // options in wheel order. A position past its end throws
                    // IndexOutOfBoundsException.
                    int currentPosition = ((OptionWheelLayout) pickerBinding.content).getWheelView().getCurrentPosition();
                    String currentItem = (String) ((OptionWheelLayout) pickerBinding.content).getWheelView().getCurrentItem();
                    // The pick callback carries the screen, the function list, the side and the
                    // press type as untyped slots, which are cast back here.
                    KeySettingActivity keySettingActivity = (KeySettingActivity) pickCallback.a;
                    List functions = (List) pickCallback.b;
                    KeySide keySide = (KeySide) pickCallback.c;
                    KeyPressType keyPressType = (KeyPressType) pickCallback.d;
                    KeyFunction keyFunction = (KeyFunction) functions.get(currentPosition);
                    KeySettingModelImpl keySettingModelImpl = keySettingActivity.viewModel.deviceHelper;
                    // The request is sent only for connection type 3. For other types, or with no
                    // current device, the pick is dropped after the dialog has already closed.
                    DeviceConnectionState state = DeviceManagerHolder.manager.getCurrentDeviceType();
                    if (state != null) {
                        if (state.getConnectionType() == 3) {
                            // Map the side and press type to the device's key code
                            KeyEventCommand keyEvent = KeyEventCommand.NONE;
                            // For LEFT or RIGHT, press-type ordinals 1 to 5 give single, double,
                            // triple, four-click or long press. Ordinal 0, a higher ordinal or any
                            // other side leaves NONE. The mapping follows declaration order in
                            // KeyPressType, so reordering that enum changes the codes sent.
                            if (keySide == KeySide.LEFT) {
                                switch (keyPressType.ordinal()) {
                                    default: {
                                        break;
                                    }
                                    case 5: {
                                        keyEvent = KeyEventCommand.LEFT_LONG_PRESS;
                                        break;
                                    }
                                    case 4: {
                                        keyEvent = KeyEventCommand.LEFT_FOUR_CLICK;
                                        break;
                                    }
                                    case 3: {
                                        keyEvent = KeyEventCommand.LEFT_TRIPLE_CLICK;
                                        break;
                                    }
                                    case 2: {
                                        keyEvent = KeyEventCommand.LEFT_DOUBLE_CLICK;
                                        break;
                                    }
                                    case 1: {
                                        keyEvent = KeyEventCommand.LEFT_SINGLE_CLICK;
                                        break;
                                    }
                                }
                            } else if (keySide == KeySide.RIGHT) {
                                switch (keyPressType.ordinal()) {
                                    default: {
                                        break;
                                    }
                                    case 5: {
                                        keyEvent = KeyEventCommand.RIGHT_LONG_PRESS;
                                        break;
                                    }
                                    case 4: {
                                        keyEvent = KeyEventCommand.RIGHT_FOUR_CLICK;
                                        break;
                                    }
                                    case 3: {
                                        keyEvent = KeyEventCommand.RIGHT_TRIPLE_CLICK;
                                        break;
                                    }
                                    case 2: {
                                        keyEvent = KeyEventCommand.RIGHT_DOUBLE_CLICK;
                                        break;
                                    }
                                    case 1: {
                                        keyEvent = KeyEventCommand.RIGHT_SINGLE_CLICK;
                                        break;
                                    }
                                }
                            }
                            // Function ordinals 1 to 8 map to play or pause, previous, next,
                            // volume up, volume down, voice assistant, game mode and spatial
                            // audio. Ordinal 0, a higher one or a null function send NONE.
                            // Example: RIGHT with press ordinal 2 and a function at ordinal 3
                            // becomes RIGHT_DOUBLE_CLICK with NEXT_SONG.
                            KeyFunctionCommand functionCommand = KeyFunctionCommand.NONE;
                            if (keyFunction != null) {
                                switch (keyFunction.ordinal()) {
                                    default: {
                                        break;
                                    }
                                    case 8: {
                                        functionCommand = KeyFunctionCommand.SPATIAL_AUDIO_MODE;
                                        break;
                                    }
                                    case 7: {
                                        functionCommand = KeyFunctionCommand.GAME_MODE;
                                        break;
                                    }
                                    case 6: {
                                        functionCommand = KeyFunctionCommand.VOICE_ASSISTANT;
                                        break;
                                    }
                                    case 5: {
                                        functionCommand = KeyFunctionCommand.DECREASE_VOLUME;
                                        break;
                                    }
                                    case 4: {
                                        functionCommand = KeyFunctionCommand.INCREASE_VOLUME;
                                        break;
                                    }
                                    case 3: {
                                        functionCommand = KeyFunctionCommand.NEXT_SONG;
                                        break;
                                    }
                                    case 2: {
                                        functionCommand = KeyFunctionCommand.PREVIOUS_SONG;
                                        break;
                                    }
                                    case 1: {
                                        functionCommand = KeyFunctionCommand.PLAY_OR_PAUSE;
                                        break;
                                    }
                                }
                            }
                            DefaultDeviceCommManager commManager = keySettingModelImpl.commManager;
                            // Both codes are narrowed to a byte, so a code above 127 wraps to a
                            // negative value; 200, for example, becomes -56.
                            byte keyCode = (byte) keyEvent.code;
                            byte functionCode = (byte) functionCommand.code;
                            KeyRequest keyRequest = new KeyRequest(keyCode, functionCode);
                            // The reply is handled by a SettingsRequestCallback bound to the same
                            // key-setting model that owns the comm manager.
                            SettingsRequestCallback requestCallback = new SettingsRequestCallback(keySettingModelImpl);
                            commManager.sendRequest(keyRequest, requestCallback);
                        }
                    }
                }
                return;
            }
            case 9: {
                DatePickerDialog datePickerDialog = (DatePickerDialog) owner;
                DatePickerBinding datePickerBinding = (DatePickerBinding) item;
                // Dismissed before the listener check, so the dialog closes even when no listener
                // is set.
                datePickerDialog.dismiss();
                AvatarUploadListener datePickedListener = datePickerDialog.listener;
                if (datePickedListener != null) {
                    // The year is read from the datePicker view, while month and day come from
                    // datePicker2.
                    int selectedYear = datePickerBinding.datePicker.getSelectedYear();
                    DateWheelLayout dateWheel = datePickerBinding.datePicker2;
                    int selectedMonth = dateWheel.getSelectedMonth();
                    int selectedDay = dateWheel.getSelectedDay();
                    // Builds month/day/year with no zero padding: month 3, day 7 and year 1990
                    // give 3/7/1990.
                    StringBuilder builder = new StringBuilder();
                    builder.append(selectedMonth);
                    builder.append("/");
                    builder.append(selectedDay);
                    builder.append("/");
                    builder.append(selectedYear);
                    AuthViewModel authViewModel = datePickedListener.activity.viewModel;
                    String date = builder.toString();
                    TextCallback textCallback = new TextCallback(datePickedListener, builder, 23);
                    // The date string goes out through the auth view model's api. The queued call
                    // reports to a UserEditCallback, which is handed the TextCallback built just
                    // above.
                    authViewModel.api.updateDate(date).enqueue(new UserEditCallback(textCallback, date, 2));
                }
                return;
            }
            case 10: {
                EditTextDialog editTextDialog = (EditTextDialog) owner;
                EditDialogBinding editDialogBinding = (EditDialogBinding) item;
                // The text is read before the callback check and passed on unmodified, with no
                // trimming. This branch does not itself dismiss the dialog.
                String text = ((EditText) editDialogBinding.itemLayout).getText().toString();
                EditDialogCallback editDialogCallback = editTextDialog.callback;
                if (editDialogCallback != null) {
                    editDialogCallback.onConfirm(text);
                }
                return;
            }
            case 11: {
                WheelPickerDialog wheelPickerDialog = (WheelPickerDialog) owner;
                DialogWheelPickerBinding pickerBinding = (DialogWheelPickerBinding) item;
                // Dismissed first, like the other picker branches. The listener then receives the
                // selected option's text rather than its position.
                wheelPickerDialog.dismiss();
                OnItemPickedListener onItemPickedListener = wheelPickerDialog.listener;
                if (onItemPickedListener != null) {
                    ((OptionWheelLayout) pickerBinding.content).getWheelView().getCurrentPosition();
                    onItemPickedListener.onResult((String) ((OptionWheelLayout) pickerBinding.content).getWheelView().getCurrentItem());
                }
                return;
            }
            case 12: {
                TimePickerDialog pairingDialog = (TimePickerDialog) owner;
                l_2 timeHolder = (l_2) item;
                // Dismissed before the callback check, so the dialog closes even when no callback
                // is set.
                pairingDialog.dismiss();
                TwoValueCallback twoValueCallback = pairingDialog.callback;
                if (twoValueCallback != null) {
                    int selectedHour = ((TimeWheelLayout) timeHolder.b).getSelectedHour();
                    int selectedMinute = ((TimeWheelLayout) timeHolder.b).getSelectedMinute();
                    ((TimeWheelLayout) timeHolder.b).getSelectedSecond();
                    // The callback receives hour and minute as two ints, for example 7 and 30 for
                    // a pick of 07:30.
                    twoValueCallback.onPicked(selectedHour, selectedMinute);
                }
                return;
            }
        }
        // Types above 12 were the banner library's own item-click handler, merged here; no screen
        // of this app builds a banner, so nothing is left to do for them.
    }
}
