/*
 * Grid adapter for a media picker, with an optional camera cell at position 0 followed by one cell
 * per LocalMedia in media. When showCamera is true, positions map to list indexes by subtracting
 * one. Each item's mime type picks one of four view types, which onCreateViewHolder turns into a
 * layout and a BaseRecyclerMediaHolder subclass. Clicks go to listener, which must be a
 * PictureImageGridAdapter.OnItemClickListener when set.
 */
package ui.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.doqaus.audio.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import app.dispatch.AudioViewHolder;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;
import com.luck.picture.lib.adapter.holder.CameraViewHolder;
import com.luck.picture.lib.adapter.holder.ImageViewHolder;
import com.luck.picture.lib.config.SelectorConfig;


public final class MediaGridAdapter extends RecyclerView.Adapter {
    public final SelectorConfig config;
    /**
     * Cast on use. Media cells receive the listener at bind time, while the camera cell reads it
     * again at each click, so a later change reaches the camera cell at once but media cells only
     * after rebinding.
     */
    public Object listener;
    public ArrayList media;
    /**
     * Adds a cell at position 0; views bound before it changes still hold indexes from the old
     * offset.
     */
    public boolean showCamera;
    public Object context;

    public MediaGridAdapter(Context context, SelectorConfig config) {
        this.config = config;
        this.media = new ArrayList();
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        int count;
        if (this.showCamera) {
            // E.g. 5 media with the camera cell shown give 6 items.
            count = this.media.size() + 1;
        } else {
            count = this.media.size();
        }

        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // Types are 1 for camera, 2 for image, 3 for video and 4 for audio. Video is tested before
        // audio, and anything neither video nor audio is an image; e.g. with the camera shown,
        // position 3 reads media index 2.
        resolved: {
            int index;
            imageType: {
                if (this.showCamera) {
                    if (position == 0) {
                        viewType = 1;
                        break resolved;
                    }

                    index = position - 1;
                } else {
                    index = position;
                }

                String mimeType = ((LocalMedia)this.media.get(index)).getMimeType();
                if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(mimeType)) {
                    viewType = 3;
                } else {
                    if (!com.luck.picture.lib.config.PictureMimeType.isHasAudio(mimeType)) {
                        break imageType;
                    }

                    viewType = 4;
                }
                break resolved;
            }

            viewType = 2;
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BaseRecyclerMediaHolder holder = (BaseRecyclerMediaHolder)viewHolder;
        if (this.getItemViewType(position) == 1) {
            View itemView = holder.itemView;
            // The camera click calls openCameraClick only if a listener is present at click time.
            itemView.setOnClickListener(v -> { if (this.listener != null) ((PictureImageGridAdapter.OnItemClickListener) this.listener).openCameraClick(); });
        } else {
            final int index;
            if (this.showCamera) {
                index = position - 1;
            } else {
                index = position;
            }

            // The holder gets the list index, not the adapter position, e.g. with the camera shown
            // position 1 binds index 0.
            holder.bindData((LocalMedia)this.media.get(index), index);
            PictureImageGridAdapter.OnItemClickListener itemListener = (PictureImageGridAdapter.OnItemClickListener)this.listener;
            holder.setOnItemClickListener(itemListener);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // Unknown view types fall through to the default label, giving the image layout and
        // ImageViewHolder.
        switch (viewType) {
            case 1:
                layoutId = R.layout.ps_item_grid_camera;
                break;
            case 2:
            default:
                layoutId = R.layout.ps_item_grid_image;
                break;
            case 3:
                layoutId = R.layout.ps_item_grid_video;
                break;
            case 4:
                layoutId = R.layout.ps_item_grid_audio;
                break;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        BaseRecyclerMediaHolder holder;
        switch (viewType) {
            case 1:
                holder = new CameraViewHolder(view);
                break;
            case 2:
            default:
                holder = new ImageViewHolder(view, this.config);
                break;
            case 3:
                // Video cells use AudioViewHolder built with 1 and audio cells with 0, each on its
                // own layout chosen above.
                holder = new AudioViewHolder(view, this.config, 1);
                break;
            case 4:
                holder = new AudioViewHolder(view, this.config, 0);
                break;
        }

        return holder;
    }
}
