/*
 * Serves FeedbackActivity in two roles. onActivityResult receives the device chosen on the device
 * picker screen and shows its image and name, and also sets the feedback type the activity later
 * submits. onStartCompress is the image compression hook used by the picture selector: it shrinks
 * picked images with Luban and passes results to the listener through a ConnectionManager with
 * mode 22.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.doqaus.audio.R;
import com.alrino.audio.ui.FeedbackActivity;
import top.zibin.luban.Luban;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import app.media.loader.ConnectionManager;
import app.model.DeviceConnectionState;
import com.luck.picture.lib.engine.CompressFileEngine;

import java.util.ArrayList;

public final class FeedbackActivityResultCallback implements ActivityResultCallback, CompressFileEngine {

    public final FeedbackActivity activity;

    public FeedbackActivityResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult result2 = (ActivityResult) result;

        Intent data = result2.getData();

        // Only result code 2 with data counts as a selection; cancelled or other results leave the
        // current device unchanged.
        if (data != null && result2.getResultCode() == 2) {
            // A missing extra reads as 0, so it is treated like the "other" device.
            int deviceType = data.getIntExtra("feedback_device_pid_value", 0);

            // 0 means no specific device and sets feedback type "1"; every real device, including
            // the fixed -1 entry, sets "2".
            if (deviceType == 0) {
                activity.binding.ivFeedbackDevice.setImageResource(R.drawable.ic_other_device);
                activity.binding.tvFeedbackDevice.setText(R.string.other);
                activity.feedbackType = "1";
            } else if (deviceType == -1) {
                activity.binding.ivFeedbackDevice.setImageResource(R.drawable.image_product_handy_1);
                activity.binding.tvFeedbackDevice.setText("EXAMPLE SPEAKER X");
                activity.feedbackType = "2";
            } else {
                // Any other value is a product id resolved through DeviceConnectionState.fromPid
                // to get its image and name.
                DeviceConnectionState deviceState = DeviceConnectionState.fromPid(deviceType);
                activity.binding.ivFeedbackDevice.setImageResource(deviceState.getImageResId());
                activity.binding.tvFeedbackDevice.setText(deviceState.getName());
                activity.feedbackType = "2";
            }
        }
    }

    @Override
    public void onStartCompress(Context context,
                                ArrayList imagePaths,
                                OnKeyValueResultCallbackListener pathCallback) {
        Luban.Builder imagePickerBuilder = Luban.with(context);
        imagePickerBuilder.load(imagePaths);
        // Luban leaves images below 100 KB uncompressed.
        imagePickerBuilder.ignoreBy(100);
        imagePickerBuilder.setCompressListener(new ConnectionManager(activity, pathCallback, 22));
        imagePickerBuilder.launch();
    }
}
