package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.audio.data.response.ProductCateInfo;

import app.devices.ProductCateObserver;
import app.devices.ProductListFragment;

/**
 * Type 0 selects a product category. Any other type does nothing.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.Adapter owner;
    public final Object data;
    public final int position;

    public CategoryClickListener(RecyclerView.Adapter owner, Object data, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        switch (type) {

            case 0: {
                ProductCateInfo item = (ProductCateInfo) data;
                ProductSeriesAdapter adapter = (ProductSeriesAdapter) owner;
                ProductCateObserver listener = adapter.listener;
                if (listener != null) {
                    // Reloads products for the category in the fragment's country before moving
                    // the highlight.
                    ProductListFragment fragment = listener.owner;
                    fragment.viewModel.loadProducts(item.getCateId(), fragment.countryCode);
                    fragment.seriesAdapter.notifyDataSetChanged();
                    // The new selection is stored after notifyDataSetChanged. Rows rebound right
                    // away may still show the old position.
                    adapter.selectedPosition = position;
                }
            }
            break;

            default: {
                // Other types were the banner library's own item-click handler, merged here; no
                // screen of this app builds a banner, so nothing is left to do for them.
            }
        }

    }
}
