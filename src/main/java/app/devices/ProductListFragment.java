package app.devices;

import android.os.LocaleList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.databinding.FragmentProductBinding;
import app.session.UserSession;
import app.viewmodel.LocaleViewModel;

import com.daasuu.bl.BubbleLayout;
import com.alrino.audio.data.response.UserInfo;

import java.util.Locale;

import ui.adapter.MultiTypeAdapter;
import ui.adapter.ProductSeriesAdapter;

import androidx.lifecycle.ViewModelProvider;

public class ProductListFragment extends BaseFragment<FragmentProductBinding> {

    public ProductSeriesAdapter seriesAdapter;

    public MultiTypeAdapter productAdapter;

    public BubbleLayout bubbleLayout;

    public static final int DEFAULT_POSITION;

    public LocaleViewModel viewModel;

    public PopupWindow popupWindow;

    public String countryCode;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Each required view is looked up in order, and id is updated before every lookup, so the
        // exception below names the first view that is missing.
        View rootView = layoutInflater.inflate(com.doqaus.audio.R.layout.fragment_product, viewGroup, false);
        int id = com.doqaus.audio.R.id.cl_language_switch;
        ConstraintLayout clLanguageSwitch = (ConstraintLayout) com.bumptech.glide.c_2.u(rootView, id);
        if (clLanguageSwitch != null) {
            id = com.doqaus.audio.R.id.cl_message;
            ConstraintLayout clMessage = (ConstraintLayout) com.bumptech.glide.c_2.u(rootView, id);
            if (clMessage != null) {
                id = com.doqaus.audio.R.id.cl_title_bar;
                // The title bar, message icon and title are only checked for presence; the binding
                // does not keep them.
                if ((ConstraintLayout) com.bumptech.glide.c_2.u(rootView, id) != null) {
                    id = com.doqaus.audio.R.id.iv_message;
                    if ((ImageView) com.bumptech.glide.c_2.u(rootView, id) != null) {
                        id = com.doqaus.audio.R.id.rv_product_list;
                        RecyclerView rvProductList = (RecyclerView) com.bumptech.glide.c_2.u(rootView, id);
                        if (rvProductList != null) {
                            id = com.doqaus.audio.R.id.rv_product_series;
                            RecyclerView rvProductSeries = (RecyclerView) com.bumptech.glide.c_2.u(rootView, id);
                            if (rvProductSeries != null) {
                                id = com.doqaus.audio.R.id.tv_current_language;
                                TextView tvCurrentLanguage = (TextView) com.bumptech.glide.c_2.u(rootView, id);
                                if (tvCurrentLanguage != null) {
                                    id = com.doqaus.audio.R.id.tv_message_count;
                                    TextView tvMessageCount = (TextView) com.bumptech.glide.c_2.u(rootView, id);
                                    if (tvMessageCount != null) {
                                        id = com.doqaus.audio.R.id.tv_title;
                                        if ((TextView) com.bumptech.glide.c_2.u(rootView, id) != null) {
                                            return new FragmentProductBinding((ConstraintLayout) rootView, clLanguageSwitch, clMessage, rvProductList, rvProductSeries, tvCurrentLanguage, tvMessageCount);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null; id still holds that
        // view's ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // The country code is turned into a label in two steps. Any code not listed, including
        // "us" itself, falls through to the country_us label.
        super.onResume();

        // countryCode is assigned in initViewModel. It must be set before this runs, because a
        // string switch on null throws.
        this.viewModel.loadCateList(this.countryCode);
        short library;
        String translation;
        // "ca" and "uk" have labels here, but initViewModel never produces them.
        switch (this.countryCode) {
            case "ca":
                library = 0;
                break;
            case "de":
                library = 1;
                break;
            case "es":
                library = 2;
                break;
            case "fr":
                library = 3;
                break;
            case "it":
                library = 4;
                break;
            case "jp":
                library = 5;
                break;
            case "uk":
                library = 6;
                break;
            default:
                library = -1;
                break;
        }

        switch (library) {
            case 0:
                translation = this.getString(com.doqaus.audio.R.string.country_ca);
                break;
            case 1:
                translation = this.getString(com.doqaus.audio.R.string.country_de);
                break;
            case 2:
                translation = this.getString(com.doqaus.audio.R.string.country_es);
                break;
            case 3:
                translation = this.getString(com.doqaus.audio.R.string.country_fr);
                break;
            case 4:
                translation = this.getString(com.doqaus.audio.R.string.country_it);
                break;
            case 5:
                translation = this.getString(com.doqaus.audio.R.string.country_jp);
                break;
            case 6:
                translation = this.getString(com.doqaus.audio.R.string.country_uk);
                break;
            default:
                translation = this.getString(com.doqaus.audio.R.string.country_us);
                break;
        }

        ((FragmentProductBinding) this.binding).tvCurrentLanguage.setText(translation);
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        if (userInfo != null) {
            // parseInt throws if the unread count is null or not numeric. For example, 150 shows
            // "99+", 0 or less hides the badge, and 5 shows the server string "5"
            // unchanged.
            int count = Integer.parseInt(userInfo.getUnreadCount());
            if (count > 99) {
                ((FragmentProductBinding) this.binding).tvMessageCount.setText("99+");
                ((FragmentProductBinding) this.binding).tvMessageCount.setVisibility(View.VISIBLE);
            } else if (count <= 0) {
                ((FragmentProductBinding) this.binding).tvMessageCount.setVisibility(View.GONE);
            } else {
                ((FragmentProductBinding) this.binding).tvMessageCount.setText(userInfo.getUnreadCount());
                ((FragmentProductBinding) this.binding).tvMessageCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void initViewModel() {
        // Both observers share one ProductCateObserver type, told apart by the int tag. Tags 0 and
        // 1 are used in bindListeners.
        this.viewModel = (LocaleViewModel) new ViewModelProvider(requireActivity()).get(LocaleViewModel.class);
        this.viewModel.productCateLiveData.observe(this, new ProductCateObserver(this, 2));
        this.viewModel.languageLiveData.observe(this, new ProductCateObserver(this, 3));

        Locale locale = com.bumptech.glide.d_2.b0();
        // If the locale has an empty language, the first entry of the system LocaleList is used
        // instead.
        String language = (TextUtils.isEmpty(locale.getLanguage()) ? LocaleList.getDefault().get(0) : locale)
                .getLanguage();

        // Map the device language to the store's country code
        short index;
        // Only de, es, fr, it and ja get their own store. Any other language, including English,
        // maps to "us".
        switch (language) {

            case "de": {
                index = 0;
                break;
            }

            case "es": {
                index = 1;
                break;
            }

            case "fr": {
                index = 2;
                break;
            }

            case "it": {
                index = 3;
                break;
            }

            case "ja": {
                index = (short)4;
                break;
            }

            default: {
                index = -1;
                break;
            }

        }

        switch (index) {

            case 0: {
                language = "de";
                break;
            }

            case 1: {
                language = "es";
                break;
            }

            case 2: {
                language = "fr";
                break;
            }

            case 3: {
                language = "it";
                break;
            }

            case 4: {
                // The language code "ja" becomes the country code "jp", which is the key onResume()
                // switches on.
                language = "jp";
                break;
            }

            default: {
                language = "us";
                break;
            }

        }

        // This is the only place countryCode is set, so it is always one of de, es, fr, it, jp or
        // us.
        this.countryCode = language;

    }

    @Override
    public final void setupRecyclerViews() {
        // Layout managers are attached before the adapters. The product grid uses 2 spans and the
        // series list is horizontal (0 is HORIZONTAL).
        RecyclerView rv = ((FragmentProductBinding) this.binding).rvProductList;
        this.getContext();
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv = ((FragmentProductBinding) this.binding).rvProductSeries;
        this.getContext();
        rv.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.productAdapter = new MultiTypeAdapter(4);
        // The adapters are created here, and bindListeners dereferences them, so this must run
        // first.
        this.seriesAdapter = new ProductSeriesAdapter();
        ((FragmentProductBinding) this.binding).rvProductList.setAdapter(this.productAdapter);
        ((FragmentProductBinding) this.binding).rvProductSeries.setAdapter(this.seriesAdapter);
    }

    @Override
    public final void bindListeners() {
        // Tags 0 and 1 separate series clicks from product clicks in the shared observer type.
        // Tags 0 and 1 on LanguagePopupListener do the same for the language switch and the
        // message area.
        this.seriesAdapter.listener = new ProductCateObserver(this, 0);
        ((FragmentProductBinding) this.binding).clLanguageSwitch.setOnClickListener(new LanguagePopupListener(this, 0));
        this.productAdapter.data = new ProductCateObserver(this, 1);
        ((FragmentProductBinding) this.binding).clMessage.setOnClickListener(new LanguagePopupListener(this, 1));
    }

}
