// Stands in for PictureSelector's PreviewVideoHolder as a MediaViewHolder (not in the first commit): the video preview page shows the item's cover and a tap hands back, as the image page does.
package app.dispatch;

import android.view.View;

/**
 * Unlike PictureSelector's holder, this one has no play button and never plays the video.
 */
public class PreviewVideoHolder extends PreviewImageHolder {

    public PreviewVideoHolder(View view) {
        super(view);
    }
}
