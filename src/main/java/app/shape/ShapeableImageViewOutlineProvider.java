package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shapedrawable.ShapeAppearanceDrawable;

public final class ShapeableImageViewOutlineProvider extends ViewOutlineProvider {

    public final Rect bounds = new Rect();

    public final ShapeableImageView view;

    public ShapeableImageViewOutlineProvider(ShapeableImageView shapeableImageView) { this.view = shapeableImageView; }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView imageView = this.view;

        // Without a shape appearance there is nothing to outline, so the outline passed in stays
        // as the framework gave it.
        if (imageView.l == null) {
            return;
        }

        if (imageView.k == null) {
            // Built lazily and kept on the view so later outline passes reuse the same drawable.
            imageView.k = new ShapeAppearanceDrawable(imageView.l);
        }

        // Rounds the float bounds to whole pixels, because a drawable's bounds are integers.
        imageView.e.round(bounds);
        imageView.k.setBounds(bounds);
        imageView.k.getOutline(outline);
    }
}
