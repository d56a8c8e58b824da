/*
 * Sets up shared state once per process. It applies the saved language, restores the login
 * session, starts the RCSP controller, and sends Bluetooth broadcasts and A2DP/headset profile
 * proxies to the one BluetoothManagerHolder instance. Only the main process gets the music
 * service, and the SDK bootstrap runs after that. MusicController.app is set before it is read for
 * the process check and for binding.
 */
package com.alrino.audio

import android.app.ActivityManager
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.os.Process
import androidx.work.Configuration
import app.bluetooth2.ManagerHolderB
import app.bluetooth2.BluetoothManagerHolder
import bluetooth.BluetoothResources
import app.bluetooth2.BtConnectionManager
import com.jieli.bluetooth.bean.BluetoothOption
import com.jieli.bluetooth.impl.rcsp.RCSPController
import util.StringUtils
import config.DeviceConfig
import image.ImageLoader
import app.core.MusicController
import app.session.UserSession
import sdk.SdkBootstrap
import settings.AppContextProvider
import settings.PreferenceSettings

/**
 * 全局 Application。
 * - 注册全局 Activity 生命周期回调
 * - 初始化 RCSPController
 * - 注册蓝牙状态广播及 A2DP / HEADSET 代理
 * - 仅在主进程中初始化并绑定音乐服务
 */
class App : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        StringUtils.appContext = this
        // The language picked in the app; nothing changes while it follows the system
        val language = com.bumptech.glide.d_2.b0()
        // An empty language code leaves the locale as it is, and only a non-empty one is applied
        // together with its country.
        if (language.language.isNotEmpty()) com.bumptech.glide.d_2.j(this, language.language, language.country)
        // 登录状态：读回上次保存的 token 与访客模式
        UserSession.INSTANCE.restore(this)

        // 全局 Activity 生命周期回调（静态实例）
        registerActivityLifecycleCallbacks(ManagerHolderB.INSTANCE)

        // RCSP 协议控制器初始化
        if (!RCSPController.isInit()) {
            // The isInit guard stops a second init in the same process. The options set priority 1
            // and turn on device authentication.
            RCSPController.init(
                this,
                BluetoothOption.createDefaultOption()
                    .setPriority(1)
                    .setUseDeviceAuth(true)
            )
            RCSPController.getInstance()
        }

        val result = BtConnectionManager.connectedDevices
        val manager = BluetoothManagerHolder.INSTANCE

        // 蓝牙开关、连接状态及设备发现广播
        val filter = IntentFilter()
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        filter.addAction("android.bluetooth.device.action.FOUND")
        // All seven actions go to one receiver, so that receiver has to tell them apart by the
        // intent action.
        registerReceiver(manager.receiver, filter)
        // getDefaultAdapter returns null on devices without Bluetooth; the proxies are then skipped.
        BluetoothAdapter.getDefaultAdapter()?.getProfileProxy(this, manager.a2dpListener, BluetoothProfile.A2DP)
        BluetoothAdapter.getDefaultAdapter()?.getProfileProxy(this, manager.headsetListener, BluetoothProfile.HEADSET)

        // 音乐服务
        MusicController.app = this
        // The elvis throw only satisfies the nullable type of the field set on the line above.
        val context: Context = MusicController.app ?: throw NullPointerException("context is null")
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        // 当前进程名与包名一致即为主进程
        var isMainProcess = false
        // If the list is null, the flag stays false and the music service is not bound. For
        // example, a process named "com.alrino.audio:player" does not equal the package
        // "com.alrino.audio", so it counts as secondary.
        if (runningAppProcesses != null) {
            for (info in runningAppProcesses) {
                if (info.pid == Process.myPid()) {
                    isMainProcess = context.packageName == info.processName
                    break
                }
            }
        }
        if (isMainProcess) {
            MusicController.app!!.registerActivityLifecycleCallbacks(MusicController.activityLifecycleCallbacks)
            // An existing context is kept, and only a missing one is filled in.
            if (AppContextProvider.context == null) {
                AppContextProvider.context = MusicController.app
            }
            PreferenceSettings.isPlaying = false
            // The same ImageLoader instance becomes the music callback and gets a fresh
            // DeviceConfig, both before bindMusicService is called.
            val connectionManager = ImageLoader(MusicController.app)
            MusicController.musicCallback = connectionManager
            connectionManager.config = DeviceConfig()
            MusicController.bindMusicService()
        }
        // Runs in every process, not only the main one.
        SdkBootstrap.getInstance().init(this)
    }

    // WorkManager (the white-noise sleep timer) starts on first use with its default settings.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on real devices this
        // release does not run.
        super.onTerminate()
        // 释放
        BluetoothResources.release()
    }

    companion object {
        /**
         * JvmField exposes enabled to Java as a plain static field, with no getter or setter.
         */
        @JvmField
        var enabled = true
    }
}
