package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeableImageViewOutlineProvider extends ViewOutlineProvider {

    public final Rect bounds = new Rect();

    public MaterialShapeDrawable shadowDrawable;

    public final ShapeableImageView view;

    public ShapeableImageViewOutlineProvider(ShapeableImageView shapeableImageView) { this.view = shapeableImageView; }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView imageView = this.view;

        // Without a shape appearance there is nothing to outline, so the outline passed in stays
        // as the framework gave it.
        if (imageView.getShapeAppearanceModel() == null) {
            return;
        }

        if (shadowDrawable == null) {
            // Built lazily and kept here so later outline passes reuse the same drawable.
            shadowDrawable = new MaterialShapeDrawable(imageView.getShapeAppearanceModel());
        }

        // The view's content area inside its padding, as the view's own outline uses.
        bounds.set(imageView.getPaddingLeft(), imageView.getPaddingTop(), imageView.getWidth() - imageView.getPaddingRight(), imageView.getHeight() - imageView.getPaddingBottom());
        shadowDrawable.setBounds(bounds);
        shadowDrawable.getOutline(outline);
    }
}
