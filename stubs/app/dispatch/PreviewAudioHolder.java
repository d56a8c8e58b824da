// Stands in for PictureSelector's PreviewAudioHolder as a MediaViewHolder (not in the first commit): the audio preview page shows the item's cover and a tap hands back, as the image page does.
package app.dispatch;

import android.view.View;

/**
 * Unlike PictureSelector's holder, this one never plays the audio.
 */
public class PreviewAudioHolder extends PreviewImageHolder {

    public PreviewAudioHolder(View view) {
        super(view);
    }
}
