/*
 * Measures and lays out the items of a Material bottom navigation menu in one row, centered in a
 * wrap-content frame. onMeasure computes one width per child into childWidths, either giving the
 * selected item its own share in shifting mode or splitting the width evenly. It then measures
 * each child at exactly that width and reports the sum. onLayout places the children side by side
 * in child order, from the right edge in right-to-left layouts. The four width limits are read
 * once from dimension resources in the constructor, and items are created as standard
 * bottom-navigation item views.
 */
package app.ui.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.doqaus.audio.R;
import com.google.android.material.navigation.NavigationBarMenuView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.navigation.NavigationBarItemView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class BottomNavigationMenuLayout extends NavigationBarMenuView {

    /**
     * One width per child index, with GONE children holding 0, rebuilt on every measure pass and
     * read back when the children are measured.
     */
    public final ArrayList childWidths = new ArrayList();
    public final int itemMaxWidth;
    public final int itemMinWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    /**
     * Only read in onMeasure, so a change takes effect at the next measure pass; the setter does
     * not request one.
     */
    public boolean itemHorizontalTranslationEnabled = false;

    public BottomNavigationMenuLayout(Context context) {
        super(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view wraps its content and is centered because onMeasure reports the sum of the item
        // widths, not the full offered width.
        params.gravity = Gravity.CENTER;

        this.setLayoutParams(params);

        Resources res = getResources();

        itemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        itemMinWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeItemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        activeItemMinWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MenuBuilder menu = getMenu();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int visibleCount = menu.getVisibleItems().size();
        int totalCount = getChildCount();

        childWidths.clear();

        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is given the full offered height exactly, whatever its own preference.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        // Mode -1 shifts only with more than three items, mode 0 always shifts
        int labelVisibilityMode = getLabelVisibilityMode();
        boolean threeMenuUnderStyle = labelVisibilityMode == -1
                ? visibleCount > 3 : labelVisibilityMode == 0;

        // Shifting layout: the selected item gets a width between its min and max limits, and the
        // other visible items share what is left, capped at itemMaxWidth.
        if (threeMenuUnderStyle && itemHorizontalTranslationEnabled) {
            View activeChild = getChildAt(getSelectedItemPosition());
            int activeWidth = activeItemMinWidth;

            if (activeChild.getVisibility() != GONE) {
                activeChild.measure(MeasureSpec.makeMeasureSpec(activeItemMaxWidth, MeasureSpec.AT_MOST), heightSpec);
                activeWidth = Math.max(activeWidth, activeChild.getMeasuredWidth());
            }

            // E.g. width 361, four visible items, selected item measuring 120, itemMinWidth 56,
            // activeItemMaxWidth 168, itemMaxWidth 200: active = min(361 - 3*56, 120) = 120,
            // remaining 241, inactive = min(241/3, 200) = 80, extra = 1.
            int visibleInactiveCount = visibleCount - (activeChild.getVisibility() != GONE ? 1 : 0);
            int totalActiveWidth = Math.min(width - itemMinWidth * visibleInactiveCount,
                    Math.min(activeWidth, activeItemMaxWidth));
            int remaining = width - totalActiveWidth;
            // Dividing by 1 when no inactive item is visible avoids a division by zero.
            int maxInactiveWidth = Math.min(remaining / (visibleInactiveCount != 0 ? visibleInactiveCount : 1), itemMaxWidth);
            int extraPixels = remaining - (visibleInactiveCount * maxInactiveWidth);

            for (int i = 0; i < totalCount; i++) {
                int childWidth;

                if (getChildAt(i).getVisibility() != GONE) {
                    if (i == getSelectedItemPosition()) {
                        childWidth = totalActiveWidth;
                    } else {
                        childWidth = maxInactiveWidth;
                    }

                    // Leftover pixels are handed out one per child to the earliest visible
                    // children until used up, so in the example above the first visible child gets
                    // 81 or 121.
                    if (extraPixels > 0) {
                        childWidth++;
                        extraPixels--;
                    }
                } else {
                    childWidth = 0;
                }

                childWidths.add(childWidth);
            }
        } else {
            // Even split capped at activeItemMaxWidth: width 1081 over four items with a 300 cap
            // gives 270 each and one leftover pixel, so the first visible child gets 271; a
            // visible count of 0 divides by 1.
            int maxEqualWidth = Math.min(width / (visibleCount != 0 ? visibleCount : 1), activeItemMaxWidth);
            int remaining = width - visibleCount * maxEqualWidth;

            for (int i = 0; i < totalCount; i++) {
                int childWidth;

                if (getChildAt(i).getVisibility() != GONE) {
                    if (remaining > 0) {
                        childWidth = maxEqualWidth + 1;
                        remaining--;
                    } else {
                        childWidth = maxEqualWidth;
                    }
                } else {
                    childWidth = 0;
                }

                childWidths.add(childWidth);
            }
        }

        int totalMeasuredWidth = 0;

        for (int i = 0; i < totalCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec((Integer) childWidths.get(i), MeasureSpec.EXACTLY), heightSpec);
                // Writes the measured width back into the child's layout params so they match this
                // pass.
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalMeasuredWidth += child.getMeasuredWidth();
            }
        }

        // The reported width can be narrower than the offered one when the caps apply; the height
        // is the full offered height.
        setMeasuredDimension(totalMeasuredWidth, height);
    }

    @Override
    public final void onLayout(boolean isNewSize, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        int offset = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                // Direction 1 is right-to-left: children fill from the right edge, so with width
                // 360 and 120-pixel items the first one spans 240 to 360.
                if (getLayoutDirection() == 1) {
                    int parentWidth = viewWidth - offset;
                    child.layout(parentWidth - child.getMeasuredWidth(), 0, parentWidth, viewHeight);
                } else {
                    child.layout(offset, 0, offset + child.getMeasuredWidth(), viewHeight);
                }

                // GONE children take no space because the offset only grows for visible ones.
                offset += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final NavigationBarItemView createNavigationBarItemView(Context context) {
        // Each menu item is shown with the library's bottom navigation item view.
        return new BottomNavigationItemView(context);
    }

    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }
}
