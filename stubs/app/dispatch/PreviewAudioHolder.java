// Stands in for PictureSelector's PreviewAudioHolder as a MediaViewHolder (not in the first commit): the audio preview page: shows the audio item's cover through the configured image engine; a tap hands back.
package app.dispatch;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

public class PreviewAudioHolder extends MediaViewHolder {

    public PreviewAudioHolder(View view) {
        super(view);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
        previewImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackPressed();
            }
        });
    }

    @Override
    public void loadMedia(LocalMedia localMedia) {
        if (config != null && config.imageEngine != null) {
            config.imageEngine.loadImage(itemView.getContext(), localMedia.getAvailablePath(), previewImage);
        }
    }
}
