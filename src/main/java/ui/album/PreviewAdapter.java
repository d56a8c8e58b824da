/*
 * Preview adapter that creates an image, video or audio MediaViewHolder from each LocalMedia
 * item's mime type. It remembers the holder last bound at each position in holders, so callers can
 * reach a page's holder or detach all of them. It also forwards RecyclerView attach and detach
 * events to the holders.
 */
package ui.album;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.doqaus.audio.R;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.dispatch.MediaViewHolder;


public final class PreviewAdapter extends RecyclerView.Adapter {
    /**
     * Maps an adapter position to the holder last bound there. Entries are overwritten on rebind
     * and this class never removes them, so one recycled holder can sit under several positions.
     */
    public final LinkedHashMap holders = new LinkedHashMap();
    public List media;
    public BasePreviewHolder.OnPreviewEventListener previewListener;

    public PreviewAdapter(SelectorConfig config) {
    }

    /**
     * Calls onViewDetached on each stored holder and leaves the map as it is; a holder kept under
     * two positions gets the call twice.
     */
    public final void releaseHolders() {
        Iterator iterator = this.holders.keySet().iterator();

        while(iterator.hasNext()) {
            Integer position = (Integer)iterator.next();
            MediaViewHolder holder = (MediaViewHolder)this.holders.get(position);
            if (holder != null) {
                holder.onViewDetached();
            }
        }

    }

    /**
     * Returns null when no holder has been bound at that position.
     */
    public final MediaViewHolder getHolder(int position) {
        return (MediaViewHolder)this.holders.get(position);
    }

    /**
     * Positions at or past the end give null, e.g. with 3 items position 3 returns null.
     */
    public final LocalMedia getMedia(int position) {
        boolean inRange;
        if (position >= this.media.size()) {
            inRange = false;
        } else {
            inRange = true;
        }

        Object item;
        if (inRange) {
            item = this.media.get(position);
        } else {
            item = null;
        }

        return (LocalMedia)item;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks getItemViewType or
        // onBindViewHolder for a position while media is null.
        List media = this.media;
        int count;
        if (media != null) {
            count = media.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Video gives 2, audio 3 and anything else 1; onCreateViewHolder maps these to the video,
        // audio and image layouts.
        int viewType;
        if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(((LocalMedia)this.media.get(position)).getMimeType())) {
            viewType = 2;
        } else if (com.luck.picture.lib.config.PictureMimeType.isHasAudio(((LocalMedia)this.media.get(position)).getMimeType())) {
            viewType = 3;
        } else {
            viewType = 1;
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder)viewHolder;
        // The listener is copied at bind time, so one set later reaches a holder only at its next
        // bind.
        holder.listener = this.previewListener;
        LocalMedia item = this.getMedia(position);
        // The holder is recorded before binding, so getHolder already returns it while bindData
        // runs.
        this.holders.put(position, holder);
        holder.bindData(item, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MediaViewHolder holder;
        if (viewType == 2) {
            parent.getContext();
            holder = MediaViewHolder.createViewHolder(parent, viewType, R.layout.ps_preview_video);
        } else if (viewType == 3) {
            parent.getContext();
            holder = MediaViewHolder.createViewHolder(parent, viewType, R.layout.ps_preview_audio);
        } else {
            parent.getContext();
            holder = MediaViewHolder.createViewHolder(parent, viewType, R.layout.ps_preview_image);
        }

        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        MediaViewHolder holder = (MediaViewHolder)viewHolder;
        // The base callback runs first, then the holder is told it is attached.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttached();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        MediaViewHolder holder = (MediaViewHolder)viewHolder;
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetached();
    }

}
