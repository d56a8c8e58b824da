/*
 * A navigation bar item view that points the Material base class at the bottom-navigation item
 * layout and margin resources, built through a protected constructor passing a null context.
 */
package app.ui.navigation;

import com.doqaus.audio.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavigationDefaultStyle extends NavigationBarItemView {

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    protected BottomNavigationDefaultStyle() {
        super(null);
    }
}
