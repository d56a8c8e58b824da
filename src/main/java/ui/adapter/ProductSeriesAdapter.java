/*
 * Lists product categories and highlights the row at selectedPosition with an accent colour,
 * fake-bold text and a visible icon. Each bound row gets a CategoryClickListener that carries its
 * item and position. When listener is set, that click asks the owning fragment to load the
 * category's products and then moves selectedPosition to the tapped row.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.doqaus.audio.R;
import com.alrino.audio.data.response.ProductCateInfo;

import app.devices.ProductCateObserver;
import bindings.ItemLayoutBinding;
import util.StringUtils;

public final class ProductSeriesAdapter extends ListAdapter {

    /**
     * Starts at 0, so the first category is highlighted before any tap. It stores a position, not
     * an id, so after a reorder it points at whichever category now sits there.
     */
    public int selectedPosition = 0;
    /**
     * While this is null, taps on categories change nothing, because CategoryClickListener checks
     * it for null first.
     */
    public ProductCateObserver listener;

    public ProductSeriesAdapter() {
        super(new ItemDiffCallback(6));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int p1) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_series, parent, false);
        // missingId follows the lookups, so the exception names whichever item_product_series
        // child was not found.
        int missingId = R.id.cl_item;
        ConstraintLayout clItem = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_item);
        if (clItem != null) {
            missingId = R.id.iv_selected_item;
            ImageView ivSelectedItem = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_selected_item);
            if (ivSelectedItem != null) {
                missingId = R.id.tv_product_series;
                TextView tvProductSeries = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_product_series);
                if (tvProductSeries != null) {
                    ItemLayoutBinding binding = new ItemLayoutBinding((ConstraintLayout) view, clItem, ivSelectedItem,
                            tvProductSeries, 2);
                    return new SeriesViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeriesViewHolder seriesHolder = (SeriesViewHolder) holder;
        ProductCateInfo item = ( ProductCateInfo) getItem(position);
        // Both branches set colour, bold and icon, so a recycled row never keeps another row's
        // highlight.
        if (position == selectedPosition) {
            seriesHolder.binding.label.setTextColor(StringUtils.appContext.getResources().getColor(R.color.text_color_ffb4934e));
            seriesHolder.binding.label.getPaint().setFakeBoldText(true);
            seriesHolder.binding.icon.setVisibility(View.VISIBLE);
        } else {
            seriesHolder.binding.label.setTextColor(StringUtils.appContext.getResources().getColor(R.color.text_color));
            seriesHolder.binding.label.getPaint().setFakeBoldText(false);
            seriesHolder.binding.icon.setVisibility(View.INVISIBLE);
        }
        // The position is captured now, and a tap stores it into selectedPosition.
        seriesHolder.binding.getRoot().setOnClickListener(new CategoryClickListener(this, item, position,0));
        seriesHolder.binding.label.setText(item.getName());
    }
}
