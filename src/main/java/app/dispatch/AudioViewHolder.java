package app.dispatch;

import android.view.View;
import android.widget.TextView;

import app.config.SelectionConfig;
import app.format.DurationFormatter;
import app.style.StyleProvider;

import com.doqaus.audio.R;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * viewType 0 shows a fixed placeholder instead of loading an image. Both types show the formatted
 * j in tv_duration.
 */
public final class AudioViewHolder extends BaseGridViewHolder {
    public final int viewType;
    public final TextView durationView;

    public AudioViewHolder(View view, SelectionConfig config, int viewType) {
        super(view, config);
        this.viewType = viewType;
        this.durationView = (TextView) view.findViewById(R.id.tv_duration);
        // The getClass call has no use except that it throws NullPointerException if getInstance
        // returns null.
        StyleProvider.getInstance().getClass();
    }

    @Override
    public final void setImage(String str) {
        switch (this.viewType) {
            case 0:
                this.imageView.setImageResource(R.drawable.ps_audio_placeholder);
                return;
            default:
                super.setImage(str);
                return;
        }
    }

    @Override
    public final void setMedia(LocalMedia localMedia, int position) {
        // Both branches do the same thing; only setImage depends on viewType.
        switch (this.viewType) {
            case 0:
                super.setMedia(localMedia, position);
                this.durationView.setText(DurationFormatter.format(localMedia.j));
                return;
            default:
                super.setMedia(localMedia, position);
                this.durationView.setText(DurationFormatter.format(localMedia.j));
                return;
        }
    }
}
