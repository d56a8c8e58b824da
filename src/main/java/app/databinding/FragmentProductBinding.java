/*
 * Holds the views of a product page: two recycler views for product series and products, a
 * language switch area with the current language label, and a message area with a count label. It
 * keeps the references passed to its constructor and inflates nothing.
 */
package app.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_product: holds the views passed to it.
 */
public final class FragmentProductBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clLanguageSwitch;
    public final ConstraintLayout clMessage;
    public final RecyclerView rvProductList;
    public final RecyclerView rvProductSeries;
    public final TextView tvCurrentLanguage;
    public final TextView tvMessageCount;

    /**
     * Both recycler views share a type, so passing rvProductList and rvProductSeries in swapped
     * order compiles but shows each list's data in the other view.
     */
    public FragmentProductBinding(ConstraintLayout rootView, ConstraintLayout clLanguageSwitch, ConstraintLayout clMessage, RecyclerView rvProductList, RecyclerView rvProductSeries, TextView tvCurrentLanguage, TextView tvMessageCount) {
        this.rootView = rootView;
        this.clLanguageSwitch = clLanguageSwitch;
        this.clMessage = clMessage;
        this.rvProductList = rvProductList;
        this.rvProductSeries = rvProductSeries;
        this.tvCurrentLanguage = tvCurrentLanguage;
        this.tvMessageCount = tvMessageCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
