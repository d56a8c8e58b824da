// Stands in for PictureSelector's preview save-result callback (an anonymous OnCallbackListener in PictureSelectorPreviewFragment), reached as kind 26 of a merged callback class.
package picker;

import android.text.TextUtils;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;

import app.media.loader.AlarmPreferences;

public final class PickerCallback implements OnCallbackListener<String> {
    public final int kind;
    public final Object target;

    public PickerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // target is the kind-18 holder: first the saved media, second the preview fragment.
    @Override
    public void onCall(String savedPath) {
        AlarmPreferences holder = (AlarmPreferences) target;
        LocalMedia media = (LocalMedia) holder.first;
        PictureSelectorPreviewFragment fragment = (PictureSelectorPreviewFragment) holder.second;
        fragment.dismissLoading();
        if (TextUtils.isEmpty(savedPath)) {
            String mime = media.getMimeType();
            int message = PictureMimeType.isHasAudio(mime) ? R.string.ps_save_audio_error
                    : PictureMimeType.isHasVideo(mime) ? R.string.ps_save_video_error : R.string.ps_save_image_error;
            ToastUtils.showToast(fragment.getContext(), fragment.getString(message));
            return;
        }
        new PictureMediaScannerConnection(fragment.getActivity(), savedPath);
        ToastUtils.showToast(fragment.getContext(), fragment.getString(R.string.ps_save_success) + "\n" + savedPath);
    }
}
