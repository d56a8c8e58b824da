/*
 * Handles clicks on the product screen by branching on an action code fixed at construction.
 * Action 0 builds the language popup once and stores it and its bubble on the fragment. It then
 * wires each language entry to a new listener with actions 2 through 9 and shows the popup just
 * below the clicked view. Action 1 opens the message list screen. The remaining actions each pick
 * a country: they update the label, close the popup, store the code on the fragment and ask the
 * view model for that country's categories, which ProductCateObserver later turns into a product
 * load.
 */
package app.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.daasuu.bl.BubbleLayout;
import com.doqaus.audio.R;
import com.alrino.audio.ui.MessageListActivity;

import app.databinding.FragmentProductBinding;

import app.navigation.ActivityNavigator;

import util.DensityUtils;

import androidx.core.content.ContextCompat;

public final class LanguagePopupListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 opens the popup, 1 the message list, 2 to 8 each pick one
     * country, and any other value takes the default branch, which picks jp.
     */
    public final int action;

    /**
     * Fragment whose popupWindow, bubbleLayout, countryCode, binding and viewModel the branches
     * read and overwrite.
     */
    public final ProductListFragment owner;

    public LanguagePopupListener(
            ProductListFragment fragment,
            int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View type) {
        final int i = this.action;
        final ProductListFragment fragment = this.owner;
        switch (i) {
            case 0:
                PopupWindow popupWindow = fragment.popupWindow;
                // A click while the popup is already showing skips to the return below and does
                // nothing, so it does not close the popup.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    // The popup and bubble are built together and then reused; if either one is
                    // missing, both are rebuilt, and the entry listeners are attached to the fresh
                    // content view.
                    if (fragment.popupWindow == null || fragment.bubbleLayout == null) {
                        fragment.bubbleLayout = (BubbleLayout) LayoutInflater.from(fragment.getContext()).inflate(R.layout.popup_product_language, null);
                        final Context context = fragment.requireContext();
                        final BubbleLayout tag = fragment.bubbleLayout;
                        final PopupWindow popupWindow1 = new PopupWindow(context);
                        popupWindow1.setContentView(tag);
                        popupWindow1.setOutsideTouchable(true);
                        popupWindow1.setWidth(-2);
                        popupWindow1.setHeight(-2);
                        popupWindow1.setAnimationStyle(android.R.style.Animation_Dialog);
                        popupWindow1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.popup_window_transparent));
                        fragment.popupWindow = popupWindow1;
                        // Each entry gets its own listener bound to this same fragment, and its
                        // action number selects the country branch below; for example
                        // tv_language_de gets 5, which sets "de".
                        fragment.popupWindow.getContentView().findViewById(R.id.tv_language_us).setOnClickListener(new LanguagePopupListener(fragment, 2));
                        fragment.popupWindow.getContentView().findViewById(R.id.tv_language_uk).setOnClickListener(new LanguagePopupListener(fragment, 3));
                        fragment.popupWindow.getContentView().findViewById(R.id.tv_language_ca).setOnClickListener(new LanguagePopupListener(fragment, 4));
                        fragment.popupWindow.getContentView().findViewById(R.id.tv_language_de).setOnClickListener(new LanguagePopupListener(fragment, 5));
                        fragment.popupWindow.getContentView().findViewById(R.id.tv_language_it).setOnClickListener(new LanguagePopupListener(fragment, 6));
                        fragment.popupWindow.getContentView().findViewById(R.id.tv_language_fr).setOnClickListener(new LanguagePopupListener(fragment, 7));
                        fragment.popupWindow.getContentView().findViewById(R.id.tv_language_es).setOnClickListener(new LanguagePopupListener(fragment, 8));
                        fragment.popupWindow.getContentView().findViewById(R.id.tv_language_jp).setOnClickListener(new LanguagePopupListener(fragment, 9));
                    }
                    // getLocationInWindow fills the array with the clicked view's x and y. Only y
                    // is used: adding the view's height places the popup's top at the view's
                    // bottom edge, so y 120 with height 48 gives 168.
                    final int[] array = new int[2];
                    type.getLocationInWindow(array);
                    final BubbleLayout bubbleLayout = fragment.bubbleLayout;
                    // 还原当前箭头方向占用的内边距，然后把箭头改为朝上
                    int paddingLeft = bubbleLayout.getPaddingLeft();
                    int paddingRight = bubbleLayout.getPaddingRight();
                    int paddingTop = bubbleLayout.getPaddingTop();
                    int paddingBottom = bubbleLayout.getPaddingBottom();
                    final float verticalInset = bubbleLayout.e;
                    final float horizontalInset = bubbleLayout.c;
                    switch (bubbleLayout.a.ordinal()) {
                        case 0:
                        case 4:
                            paddingLeft = (int) (paddingLeft - horizontalInset);
                            break;
                        case 1:
                        case 5:
                            paddingRight = (int) (paddingRight - horizontalInset);
                            break;
                        case 2:
                        case 6:
                        case 8:
                            paddingTop = (int) (paddingTop - verticalInset);
                            break;
                        case 3:
                        case 7:
                        case 9:
                            paddingBottom = (int) (paddingBottom - verticalInset);
                            break;
                        default:
                            break;
                    }
                    // A positive borderInset is also taken off all four sides; zero or a negative
                    // value skips this step.
                    final float borderInset = bubbleLayout.h;
                    if (borderInset > 0.0f) {
                        paddingLeft = (int) (paddingLeft - borderInset);
                        paddingRight = (int) (paddingRight - borderInset);
                        paddingTop = (int) (paddingTop - borderInset);
                        paddingBottom = (int) (paddingBottom - borderInset);
                    }
                    // The reduced padding is applied before the arrow field is overwritten and
                    // bubbleLayout.a() is called, so that call runs with the adjusted padding
                    // already in place.
                    bubbleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    bubbleLayout.a = com.daasuu.bl.ArrowDirection.TOP;
                    bubbleLayout.a();
                    // The x offset is 15 dp converted to pixels for the screen density, and the y
                    // offset is the anchor's bottom edge computed above.
                    fragment.popupWindow.showAtLocation(type, 8388661, DensityUtils.dpToPx(15.0f, fragment.getContext()), type.getHeight() + array[1]);
                    return;
                }
                return;
            case 1:
                // Uses the fragment's context to start the message list screen and leaves the
                // popup untouched.
                ActivityNavigator.start(fragment.requireContext(), MessageListActivity.class);
                return;
            case 2:
                ((FragmentProductBinding) fragment.binding).tvCurrentLanguage.setText(R.string.country_us);
                // These listeners are attached in the action 0 branch right after popupWindow is
                // assigned, so the field is set when they fire.
                fragment.popupWindow.dismiss();
                // countryCode is stored before the category load starts, because the category
                // observer reads it when it loads products for the first category.
                fragment.countryCode = "us";
                fragment.viewModel.loadCateList("us");
                return;
            case 3:
                ((FragmentProductBinding) fragment.binding).tvCurrentLanguage.setText(R.string.country_uk);
                fragment.popupWindow.dismiss();
                fragment.countryCode = "uk";
                fragment.viewModel.loadCateList("uk");
                return;
            case 4:
                ((FragmentProductBinding) fragment.binding).tvCurrentLanguage.setText(R.string.country_ca);
                fragment.popupWindow.dismiss();
                fragment.countryCode = "ca";
                fragment.viewModel.loadCateList("ca");
                return;
            case 5:
                ((FragmentProductBinding) fragment.binding).tvCurrentLanguage.setText(R.string.country_de);
                fragment.popupWindow.dismiss();
                fragment.countryCode = "de";
                fragment.viewModel.loadCateList("de");
                return;
            case 6:
                ((FragmentProductBinding) fragment.binding).tvCurrentLanguage.setText(R.string.country_it);
                fragment.popupWindow.dismiss();
                fragment.countryCode = "it";
                fragment.viewModel.loadCateList("it");
                return;
            case 7:
                ((FragmentProductBinding) fragment.binding).tvCurrentLanguage.setText(R.string.country_fr);
                fragment.popupWindow.dismiss();
                fragment.countryCode = "fr";
                fragment.viewModel.loadCateList("fr");
                return;
            case 8:
                ((FragmentProductBinding) fragment.binding).tvCurrentLanguage.setText(R.string.country_es);
                fragment.popupWindow.dismiss();
                fragment.countryCode = "es";
                fragment.viewModel.loadCateList("es");
                return;
            // Reached by action 9 and by any action value without its own case.
            default:
                ((FragmentProductBinding) fragment.binding).tvCurrentLanguage.setText(R.string.country_jp);
                fragment.popupWindow.dismiss();
                fragment.countryCode = "jp";
                fragment.viewModel.loadCateList("jp");
        }
    }
}
