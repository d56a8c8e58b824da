/*
 * Holds the cover image, folder name and select tag views of one folder row. It styles them once,
 * at creation, from the AlbumWindowStyle in the adapter's selector config. Each style value is
 * applied only when set: backgrounds and color when non-zero, and text size when positive.
 */
package ui.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.doqaus.audio.R;

import com.luck.picture.lib.style.AlbumWindowStyle;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView firstImage;
    public final TextView folderName;
    public final TextView selectTag;

    public FolderViewHolder(FolderAdapter adapter, View view) {
        super(view);
        this.firstImage = (ImageView)view.findViewById(R.id.first_image);
        this.folderName = (TextView)view.findViewById(R.id.tv_folder_name);
        this.selectTag = (TextView)view.findViewById(R.id.tv_select_tag);
        // The style is reached through adapter.config.selectorStyle, so that must be non-null
        // before any row is created.
        AlbumWindowStyle configuredStyle = (AlbumWindowStyle)adapter.config.selectorStyle.getAlbumWindowStyle();
        Object style = configuredStyle;
        // With no configured style a fresh AlbumWindowStyle is used, so the checks below never see
        // null.
        if (configuredStyle == null) {
            style = new AlbumWindowStyle();
        }

        int value = ((AlbumWindowStyle)style).getAlbumAdapterItemBackground();
        if (value != 0) {
            view.setBackgroundResource(value);
        }

        value = ((AlbumWindowStyle)style).getAlbumAdapterItemSelectStyle();
        if (value != 0) {
            this.selectTag.setBackgroundResource(value);
        }

        value = ((AlbumWindowStyle)style).getAlbumAdapterItemTitleColor();
        if (value != 0) {
            this.folderName.setTextColor(value);
        }

        value = ((AlbumWindowStyle)style).getAlbumAdapterItemTitleSize();
        if (value > 0) {
            // TextView.setTextSize with a single float reads the value in scaled pixels, e.g. 14
            // becomes 14sp.
            this.folderName.setTextSize((float)value);
        }

    }
}
