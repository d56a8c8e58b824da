package app.dispatch;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.album.AlbumAdapter;
import app.config.SelectionConfig;
import app.media.MediaHelper;
import app.selector.PageLoadCallback;
import app.selector.SelectorCallback;
import app.selector.SelectorFragment;

import com.doqaus.audio.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

/**
 * kind 0 toggles selection, kind 1 opens a preview, and any other kind switches the album folder.
 * position is used only by kind 1.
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
    public ItemClickListener(BaseGridViewHolder holder, LocalMedia media, int position) {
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
            case 0: {
                BaseGridViewHolder holder = (BaseGridViewHolder) target;
                SelectorCallback callback = holder.callback;
                if (callback != null) {
                    LocalMedia localMedia = (LocalMedia) payload;
                    View selectView = holder.selectView;
                    // Passes the current selected state so confirmSelect can decide whether to
                    // select or deselect.
                    boolean selected = selectView.isSelected();
                    SelectorFragment fragment = callback.fragment;
                    // Result 0 plays the modal-in animation and, if selectZoomAnim is set, scales
                    // the image to 1.05 and back over 250 ms. -1 leaves everything unchanged. Any
                    // other result only refreshes the select state.
                    int result = fragment.confirmSelect(localMedia, selected);
                    if (result == 0) {
                        fragment.config.getClass();
                        Animation animation = AnimationUtils.loadAnimation(fragment.l(), R.anim.ps_anim_modal_in);
                        animation.getDuration();
                        Object lock = SelectorFragment.LOCK;
                        selectView.startAnimation(animation);
                    }
                    if (result != -1) {
                        if (result != 0) {
                            if (result == 1) {
                                boolean zoomAnim = holder.config.selectZoomAnim;
                            }
                        } else if (holder.config.selectZoomAnim) {
                            AnimatorSet animatorSet = new AnimatorSet();
                            ImageView imageView = holder.imageView;
                            animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.05f, 1.0f), ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.05f, 1.0f));
                            animatorSet.setDuration(250L);
                            animatorSet.setInterpolator(new LinearInterpolator());
                            animatorSet.start();
                        }
                        // Reads the state back through isSelected instead of flipping it, so the
                        // view matches what confirmSelect recorded.
                        holder.setSelectState(holder.isSelected(localMedia));
                    }
                }
                return;
            }
            case 1: {
                BaseGridViewHolder holder = (BaseGridViewHolder) target;
                if (holder.callback == null) {
                    return;
                }
                LocalMedia localMedia = (LocalMedia) payload;
                SelectionConfig config = holder.config;
                boolean canPreview = true;
                // Preview is allowed for images when previewImageEnabled is set. Videos need
                // previewVideoEnabled or selectionMode 1, and audio needs previewAudioEnabled or
                // selectionMode 1. Other types are never previewed.
                if (!MediaHelper.isImage(localMedia.o) || !config.previewImageEnabled) {
                    holder.config.getClass();
                    boolean videoAllowed = MediaHelper.isVideo(localMedia.o)
                            && (holder.config.previewVideoEnabled || holder.config.selectionMode == 1);
                    if (!videoAllowed) {
                        if (MediaHelper.isAudio(localMedia.o)) {
                            if (!holder.config.previewAudioEnabled && holder.config.selectionMode != 1) {
                                canPreview = false;
                            }
                        } else {
                            canPreview = false;
                        }
                    }
                }
                if (canPreview) {
                    // When G is set, nothing happens and there is no fallback click.
                    if (!localMedia.G) {
                        SelectorCallback callback = holder.callback;
                        callback.getClass();
                        Object lock = SelectorFragment.LOCK;
                        SelectorFragment fragment = callback.fragment;
                        int mode = fragment.config.selectionMode;
                        if (!com.bumptech.glide.c_2.F()) {
                            SelectorFragment.openPreview(fragment, this.position, false);
                        }
                    }
                } else {
                    // Without preview, the tap acts like a click on the item's content view.
                    holder.contentView.performClick();
                }
                return;
            }
            default: {
                SelectorCallback callback = ((AlbumAdapter) target).callback;
                if (callback != null) {
                    LocalMediaFolder localMediaFolder = (LocalMediaFolder) payload;
                    Object lock = SelectorFragment.LOCK;
                    SelectorFragment fragment = callback.fragment;
                    // The camera cell shows only when displayCamera is set and the folder's a is
                    // -1.
                    boolean showCamera = fragment.config.displayCamera && localMediaFolder.a == -1L;
                    fragment.showCamera = showCamera;
                    fragment.adapter.showCamera = showCamera;
                    fragment.titleBar.setTitle(localMediaFolder.d());
                    SelectionConfig config = fragment.config;
                    LocalMediaFolder currentFolder = config.currentFolder;
                    long currentBucketId = currentFolder.a;
                    // Before leaving the current folder, its adapter data, page and recyclerView.b
                    // are saved into g, h and i, so they can be restored on return. A folder with
                    // an empty c() or with i set reloads from page 1; otherwise its cached items
                    // and page come back.
                    if (config.pageLoading) {
                        if (localMediaFolder.a != currentBucketId) {
                            currentFolder.g = fragment.adapter.data;
                            currentFolder.h = fragment.page;
                            currentFolder.i = fragment.recyclerView.b;
                            if (localMediaFolder.c().size() <= 0 || localMediaFolder.i) {
                                fragment.page = 1;
                                fragment.config.getClass();
                                fragment.mediaLoader.loadPageMediaData(localMediaFolder.a, fragment.page, fragment.config.pageSize, new PageLoadCallback(callback));
                            } else {
                                fragment.setAdapterData(localMediaFolder.c());
                                fragment.page = localMediaFolder.h;
                                fragment.recyclerView.setEnabledLoadMore(localMediaFolder.i);
                                fragment.recyclerView.smoothScrollToPosition(0);
                            }
                        }
                    } else if (localMediaFolder.a != currentBucketId) {
                        fragment.setAdapterData(localMediaFolder.c());
                        fragment.recyclerView.smoothScrollToPosition(0);
                    }
                    // Must run after the save above, which writes into the previous folder.
                    // Picking the same folder still updates this and closes the popup.
                    fragment.config.currentFolder = localMediaFolder;
                    fragment.albumPopup.dismiss();
                }
                return;
            }
        }
    }
}
