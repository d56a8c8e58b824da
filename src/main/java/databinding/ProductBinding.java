/*
 * Keeps the product screen's back button, buy and title texts and embedded WebView together with
 * their root layout, all passed in by the caller.
 */
package databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_product: holds the views passed to it.
 */
public final class ProductBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final TextView tvBuyNow;
    public final TextView tvTitle;
    public final WebView webView;

    /**
     * Assigns the arguments unchanged; the WebView is stored as is, with no settings applied or
     * page loaded here.
     */
    public ProductBinding(ConstraintLayout rootView, ImageView ivBack, TextView tvBuyNow, TextView tvTitle, WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvBuyNow = tvBuyNow;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
