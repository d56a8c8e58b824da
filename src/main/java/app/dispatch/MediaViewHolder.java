/*
 * Base for full-screen preview pages in a RecyclerView. createViewHolder inflates a layout and
 * picks the video, audio or image subclass by view type, and bindData drives each page through a
 * fixed order of subclass hooks. The constructor reads the shared selector config and screen
 * metrics once, finds the PhotoView and then calls initViews. Because of that order, a subclass's
 * initViews runs before the subclass's own field initializers. bindData stores the media, calls
 * setupViews, sizes and scales the image, calls setupListeners and finally calls loadMedia.
 */
package app.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.doqaus.audio.R;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.BitmapUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.photoview.PhotoView;

public abstract class MediaViewHolder extends RecyclerView.ViewHolder {
    public final SelectorConfig config;
    /**
     * Set at the start of each bindData, before any hook runs, so setupViews, setupListeners and
     * loadMedia can read it.
     */
    public LocalMedia media;
    public BasePreviewHolder.OnPreviewEventListener listener;
    public final int screenWidth;
    public final int screenHeight;
    public final int navBarHeight;
    public final PhotoView previewImage;

    public MediaViewHolder(View view) {
        super(view);
        this.config = SelectorProviders.getInstance().getSelectorConfig();
        this.screenWidth = DensityUtil.getRealScreenWidth(view.getContext());
        this.screenHeight = DensityUtil.getScreenHeight(view.getContext());
        this.navBarHeight = DensityUtil.getRealScreenHeight(view.getContext());
        this.previewImage = (PhotoView) view.findViewById(R.id.preview_image);
        initViews();
    }

    public abstract void initViews();

    public abstract void setupViews();

    public abstract void setupListeners();

    public static MediaViewHolder createViewHolder(ViewGroup viewGroup, int viewType, int layoutId) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        // 2 gives a video holder and 3 an audio holder; every other value, unknown ones included,
        // gives an image holder.
        if (viewType == 2) {
            return new PreviewVideoHolder(inflate);
        }
        if (viewType == 3) {
            return new PreviewAudioHolder(inflate);
        }
        return new PreviewImageHolder(inflate);
    }

    public void bindData(LocalMedia localMedia, int position) {
        int[] iArr;
        this.media = localMedia;
        // Uses the crop size only when the media is cut and both are positive; otherwise its size.
        if (localMedia.isCut() && localMedia.getCropImageWidth() > 0 && localMedia.getCropImageHeight() > 0) {
            iArr = new int[]{localMedia.getCropImageWidth(), localMedia.getCropImageHeight()};
        } else {
            iArr = new int[]{localMedia.getWidth(), localMedia.getHeight()};
        }
        int i2 = iArr[0];
        int i3 = iArr[1];
        int[] iArr2 = new int[2];
        iArr2[0] = -1;
        iArr2[1] = -1;
        // When both sides are 0 the loop is skipped and the pair stays -1,-1. If only one side is
        // 0, the product is 0 and the first pass ends the loop.
        if (i2 != 0 || i3 != 0) {
            int i4 = BitmapUtils.computeSize(i2, i3);
            // The budget is the runtime's current total heap, capped at 104857600 bytes, so a
            // smaller heap means a smaller budget.
            long totalMemory = Runtime.getRuntime().totalMemory();
            if (totalMemory > 104857600) {
                totalMemory = 104857600;
            }
            // grow the sample size until the decoded size fits the memory cap
            boolean z = false;
            while (!z) {
                iArr2[0] = i2 / i4;
                iArr2[1] = i3 / i4;
                // Example with a starting sample of 1: 8000x6000 gives 8000*6000*4 = 192,000,000,
                // over 104,857,600, so the sample doubles to 2 and 4000*3000*4 = 48,000,000 fits.
                if (iArr2[0] * iArr2[1] * 4 > totalMemory) {
                    i4 *= 2;
                } else {
                    z = true;
                }
            }
        }
        setupViews();
        adjustLayout(localMedia);
        int i6 = localMedia.getWidth();
        int i7 = localMedia.getHeight();
        // Uses the original size, not the crop size picked above. A height over three times the
        // width, e.g. 1000x3200, crops to fill; any other size, including non-positive ones, fits
        // whole.
        boolean z2 = i6 > 0 && i7 > 0 && i7 > i6 * 3;
        if (z2) {
            this.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            this.previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        setupListeners();
        loadMedia(localMedia);
    }

    public void adjustLayout(LocalMedia localMedia) {
        SelectorConfig selectionConfig = this.config;
        int width;
        // Applies only when not in full-screen preview, on a portrait screen, and when the width and height
        // are both positive.
        if (!selectionConfig.isPreviewZoomEffect && (width = this.screenWidth) < this.screenHeight) {
            int i2 = localMedia.getWidth();
            if (i2 > 0) {
                int i3 = localMedia.getHeight();
                if (i3 > 0) {
                    // The cast requires the preview image's parent to be a FrameLayout; the width
                    // becomes the screen width and the height takes the navBarHeight field.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.previewImage.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = navBarHeight;
                    layoutParams.gravity = 17;
                }
            }
        }
    }

    public abstract void loadMedia(LocalMedia localMedia);

    /**
     * Default no-op lifecycle hooks that subclasses may override.
     */
    public void onViewDetached() {
    }

    public void onViewAttached() {
    }

    public void onPause() {
    }

    public void onRecycled() {
    }

    /**
     * The base answer is false whatever the bound media's size, even when bindData chose
     * CENTER_CROP.
     */
    public boolean isLongImage() {
        return false;
    }
}
