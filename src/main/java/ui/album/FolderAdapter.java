package ui.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.doqaus.audio.R;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;

import app.dispatch.ItemClickListener;

import callbacks.OnAlbumItemClickListener;

import selector.AdapterClickListener;


/**
 * Lists media folders; config.currentFolder decides which row is drawn as selected.
 */
public final class FolderAdapter extends RecyclerView.Adapter {
    public final AdapterClickListener config;
    public ArrayList folders;
    public OnAlbumItemClickListener listener;

    public FolderAdapter(AdapterClickListener config) {
        this.config = config;
    }

    /**
     * Never returns null: an unset list yields a fresh empty list, which is not stored.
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
        String name = folder.d();
        int count = folder.e;
        TextView selectTag = holder.selectTag;
        byte visibility;
        // 0 is VISIBLE and 4 is INVISIBLE, so a hidden tag still keeps its space and the row
        // layout stays the same.
        if (folder.f) {
            visibility = 0;
        } else {
            visibility = 4;
        }

        selectTag.setVisibility(visibility);
        LocalMediaFolder currentFolder = this.config.currentFolder;
        boolean selected;
        // Folders match on their a field; with no current folder, no row is selected.
        if (currentFolder != null && folder.a == currentFolder.a) {
            selected = true;
        } else {
            selected = false;
        }

        holder.itemView.setSelected(selected);
        // Only audio folders get an image here; other folders keep whatever the holder already
        // shows.
        if (com.luck.picture.lib.config.PictureMimeType.isHasAudio(folder.d)) {
            holder.firstImage.setImageResource(R.drawable.ps_audio_placeholder);
        }

        String text = holder.itemView.getContext().getString(R.string.ps_camera_roll_num, name, Integer.valueOf(count));
        holder.folderName.setText(text);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, folder, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getContext();
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ps_album_folder_item, parent, false);
        return new FolderViewHolder(this, view);
    }
}
