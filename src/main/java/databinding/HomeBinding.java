/*
 * Keeps the home screen's bottom navigation bar and page pager together with the root layout that
 * holds them, all supplied by the caller.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of activity_home: holds the views passed to it.
 */
public final class HomeBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigationView;
    public final ViewPager2 vpHome;

    public HomeBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigationView, ViewPager2 vpHome) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.vpHome = vpHome;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
