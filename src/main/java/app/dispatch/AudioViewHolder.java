/*
 * Grid cell holder for audio items in the picker, built on the picker library's media holder. It
 * shows each item's duration in a text view and, for view type 0, swaps the cover for a fixed
 * audio placeholder. bindData lets the base class bind first and then sets the duration text.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import com.doqaus.audio.R;
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

public final class AudioViewHolder extends BaseRecyclerMediaHolder {
    public final int viewType;
    public final TextView durationView;

    public AudioViewHolder(View view, SelectorConfig config, int viewType) {
        super(view, config);
        this.viewType = viewType;
        // The inflated layout must contain a TextView with id tv_duration, or bindData fails on a
        // null view.
        this.durationView = (TextView) view.findViewById(R.id.tv_duration);
        SelectorProviders.getInstance().getClass();
    }

    @Override
    protected final void loadCover(String str) {
        switch (this.viewType) {
            case 0:
                // Type 0 never loads the path in str; any other type defers to the base cover
                // loading.
                this.ivPicture.setImageResource(R.drawable.ps_audio_placeholder);
                return;
            default:
                super.loadCover(str);
                return;
        }
    }

    @Override
    public final void bindData(LocalMedia localMedia, int position) {
        // Both branches do the same thing; only loadCover depends on viewType.
        switch (this.viewType) {
            case 0:
                super.bindData(localMedia, position);
                // Set after the base binding, so nothing the base class does to the view during
                // bindData can replace this text.
                this.durationView.setText(DateUtils.formatDurationTime(localMedia.getDuration()));
                return;
            default:
                super.bindData(localMedia, position);
                this.durationView.setText(DateUtils.formatDurationTime(localMedia.getDuration()));
                return;
        }
    }
}
