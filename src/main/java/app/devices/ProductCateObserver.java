/*
 * Feeds the fragment's list adapters from observed data, choosing by kind: kind 2 sends the list
 * to the product adapter. Any other kind treats it as the category list, shows it and, when it has
 * entries, loads the products of its first category for the fragment's current countryCode.
 */
package app.devices;

import androidx.lifecycle.Observer;

import com.alrino.audio.data.response.ProductCateInfo;

import java.util.List;

public final class ProductCateObserver implements Observer {

    public final int kind;

    public final ProductListFragment owner;

    public ProductCateObserver(ProductListFragment type,
                               int kind) {
        this.kind = kind;
        this.owner = type;
    }

    @Override
    public final void onChanged(Object o) {
        final int i = this.kind;
        final ProductListFragment type = this.owner;
        switch (i) {
            case 2:
                type.productAdapter.submitList((List) o);
                return;
            default:
                List list2 = (List) o;
                type.seriesAdapter.submitList(list2);
                // 默认加载第一个分类下的产品
                if (!list2.isEmpty()) {
                    type.viewModel.loadProducts(((ProductCateInfo) list2.get(0)).getCateId(),
                            type.countryCode);
                }
                return;
        }
    }
}
