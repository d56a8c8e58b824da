package app.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.b2_2;

import app.config.SelectionConfig;
import app.config.SelectionConfigHolder;
import app.media.MediaHelper;
import app.selector.PreviewListener;

import com.doqaus.audio.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * Screen width, height and nav bar height are read once, when the holder is built, and do not
 * follow later changes.
 */
public abstract class MediaViewHolder extends b2_2 {
    public final SelectionConfig config;
    public LocalMedia media;
    public PreviewListener listener;
    public final int screenWidth;
    public final int screenHeight;
    public final int navBarHeight;
    public final PhotoView previewImage;

    public MediaViewHolder(View view) {
        super(view);
        this.config = SelectionConfigHolder.getInstance().getConfig();
        this.screenWidth = MediaHelper.getScreenWidth(view.getContext());
        this.screenHeight = MediaHelper.getScreenHeight(view.getContext());
        this.navBarHeight = MediaHelper.getNavBarHeight(view.getContext());
        this.previewImage = (PhotoView) view.findViewById(R.id.preview_image);
        // Runs from the base constructor, before any subclass field initializers. Subclass
        // initViews must not rely on its own fields.
        initViews();
    }

    public abstract void initViews();

    public abstract void setupViews();

    public abstract void setupListeners();

    /**
     * viewType 2 builds a video holder, 3 builds an audio holder, and any other value builds an
     * image holder.
     */
    public static MediaViewHolder createViewHolder(ViewGroup viewGroup, int viewType, int layoutId) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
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
        // Uses u and v only when d() is true and both are positive; otherwise it uses s and t.
        if (localMedia.d() && localMedia.u > 0 && localMedia.v > 0) {
            iArr = new int[]{localMedia.u, localMedia.v};
        } else {
            iArr = new int[]{localMedia.s, localMedia.t};
        }
        int i2 = iArr[0];
        int i3 = iArr[1];
        int[] iArr2 = new int[2];
        iArr2[0] = -1;
        iArr2[1] = -1;
        // When both values are 0, iArr2 stays {-1, -1}.
        if (i2 != 0 || i3 != 0) {
            int i4 = com.bumptech.glide.d_2.F(i2, i3);
            long totalMemory = Runtime.getRuntime().totalMemory();
            // Caps the budget at 104857600 bytes, counting 4 bytes per pixel. Example: 8000x6000
            // at factor 1 needs 192,000,000 bytes, so the factor doubles to 2, and 4000x3000 needs
            // 48,000,000, which fits.
            if (totalMemory > 104857600) {
                totalMemory = 104857600;
            }
            // grow the sample size until the decoded size fits the memory cap
            boolean z = false;
            while (!z) {
                iArr2[0] = i2 / i4;
                iArr2[1] = i3 / i4;
                if (iArr2[0] * iArr2[1] * 4 > totalMemory) {
                    i4 *= 2;
                } else {
                    z = true;
                }
            }
        }
        // Views are set up and laid out before the scale type and listeners are applied, and the
        // media is loaded last.
        setupViews();
        adjustLayout(localMedia);
        int i6 = localMedia.s;
        int i7 = localMedia.t;
        // Items taller than three times their width get CENTER_CROP. Example: 1080x4000 gives 4000
        // > 3240.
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
        SelectionConfig selectionConfig = this.config;
        int width;
        // Applies only when not in full-screen preview, on a portrait screen, and when s and t are
        // both positive.
        if (!selectionConfig.previewFullScreen && (width = this.screenWidth) < this.screenHeight) {
            int i2 = localMedia.s;
            if (i2 > 0) {
                int i3 = localMedia.t;
                if (i3 > 0) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.previewImage.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = navBarHeight;
                    layoutParams.gravity = 17;
                }
            }
        }
    }

    public abstract void loadMedia(LocalMedia localMedia);

    public void onViewDetached() {
    }

    public void onViewAttached() {
    }

    public void onPause() {
    }

    public void onRecycled() {
    }

    public boolean isLongImage() {
        return false;
    }
}
