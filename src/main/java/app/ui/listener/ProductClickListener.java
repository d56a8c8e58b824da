/*
 * Click handler for the product screen: type 0 closes the activity, and any other type passes the
 * activity and its shopUrl to a helper.
 */
package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.ProductActivity;

public final class ProductClickListener implements View.OnClickListener {
    public final int type;
    public final ProductActivity activity;

    public ProductClickListener(ProductActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0 -> activity.finish();
            default -> com.bumptech.glide.c_2.N(
                    activity,
                    activity.shopUrl
            );
        }
    }
}
