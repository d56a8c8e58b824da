/*
 * RecyclerView adapter for album folder rows, each with a cover, a name and item count, and a
 * select tag. onCreateViewHolder inflates ps_album_folder_item into a FolderViewHolder.
 * onBindViewHolder fills that holder from the LocalMediaFolder at its position and attaches an
 * ItemClickListener carrying the adapter, the position and the folder.
 */
package ui.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.doqaus.audio.R;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnAlbumItemClickListener;

import java.util.ArrayList;

import app.dispatch.ItemClickListener;


/**
 * Lists media folders; config.currentLocalMediaFolder decides which row is drawn as selected.
 */
public final class FolderAdapter extends RecyclerView.Adapter {
    public final SelectorConfig config;
    /**
     * Set by the caller; getItemCount and onBindViewHolder read it directly, so it must be
     * assigned before the list is shown, even though getFolders tolerates null.
     */
    public ArrayList folders;
    public OnAlbumItemClickListener listener;

    public FolderAdapter(SelectorConfig config) {
        this.config = config;
    }

    /**
     * Returns the stored list when set, otherwise a new empty list that is not kept, so adding to
     * that list leaves the adapter unchanged.
     */
    public final ArrayList getFolders() {
        ArrayList folders = this.folders;
        ArrayList result = folders;
        if (folders == null) {
            result = new ArrayList();
        }

        return result;
    }

    @Override
    public final int getItemCount() {
        return this.folders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = (FolderViewHolder)viewHolder;
        LocalMediaFolder folder = (LocalMediaFolder)this.folders.get(position);
        String name = folder.getFolderName();
        int count = folder.getFolderTotalNum();
        TextView selectTag = holder.selectTag;
        byte visibility;
        // A hidden tag is INVISIBLE, not GONE, so it keeps its space and the row layout stays the
        // same.
        if (folder.isSelectTag()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        selectTag.setVisibility(visibility);
        LocalMediaFolder currentFolder = this.config.currentLocalMediaFolder;
        boolean selected;
        // Folders match on their bucket id; with no current folder, no row is selected.
        if (currentFolder != null && folder.getBucketId() == currentFolder.getBucketId()) {
            selected = true;
        } else {
            selected = false;
        }

        holder.itemView.setSelected(selected);
        // Audio folders get a placeholder; other folders load their first item as the cover.
        if (com.luck.picture.lib.config.PictureMimeType.isHasAudio(folder.getFirstMimeType())) {
            holder.firstImage.setImageResource(R.drawable.ps_audio_placeholder);
        } else if (this.config.imageEngine != null) {
            this.config.imageEngine.loadAlbumCover(holder.itemView.getContext(), folder.getFirstImagePath(), holder.firstImage);
        }

        // Name and count fill the two arguments of the ps_camera_roll_num string, e.g. a folder
        // name and 12.
        String text = holder.itemView.getContext().getString(R.string.ps_camera_roll_num, name, Integer.valueOf(count));
        holder.folderName.setText(text);
        // A fresh listener is made on each bind, so a recycled row reports its current position
        // and folder.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, folder, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ps_album_folder_item, parent, false);
        return new FolderViewHolder(this, view);
    }
}
