/*
 * Shows the device list screen: setupRecyclerViews creates the adapter, bindListeners attaches
 * click handlers to views and adapter callbacks, and initViewModel observes the activity-shared
 * ConnectionController's device LiveData. Each resume refreshes the device list through the
 * controller's event router and redraws the unread-message badge from the session's user info. The
 * resumed flag, kept by onPause and onResume, lets ConnectTimeoutTask decide whether to show its
 * failure message. progressDialog and tipDialog are single instances reused for every prompt.
 */
package app.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceEventRouter;
import app.dialog.CommonDialog;
import app.dialog.LoadingDialog;
import app.media.MediaActionCallback;
import app.viewmodel.ViewModelHolder;
import app.viewmodel.ConnectionController;

import app.base.BaseFragment;

import com.doqaus.audio.R;
import com.alrino.audio.data.response.UserInfo;

import databinding.FragmentDeviceListBinding;

import app.dispatch.DispatchCallback;

import app.util.Logger;

import androidx.lifecycle.ViewModelProvider;

import ui.adapter.DeviceListAdapter;

import app.session.UserSession;

/**
 * 设备列表页面
 */
public class DeviceListFragment extends BaseFragment<FragmentDeviceListBinding> {
    public static final int DEFAULT_KEY;

    public ConnectionController viewModel;
    public DeviceListAdapter adapter;
    /**
     * One instance is reused for every connection wait; callers check isAdded before dismissing
     * it.
     */
    public final LoadingDialog progressDialog = new LoadingDialog();
    /**
     * One dialog serves both the Bluetooth and location prompts; each show method skips a request
     * while the dialog is added, so a second prompt is dropped rather than queued.
     */
    public final CommonDialog tipDialog = new CommonDialog();
    /**
     * False until the first onResume and after every onPause.
     */
    public boolean resumed = false;

    static {
        DEFAULT_KEY = 0;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.debug(tag, "onPause");
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume");
        resumed = true;

        // 刷新设备列表
        ConnectionController controller = viewModel;
        // Throws NullPointerException if initViewModel has not yet assigned viewModel.
        controller.getClass();
        ViewModelHolder callback = new ViewModelHolder(controller);
        DeviceEventRouter eventRouter = controller.rcspCallback;
        // The router's viewModel is pointed at a fresh holder for this controller before the
        // refresh, so each resume replaces the holder set by the previous one.
        eventRouter.viewModel = callback;
        eventRouter.refreshDeviceList();

        // 更新未读消息数
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        if (userInfo != null) {
            // A count that is not an integer makes parseInt throw. Example: "150" gives 150 and
            // shows "99+", "0" or a negative hides the badge, and "7" shows the text "7".
            int unreadCount = Integer.parseInt(userInfo.getUnreadCount());
            if (unreadCount > 99) {
                binding.tvMessageCount.setText("99+");
                binding.tvMessageCount.setVisibility(View.VISIBLE);
            } else if (unreadCount <= 0) {
                binding.tvMessageCount.setVisibility(View.GONE);
            } else {
                binding.tvMessageCount.setText(userInfo.getUnreadCount());
                binding.tvMessageCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container; the chain below then requires each listed
        // child in a fixed order.
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        // id always holds the view being checked, so when a u call returns null the exception
        // below names that view's resource.
        int id = R.id.cl_message;
        ConstraintLayout clMessage = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_message);
        if (clMessage != null) {
            id = R.id.cl_no_device;
            ConstraintLayout clNoDevice = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_no_device);
            if (clNoDevice != null) {
                id = R.id.cl_title_bar;
                // The title bar, imageView, iv_message, tv_no_device and tv_title are only
                // required to exist and are not passed into the binding.
                if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_title_bar) != null) {
                    id = R.id.imageView;
                    if ((ImageView) com.bumptech.glide.c_2.u(view, R.id.imageView) != null) {
                        id = R.id.iv_message;
                        if ((ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_message) != null) {
                            id = R.id.rv_device_list;
                            RecyclerView rvDeviceList = (RecyclerView) com.bumptech.glide.c_2.u(view,
                                    R.id.rv_device_list);
                            if (rvDeviceList != null) {
                                id = R.id.tv_add_device;
                                TextView tvAddDevice = (TextView) com.bumptech.glide.c_2.u(view,
                                        R.id.tv_add_device);
                                if (tvAddDevice != null) {
                                    id = R.id.tv_message_count;
                                    TextView tvMessageCount = (TextView) com.bumptech.glide.c_2.u(view,
                                            R.id.tv_message_count);
                                    if (tvMessageCount != null) {
                                        id = R.id.tv_no_device;
                                        if ((TextView) com.bumptech.glide.c_2.u(view,
                                                R.id.tv_no_device) != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) com.bumptech.glide.c_2.u(view,
                                                    R.id.tv_title) != null) {
                                                // Reached only when all ten u calls return non-null;
                                                // the inflated root must itself be a
                                                // ConstraintLayout for this cast.
                                                return new FragmentDeviceListBinding((ConstraintLayout) view,
                                                        clMessage, clNoDevice, rvDeviceList, tvAddDevice,
                                                        tvMessageCount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout without tv_title fails with that resource's name in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel(){
        // Scoping the provider to the activity lets fragments of the same activity share one
        // ConnectionController.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = (ConnectionController) viewModelProvider.get(ConnectionController.class);

        // 观察事件
        if (viewModel.deviceLiveData == null) {
            // Created lazily so observing never hits null; an instance created earlier by another
            // component is kept.
            viewModel.deviceLiveData = new MutableLiveData();
        }
        // The observer is bound to this fragment's lifecycle, so events are delivered only while
        // it is at least started.
        viewModel.deviceLiveData.observe(this, new DeviceEventObserver(this, 0));
    }

    @Override
    public final void bindListeners(){
        // Action 0 runs the Bluetooth and location checks before opening device selection.
        binding.tvAddDevice.setOnClickListener(new DeviceListClickListener(this, 0)); // 添加设备

        // 设备列表点击回调
        adapter.deleteListener = new DeviceEventObserver(this, 1);
        // Requires setupRecyclerViews to have run first, otherwise adapter is null here.
        adapter.itemClickListener = new DeviceEventObserver(this, 2);
        adapter.addListener = new DeviceEventObserver(this, 3);
        adapter.connectListener = new DeviceEventObserver(this, 4);

        binding.clMessage.setOnClickListener(new DeviceListClickListener(this, 1)); // 消息列表
    }

    @Override
    public final void setupRecyclerViews(){
        // 设置 RecyclerView
        adapter = new DeviceListAdapter();
        binding.rvDeviceList.setAdapter(adapter);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Tells RecyclerView that item changes do not alter its own size, so adapter updates need
        // not relayout the list view itself.
        binding.rvDeviceList.setHasFixedSize(true);
    }

    // ========== 蓝牙/位置检查 ==========

    public final void showOpenBluetoothDialog() {
        // Skipped while tipDialog is showing either prompt, so repeated taps do not stack dialogs.
        if (!tipDialog.isAdded()) {
            // Every field is set again because the same dialog also carries the location prompt,
            // whose title, message and callback would otherwise remain.
            tipDialog.iconRes = 0;
            tipDialog.showCancel = true;
            tipDialog.title = getString(R.string.please_open_bluetooth);
            tipDialog.message = getString(R.string.open_bluetooth_tip);
            tipDialog.callback = new MediaActionCallback(16, this);
            tipDialog.show(getChildFragmentManager(), tag);
        }
    }

    public final void showOpenLocationDialog() {
        if (!tipDialog.isAdded()) {
            tipDialog.iconRes = 0;
            tipDialog.showCancel = true;
            tipDialog.title = getString(R.string.location_disable);
            tipDialog.message = getString(R.string.location_open_tip);
            // The callback object is replaced on each show, so the confirm handler matches the
            // prompt currently displayed.
            tipDialog.callback = new DispatchCallback(15, this);
            tipDialog.show(getChildFragmentManager(), tag);
        }
    }
}
