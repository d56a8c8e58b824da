package ui.adapter;

import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FragmentListAdapterTest {
    @Test
    public void pagerShowsTheCallersFragments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new Fragment());
        pages.add(new Fragment());
        ViewPager2 pager = new ViewPager2(activity);
        pager.setId(1);
        activity.setContentView(pager);
        pager.setAdapter(new FragmentListAdapter(activity.getSupportFragmentManager(), activity.getLifecycle(), pages));
        pager.setCurrentItem(1, false);
        pager.measure(400, 400);
        pager.layout(0, 0, 400, 400);
        ShadowLooper.idleMainLooper();
        assertSame(activity, pages.get(1).getActivity());
    }
}
