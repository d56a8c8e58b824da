/*
 * Firmware upgrade screen: it builds its view binding, shows the current device's image and name,
 * and in initData sets up the shared upgrader, the log writer, the Bluetooth client and the state
 * receiver before it observes four LiveData streams from ContentViewModel. The observers and click
 * listeners are small objects that get this activity and an index. Process-wide state lives in
 * static fields on FirmwareUpgrader, LogWriter, MediaActionCallback and BluetoothClient, so
 * setting them here affects every later user. initData calls checkConnection only after all four
 * observers are attached, so whatever the check posts has a listener to reach.
 */
package com.alrino.audio.ui;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.listener.BackPressCallback;
import androidx.lifecycle.MutableLiveData;

import app.bluetooth.FirmwareUpgrader;
import app.bluetooth.SessionHolder;

import bluetooth.BluetoothClient;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.dornerex.sdk.spp.BtStateReceiver;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.base.BaseActivity;

import app.databinding.FirmwareUpgradeBinding;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import app.dialog.CommonDialog;
import app.dialog.CommonDialogCallback;
import app.dialog.LoadingDialog;

import java.io.File;
import java.util.HashMap;

import androidx.viewbinding.ViewBinding;

import app.ui.listener.FirmwareUpgradeClickListener;
import app.ui.listener.FirmwareUpgradeObserver;

import app.log.LogWriter;

import app.util.Logger;

import app.media.MediaActionCallback;

import androidx.lifecycle.ViewModelProvider;

import app.core2.DebugLog;

import app.scheduler.AppScheduler;
import app.viewmodel.ContentObserver;
import app.viewmodel.ContentViewModel;

public class FirmwareUpgradeActivity extends BaseActivity<FirmwareUpgradeBinding> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * One dialog instance is reused for every result. showResultDialog returns early while it is
     * already added, so a second result that arrives at the same time is dropped rather than
     * stacked.
     */
    public final CommonDialog resultDialog = new CommonDialog();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes and
     * its LiveData fields may already be set when initData runs again. The null checks in initData
     * depend on this.
     */
    public ContentViewModel viewModel;
    public boolean ready = false;

    /**
     * Inflates the layout with no parent and checks the required views in a fixed order. id is
     * updated before each check, so when a check fails the exception names that view. Views that
     * are only checked and not kept, such as the title bar and the precaution texts, must still
     * exist or the screen fails to open. Adding a view to the binding means adding one more nested
     * check and constructor argument.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_firmware_upgrade, null, false);
        int id = R.id.cl_title_bar;
        if (c_2.u(view, R.id.cl_title_bar) != null) {
            id = R.id.cl_upgrade_tip;
            ConstraintLayout clUpgradeTip = (ConstraintLayout) c_2.u(view, R.id.cl_upgrade_tip);
            if (clUpgradeTip != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_device_image;
                    ImageView ivDeviceImage = (ImageView) c_2.u(view, R.id.iv_device_image);
                    if (ivDeviceImage != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) c_2.u(view, R.id.progress_bar);
                        if (progressBar != null) {
                            id = R.id.tv_current_version;
                            TextView tvCurrentVersion = (TextView) c_2.u(view, R.id.tv_current_version);
                            if (tvCurrentVersion != null) {
                                id = R.id.tv_device_name;
                                TextView tvDeviceName = (TextView) c_2.u(view, R.id.tv_device_name);
                                if (tvDeviceName != null) {
                                    id = R.id.tv_precautions_1;
                                    if (c_2.u(view, R.id.tv_precautions_1) != null) {
                                        id = R.id.tv_precautions_2;
                                        if (c_2.u(view, R.id.tv_precautions_2) != null) {
                                            id = R.id.tv_precautions_3;
                                            if (c_2.u(view, R.id.tv_precautions_3) != null) {
                                                id = R.id.tv_precautions_4;
                                                if (c_2.u(view, R.id.tv_precautions_4) != null) {
                                                    id = R.id.tv_precautions_5;
                                                    if (c_2.u(view, R.id.tv_precautions_5) != null) {
                                                        id = R.id.tv_precautions_6;
                                                        if (c_2.u(view, R.id.tv_precautions_6) != null) {
                                                            id = R.id.tv_precautions_title;
                                                            if (c_2.u(view, R.id.tv_precautions_title) != null) {
                                                                id = R.id.tv_title;
                                                                if (c_2.u(view, R.id.tv_title) != null) {
                                                                    id = R.id.tv_updated_content;
                                                                    TextView tvUpdatedContent = (TextView) c_2.u(view, R.id.tv_updated_content);
                                                                    if (tvUpdatedContent != null) {
                                                                        id = R.id.tv_updated_content_title;
                                                                        if (c_2.u(view, R.id.tv_updated_content_title) != null) {
                                                                            id = R.id.tv_upgrade_failed;
                                                                            TextView tvUpgradeFailed = (TextView) c_2.u(view, R.id.tv_upgrade_failed);
                                                                            if (tvUpgradeFailed != null) {
                                                                                id = R.id.tv_upgrade_state;
                                                                                TextView tvUpgradeState = (TextView) c_2.u(view, R.id.tv_upgrade_state);
                                                                                if (tvUpgradeState != null) {
                                                                                    id = R.id.tv_upgradeable_version;
                                                                                    TextView tvUpgradeableVersion = (TextView) c_2.u(view, R.id.tv_upgradeable_version);
                                                                                    if (tvUpgradeableVersion != null) {
                                                                                        return new FirmwareUpgradeBinding((ConstraintLayout) view, clUpgradeTip,
                                                                                                ivBack, ivDeviceImage, progressBar, tvCurrentVersion, tvDeviceName,
                                                                                                tvUpdatedContent, tvUpgradeFailed, tvUpgradeState, tvUpgradeableVersion);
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
        // Reached only when a check fails, and id then holds the failing view's id. For example,
        // if iv_back is null, id is R.id.iv_back and the message ends with that view's resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The keep-screen-on flag belongs to this window, so it lasts only while this activity's
     * window is shown. If there is no current device, the image and name keep their layout
     * defaults.
     */
    @Override
    public final void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reading the map makes sure DeviceManager is initialized first
        HashMap devices = DeviceManager.devices;
        DeviceInfo currentDeviceInfo = DeviceManagerHolder.manager.getCurrentDeviceInfo();
        if (currentDeviceInfo != null) {
            binding.ivDeviceImage.setImageResource(currentDeviceInfo.getImageResId());
            binding.tvDeviceName.setText(currentDeviceInfo.getDeviceName());
        }
    }

    /**
     * Order matters here. FirmwareUpgrader.context is set first because the log-path fallback, the
     * log writer setup and the Bluetooth adapter lookup below all read it.
     */
    @Override
    public final void initData() {
        FirmwareUpgrader fu = FirmwareUpgrader.instance;

        FirmwareUpgrader.context = this;

        // Prefers app-specific external storage. getExternalFilesDir returns null when that
        // storage is unavailable, and then the internal files directory is used instead. The final
        // path is the hl_log entry under the chosen directory.
        File external = this.getExternalFilesDir(null);
        String logPath = external == null ? FirmwareUpgrader.context.getFilesDir().getAbsolutePath() : external.getAbsolutePath();
        logPath = DebugLog.join(DebugLog.ensureDirectory(logPath), File.separator, "hl_log");

        // Start the log writer thread for the log directory
        Context context = FirmwareUpgrader.context;
        String writerTag = LogWriter.tag;
        LogWriter writer;
        // Lazy singleton creation under the class lock, so two callers can't each create a writer.
        synchronized (LogWriter.class) {
            if (LogWriter.instance == null) {
                LogWriter.instance = new LogWriter();
            }
            writer = LogWriter.instance;
        }
        // The current level is read and written back unchanged while the context and path are
        // replaced. Only the application context is stored, so the writer does not keep this
        // activity alive.
        int level = writer.level;
        writer.context = context.getApplicationContext();
        writer.logPath = logPath;
        writer.level = level;
        // The writer's thread is created once and started only when it is not already alive.
        if (writer.thread == null) {
            writer.thread = new Thread(writer);
        }
        if (!writer.thread.isAlive()) {
            writer.thread.start();
        }

        // The callback is created on first use with the argument 2 and reused after that. Its log
        // path is replaced only when logPath is non-empty.
        if (MediaActionCallback.instance == null) {
            MediaActionCallback.instance = new MediaActionCallback(2);
        }
        MediaActionCallback mediaCallback = MediaActionCallback.instance;
        if (!TextUtils.isEmpty(logPath)) {
            mediaCallback.logPath = logPath;
        }

        // Print the log path and queue it for the log file
        String message = "init sj_log logPath:" + logPath;
        if (!TextUtils.isEmpty(message)) {
            Logger.log(className, message);
            String logTag = className;
            String formatted = message;
            // The line is queued only when the writer already has a context, which the setup above
            // gives it. Without a context the message goes to Logger alone.
            if (!TextUtils.isEmpty(logPath) && !TextUtils.isEmpty(formatted)) {
                LogWriter queueWriter;
                synchronized (LogWriter.class) {
                    if (LogWriter.instance == null) {
                        LogWriter.instance = new LogWriter();
                    }
                    queueWriter = LogWriter.instance;
                }
                // The entry is the pair of log path and formatted line. It is added while holding
                // both the writer's monitor and its lock, and the condition is then signalled so a
                // thread waiting on it wakes to take the entry.
                synchronized (queueWriter) {
                    if (queueWriter.context != null && (!TextUtils.isEmpty(logPath) && !TextUtils.isEmpty(formatted))) {
                        if (queueWriter.thread == null) {
                            queueWriter.thread = new Thread(queueWriter);
                        }
                        if (!queueWriter.thread.isAlive()) {
                            queueWriter.thread.start();
                        }
                        queueWriter.lock.lock();
                        queueWriter.queue.add(new String[]{logPath, LogWriter.format(logTag, formatted)});
                        queueWriter.condition.signal();
                        queueWriter.lock.unlock();
                    }
                }
            }
        }

        // The upgrader becomes BluetoothClient's static callback and keeps the client as its
        // manager.
        BluetoothClient client = BluetoothClient.INSTANCE;
        BluetoothClient.callback = fu;
        fu.manager = client;
        BluetoothClient.callback = fu;

        // The receiver gets this activity and a holder wrapping the upgrader. The adapter comes
        // from the system BluetoothManager through the context set above.
        FirmwareUpgrader.stateReceiver = new BtStateReceiver(this, new SessionHolder(fu));
        FirmwareUpgrader.bluetoothAdapter = ((BluetoothManager) FirmwareUpgrader.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        viewModel = (ContentViewModel) new ViewModelProvider(this).get(ContentViewModel.class);

        // Each LiveData is created once per view model, together with its repository listener. A
        // recreated activity therefore observes the existing data again without registering a
        // second repository listener.
        if (viewModel.productLiveData == null) {
            viewModel.productLiveData = new MutableLiveData();
            viewModel.repository.setProgressListener(new ContentObserver(viewModel, 1));
        }
        // Observer indexes 0–3 choose the handler: 0 for the update notes, 1 for the device version,
        // 2 for the server version, and 3 for the connection state.
        viewModel.productLiveData.observe(this, new FirmwareUpgradeObserver(this, 0));

        if (viewModel.titleLiveData == null) {
            viewModel.titleLiveData = new MutableLiveData();
            viewModel.repository.setVersionListener(new ContentObserver(viewModel, 0));
        }
        viewModel.titleLiveData.observe(this, new FirmwareUpgradeObserver(this, 1));

        // Unlike the other three streams, this one comes from a getter, and no repository listener
        // is set up here.
        viewModel.getCodeLiveData().observe(this, new FirmwareUpgradeObserver(this, 2));

        if (viewModel.enabledLiveData == null) {
            viewModel.enabledLiveData = new MutableLiveData();
            viewModel.repository.setConnectionListener(new ContentObserver(viewModel, 2));
        }
        viewModel.enabledLiveData.observe(this, new FirmwareUpgradeObserver(this, 3));

        // Runs last, after all four observers are attached.
        viewModel.repository.checkConnection();
    }

    /**
     * The back arrow (index 0) and the upgrade state text (index 1) each get their own click
     * handler. The back-press callback is added without a lifecycle owner, so it stays registered
     * until it is removed.
     */
    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new FirmwareUpgradeClickListener(this, 0));

        binding.tvUpgradeState.setOnClickListener(new FirmwareUpgradeClickListener(this, 1));

        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, 4, true));
    }

    /**
     * Configures the shared dialog for a result: an OK button only, no cancel button, not
     * cancelable, and the given listener as its callback.
     */
    public final void showResultDialog(String title, String body, CommonDialogCallback listener) {
        if (resultDialog.isAdded())
            return;
        // Showing a fragment dialog while not resumed would fail, so the request is handed to a
        // delayed retry instead.
        if (!this.resumed) {
            // Retries once a second until the activity is resumed, and stops once it is destroyed.
            // For example, a result that arrives while the activity is paused appears within about
            // a second after it resumes, unless the dialog is already showing by then.
            AppScheduler.INSTANCE.postDelayed(() -> { if (!isDestroyed()) showResultDialog(title, body, listener); }, 1000L);
            return;
        }
        resultDialog.title = title;
        resultDialog.message = body;
        resultDialog.callback = listener;
        resultDialog.showOk = true;
        resultDialog.showCancel = false;
        resultDialog.cancelable = false;
        resultDialog.show(getSupportFragmentManager(), this.className);
    }

    /**
     * Two states. When canUpgrade is true, both versions are shown, the tip is visible, the button
     * can be clicked and the bar is set to 100. Otherwise the second line shows the latest-version
     * text, the tip is hidden but still takes its space (INVISIBLE), the button can't be clicked
     * and the bar is set to 0. The button reads upgrade_now in both states.
     */
    public final void updateVersionView(String currentVersion, String latestVersion, boolean canUpgrade) {
        Logger.log(this.className, "currentVersion == " + currentVersion);
        Logger.log(this.className, "cloudVersion == " + latestVersion);

        if (canUpgrade) {
            binding.tvCurrentVersion.setText(getString(R.string.firmware_version, currentVersion));
            binding.tvUpgradeableVersion.setText(getString(R.string.available_version, latestVersion));
            binding.tvUpgradeState.setText(R.string.upgrade_now);
            binding.clUpgradeTip.setVisibility(View.VISIBLE);
            binding.tvUpgradeState.setClickable(true);
            binding.progressBar.setProgress(100);
        } else {
            binding.tvCurrentVersion.setText(getString(R.string.firmware_version, currentVersion));
            binding.tvUpgradeableVersion.setText(R.string.latest_firmware_version);
            binding.tvUpgradeState.setText(R.string.upgrade_now);
            binding.clUpgradeTip.setVisibility(View.INVISIBLE);
            binding.tvUpgradeState.setClickable(false);
            binding.progressBar.setProgress(0);
        }
    }

}
