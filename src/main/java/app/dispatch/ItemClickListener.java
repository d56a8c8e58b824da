package app.dispatch;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import ui.album.FolderAdapter;

import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

/**
 * kind 0 (selection) and kind 1 (preview) are the picker grid's and do nothing here; any other
 * kind switches the album folder at position.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object target;
    public final Parcelable payload;

    public ItemClickListener(Object target, int position, Parcelable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 1, with a holder and its media.
     */
    public ItemClickListener(BaseRecyclerMediaHolder holder, LocalMedia media, int position) {
        this.kind = 1;
        this.target = holder;
        this.payload = media;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Parcelable payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
            case 1:
                // The picker grid holder's select and preview clicks: the holder keeps its
                // listener private in the picker library, and nothing in the app creates these.
                return;
            default: {
                // The folder list hands the picked folder to its listener, which switches the
                // album.
                FolderAdapter adapter = (FolderAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(this.position, (LocalMediaFolder) payload);
                }
                return;
            }
        }
    }
}
