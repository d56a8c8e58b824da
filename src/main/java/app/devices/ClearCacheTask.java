/*
 * Clears the app cache in two runs of the same class: step 0 deletes the internal cache directory,
 * and the external one when storage is mounted, then posts a step 1 instance to AppScheduler; step
 * 1 refreshes the cache-size text on the MineFragment held by the callback and shows a success
 * message.
 */
package app.devices;

import android.content.Context;
import android.os.Environment;

import com.doqaus.audio.R;

import util.StringUtils;

import app.scheduler.AppScheduler;

import app.device.MultiActionCallback;

public final class ClearCacheTask implements Runnable {
    public final int step;
	
	public final MultiActionCallback fragment;

    public ClearCacheTask(MultiActionCallback fragment, int step){
        this.step = step; 
		this.fragment = fragment;
    }

	@Override
	public final void run() {
        int currentStep = step;
        MultiActionCallback callback = this.fragment; 

        if (currentStep == 0) {
            // Throws NullPointerException here if the callback is null, before any file is
            // deleted.
            callback.getClass(); 
            Context context = StringUtils.appContext;
            StringUtils.deleteDir(context.getCacheDir());
            if (Environment.getExternalStorageState().equals("mounted")) {
                StringUtils.deleteDir(context.getExternalCacheDir());
            }
            AppScheduler.instance.post(new ClearCacheTask(callback, 1));
        } else {
             // Step 1 needs the callback's target to be a MineFragment; any other type fails this
             // cast.
             MineFragment instance = (MineFragment) callback.target;

                instance.binding.tvClearCache.setText(instance.getCacheSize());
                com.bumptech.glide.d_2.K0(instance.requireContext(), instance.getString(R.string.clear_cache_success));
        }
    }
}
