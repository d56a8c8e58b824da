// Stands in for PictureSelector's PreviewImageHolder as a MediaViewHolder (not in the first commit): the image preview page: loads the picture through the configured image engine; a tap hands back.
package app.dispatch;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

public class PreviewImageHolder extends MediaViewHolder {

    public PreviewImageHolder(View view) {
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
