/*
 * Serves two kinds of list, chosen by the constructor argument: 0 shows EQ presets and any other
 * value shows white-noise tracks. onCreateViewHolder and onBindViewHolder both switch on the
 * stored viewType rather than a per-row type, so every row in one adapter uses the same layout. EQ
 * rows send taps to the liveData callback and long presses to imageLoader. White-noise rows load
 * each cover twice, once plain and once blurred, using a cross-fade factory read from imageLoader,
 * which the constructor creates itself only for type 1.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.doqaus.audio.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.alrino.audio.data.EqItem;
import com.alrino.audio.data.WhiteNoiseListItem;
import com.alrino.audio.data.response.MusicData;

import bindings.ItemLayoutBinding;
import blur.BlurTransformation;
import util.StringUtils;
import views.ImageItemBinding;

public final class EqWhiteNoiseAdapter extends ListAdapter {

    /**
     * Fixed at construction; it selects the layout and the bind path for every row.
     */
    public final int viewType;
    /**
     * Holds the cross-fade factory for type 1. White-noise binding casts it to
     * DrawableCrossFadeFactory and EqLongClickListener casts it to EqSettingsCallback, so it must
     * hold the type that the active list reads.
     */
    public Object imageLoader;
    /**
     * Read by EqClickListener as an EqSettingsCallback when an EQ row is tapped; while it is null,
     * taps on EQ rows do nothing.
     */
    public Observer liveData;

    public EqWhiteNoiseAdapter(int viewType) {
        // Type 1 passes 10 to the diff callback and every other type passes 3, so type 0 and type
        // 2, for example, both pass 3.
        super(new ItemDiffCallback(viewType != 1?3:10));
        this.viewType = viewType;
        // Only type 1 creates the fade factory. onBindViewHolder casts imageLoader to the factory
        // for every value other than 0, so other values bind with whatever imageLoader was
        // assigned afterwards.
        switch (viewType) {
            case 1: {
                DrawableCrossFadeFactory.Builder defaultOptionsBuilder = new DrawableCrossFadeFactory.Builder();
                defaultOptionsBuilder.setCrossFadeEnabled(true);
                imageLoader = defaultOptionsBuilder.build();
            }break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored and this.viewType alone chooses the layout; since
        // getItemViewType is not overridden here, all rows of one adapter share that layout.
        switch (this.viewType){
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eq, parent, false);
                // missingId tracks the next view to be looked up, so the exception names whichever
                // of the three item_eq children returned null.
                int missingId = R.id.cl_eq_item;
                ConstraintLayout clEqItem = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_eq_item);
                if (clEqItem != null) {
                    missingId = R.id.iv_add_eq;
                    ImageView ivAddEq = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_add_eq);
                    if (ivAddEq != null) {
                        missingId = R.id.tv_eq_name;
                        TextView tvEqName = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_eq_name);
                        if (tvEqName != null) {
                            ItemLayoutBinding binding = new ItemLayoutBinding((ConstraintLayout) view, clEqItem, ivAddEq, tvEqName, 1);
                            return new EqViewHolder(binding);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_white_noise, parent, false);
                // The same tracking covers the four item_white_noise children, and the first one
                // missing is the one named in the exception.
                int missingId = R.id.iv_bg;
                ShapeableImageView ivBg = (ShapeableImageView) com.bumptech.glide.c_2.u(view, R.id.iv_bg);
                if (ivBg != null) {
                    missingId = R.id.iv_blur;
                    ShapeableImageView ivBlur = (ShapeableImageView) com.bumptech.glide.c_2.u(view, R.id.iv_blur);
                    if (ivBlur != null) {
                        missingId = R.id.iv_white_noise_selected;
                        ImageView ivWhiteNoiseSelected = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_white_noise_selected);
                        if (ivWhiteNoiseSelected != null) {
                            missingId = R.id.tv_white_noise_name;
                            TextView tvWhiteNoiseName = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_white_noise_name);
                            if (tvWhiteNoiseName != null) {
                                ImageItemBinding binding = new ImageItemBinding((ConstraintLayout) view, ivBg, ivBlur, ivWhiteNoiseSelected, tvWhiteNoiseName, 5);
                                return new WhiteNoiseViewHolder(binding);
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType){
            case 0: {
                EqViewHolder eqViewHolder = (EqViewHolder) holder;
                EqItem item = (EqItem) getItem(position);
                // The add-EQ entry shows only its icon, is never drawn as selected and clears any
                // long-press listener left behind by a recycled preset row.
                if (item.isAddEqItem()) {
                    eqViewHolder.binding.icon.setVisibility(View.VISIBLE);
                    eqViewHolder.binding.label.setVisibility(View.INVISIBLE);
                    eqViewHolder.binding.container.setSelected(false);
                    eqViewHolder.binding.container.setOnClickListener(new EqClickListener(this, item,0));
                    eqViewHolder.binding.container.setOnLongClickListener(null);
                } else {
                    // A null or empty eqName falls back to the preset's own name; a non-empty
                    // eqName is shown as it is.
                    if (StringUtils.isEmpty(item.getEqName())) {
                        eqViewHolder.binding.label.setText(item.getEqPreset().getName());
                    } else {
                        eqViewHolder.binding.label.setText(item.getEqName());
                    }
                    eqViewHolder.binding.icon.setVisibility(View.INVISIBLE);
                    eqViewHolder.binding.label.setVisibility(View.VISIBLE);
                    // Container and label both follow isChecked, so the chosen preset is drawn as
                    // selected and unchecked rows reset a recycled selection.
                    eqViewHolder.binding.container.setSelected(item.isChecked());
                    eqViewHolder.binding.label.setSelected(item.isChecked());
                    eqViewHolder.binding.container.setOnClickListener(new EqClickListener(this, item,1));
                    eqViewHolder.binding.container.setOnLongClickListener(new EqLongClickListener(this, item));
                }
            }break;
         default:{
             // Every type other than 0 binds white-noise rows, which matches the holders built in
             // the default branch of onCreateViewHolder.
             WhiteNoiseViewHolder noiseHolder = (WhiteNoiseViewHolder) holder;
             WhiteNoiseListItem item = (WhiteNoiseListItem) getItem(position);
             MusicData data = item.getMusicData();
             // Items without MusicData bind nothing, so the holder keeps the views and click
             // listener it had before.
             if (data != null) {
                 ((TextView) noiseHolder.binding.nameText).setText(data.getName());
                 ((ImageView) noiseHolder.binding.selectedIcon).setVisibility(item.isPlay() ? View.VISIBLE : View.INVISIBLE);
                 // The cover image is loaded unchanged into the background view, cross-fading with
                 // the factory held in imageLoader.
                 RequestBuilder bgRequest = Glide.with((ShapeableImageView) noiseHolder.binding.background)
                         .load(data.getImage());
                 DrawableCrossFadeFactory bgFactory = (DrawableCrossFadeFactory) imageLoader;
                 DrawableTransitionOptions bgTransition = new DrawableTransitionOptions();
                 bgTransition.crossFade(bgFactory);
                 bgRequest.transition(bgTransition).into((ShapeableImageView) noiseHolder.binding.background);
                 // The same image is loaded a second time into blurView, with BlurTransformation
                 // applied on top of the same cross-fade.
                 RequestBuilder blurRequest = Glide.with((ShapeableImageView) noiseHolder.binding.blurView)
                         .load(data.getImage());
                 DrawableCrossFadeFactory blurFactory = (DrawableCrossFadeFactory) imageLoader;
                 DrawableTransitionOptions blurTransition = new DrawableTransitionOptions();
                 blurTransition.crossFade(blurFactory);
                 RequestBuilder blurWithTransition = blurRequest.transition(blurTransition);
                 BlurTransformation blur = new BlurTransformation(((ShapeableImageView) noiseHolder.binding.blurView).getContext());
                 blurWithTransition
                         .apply(new RequestOptions().transform(blur))
                         .into((ShapeableImageView) noiseHolder.binding.blurView);
                 ((ImageView) noiseHolder.binding.selectedIcon).setVisibility(item.isPlay() ? View.VISIBLE : View.INVISIBLE);
                 ((ConstraintLayout) noiseHolder.binding.root).setOnClickListener(new ClickDispatcher(this, 7, data));
             }
         }
        }

    }
}
