package app.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.UserSession;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.doqaus.audio.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.alrino.audio.data.response.UserInfo;

import app.util.Logger;

import java.util.List;
import java.util.Locale;

import databinding.MineBinding;

import app.dialog.WheelPickerDialog;

import util.StringUtils;

import app.base.BaseFragment;


import app.api.ApiClient;

import app.dialog.CommonDialog;

/**
 * Settings screen showing the user's avatar, nickname, unread message count, cache size and
 * current app language, with one row per settings action.
 */
public class MineFragment extends BaseFragment<MineBinding> {

    public static final int DEFAULT_LANGUAGE_INDEX = 0;

    public List<String> languages;
    public final WheelPickerDialog languagePickerDialog = new WheelPickerDialog();
    public final CommonDialog tipDialog = new CommonDialog();

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached to the container here, and the root is cast to ConstraintLayout
        // below, so the layout's root element must be a ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        // 依次校验布局中必需的子视图
        requireView(root, R.id.card_view);
        ConstraintLayout clAboutUs = requireView(root, R.id.cl_about_us);
        ConstraintLayout clClearCache = requireView(root, R.id.cl_clear_cache);
        ConstraintLayout clFeedback = requireView(root, R.id.cl_feedback);
        ConstraintLayout clFindDevice = requireView(root, R.id.cl_find_device);
        ConstraintLayout clLanguageSwitch = requireView(root, R.id.cl_language_switch);
        ConstraintLayout clMessage = requireView(root, R.id.cl_message);
        ConstraintLayout clPersonalInformation = requireView(root, R.id.cl_personal_information);
        ConstraintLayout clPrivacyPolicy = requireView(root, R.id.cl_privacy_policy);
        requireView(root, R.id.cl_title_bar);
        requireView(root, R.id.cl_user);
        ConstraintLayout clUserNickName = requireView(root, R.id.cl_user_nick_name);
        requireView(root, R.id.iv_about_us);
        requireView(root, R.id.iv_about_us_arrow);
        requireView(root, R.id.iv_clear_cache);
        requireView(root, R.id.iv_clear_cache_arrow);
        requireView(root, R.id.iv_feedback);
        requireView(root, R.id.iv_feedback_arrow);
        requireView(root, R.id.iv_find_device);
        requireView(root, R.id.iv_find_device_arrow);
        requireView(root, R.id.iv_language_switch);
        requireView(root, R.id.iv_language_switch_arrow);
        requireView(root, R.id.iv_message);
        requireView(root, R.id.iv_personal_information);
        requireView(root, R.id.iv_personal_information_arrow);
        requireView(root, R.id.iv_privacy_policy);
        requireView(root, R.id.iv_privacy_policy_arrow);
        ShapeableImageView ivUser = requireView(root, R.id.iv_user);
        requireView(root, R.id.textView);
        requireView(root, R.id.tv_about_us);
        TextView tvClearCache = requireView(root, R.id.tv_clear_cache);
        TextView tvCurrentLanguage = requireView(root, R.id.tv_current_language);
        requireView(root, R.id.tv_feedback);
        requireView(root, R.id.tv_find_device);
        TextView tvMessageCount = requireView(root, R.id.tv_message_count);
        requireView(root, R.id.tv_personal_information);
        requireView(root, R.id.tv_privacy_policy);
        requireView(root, R.id.tv_title);
        TextView tvUserNickName = requireView(root, R.id.tv_user_nick_name);
        return new MineBinding((ConstraintLayout) root, clAboutUs, clClearCache, clFeedback,
                clFindDevice, clLanguageSwitch, clMessage, clPersonalInformation,
                clPrivacyPolicy, clUserNickName, ivUser, tvClearCache, tvCurrentLanguage,
                tvMessageCount, tvUserNickName);
    }

    // 查找必需的子视图，缺失时抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Returns the child view or throws a NullPointerException naming the missing resource, so
        // callers never get null.
        T found = (T) com.bumptech.glide.c_2.u(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public final void setupRecyclerViews() {
        // The order is a contract with getCurrentLanguage, which reads entries by fixed index: 0
        // is "follow system", then zh, en, de, fr, es, it, jp at 1 to 7. Reordering or inserting
        // entries shows the wrong label.
        languages = List.of(getString(R.string.follow_system),
                getString(R.string.language_zh), getString(R.string.language_en),
                getString(R.string.language_de), getString(R.string.language_fr),
                getString(R.string.language_es), getString(R.string.language_it),
                getString(R.string.language_jp));
    }

    @Override
    public final void bindListeners() {
        // 设置点击事件
        binding.clFindDevice.setOnClickListener(new MineClickListener(this, 3));
        binding.clMessage.setOnClickListener(new MineClickListener(this, 8));
        binding.clAboutUs.setOnClickListener(new MineClickListener(this, 4));
        binding.clFeedback.setOnClickListener(new MineClickListener(this, 2));
        binding.clLanguageSwitch.setOnClickListener(new MineClickListener(this, 1));
        binding.clClearCache.setOnClickListener(new MineClickListener(this, 7));
        binding.clPrivacyPolicy.setOnClickListener(new MineClickListener(this, 5));
        binding.clPersonalInformation.setOnClickListener(new MineClickListener(this, 0));
        binding.clUserNickName.setOnClickListener(new MineClickListener(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshUserInfo();
        // 设置缓存大小
        binding.tvClearCache.setText(getCacheSize());
        // 获取全新用户信息
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        // A session restored at start holds the token only; its profile comes from the server too.
        if (userInfo != null || UserSession.INSTANCE.loggedIn) {
            ApiClient.getInstance().getUserInfo(userInfo != null ? userInfo.getUid() : null)
                    .enqueue(new UserInfoCallback(this));
        }
    }

    @Override
    public final void initViewModel() {
    }

    // 获取缓存大小
    public final String getCacheSize() {
        String cacheSize;
        try {
            cacheSize = StringUtils.getCacheSize(StringUtils.appContext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Logger.debug(tag, "cacheSize == " + cacheSize);
        return cacheSize;
    }

    // 获取当前语言
    public final String getCurrentLanguage() {
        // Must run after setupRecyclerViews, otherwise languages is null and the first lookup throws.
        Locale currentLocale = com.bumptech.glide.d_2.b0();
        // Only the language part is compared, so any region maps to the same entry, for example
        // zh-TW gives index 1. An unlisted language falls back to "follow system".
        if (currentLocale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            return languages.get(1);
        } else if (currentLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            return languages.get(2);
        } else if (currentLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
            return languages.get(3);
        } else if (currentLocale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            return languages.get(4);
        } else if (currentLocale.getLanguage().equals("es")) {
            return languages.get(5);
        } else if (currentLocale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
            return languages.get(6);
        } else if (currentLocale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            return languages.get(7);
        }
        return languages.get(DEFAULT_LANGUAGE_INDEX);
    }

    public final void refreshUserInfo() {
        // When logged out, the unread badge is left as it was; only the avatar and nickname are
        // reset.
        UserSession userManager = UserSession.INSTANCE;
        if (userManager.loggedIn) {
            UserInfo userInfo = userManager.getUserInfo();
            // A logged-in state with no cached user returns early and also skips updating the
            // language label.
            if (userInfo == null)
                return;
            if (StringUtils.isEmpty(userInfo.getIconUrl())) {
                binding.ivUser.setImageResource(R.drawable.ic_default_avatar);
            } else {
                // 设置图片
                com.bumptech.glide.Glide.get(getContext()).getRequestManagerRetriever()
                        .get(this)
                        .load(userInfo.getIconUrl())
                        .into(binding.ivUser);
            }
            // 设置昵称
            binding.tvUserNickName.setText(userInfo.getNickName());
            // 获取未读数量
            final int unreadCount = Integer.parseInt(userInfo.getUnreadCount());
            // Counts above 99 are capped in the badge, for example 150 shows "99+", while 5 shows
            // the original string "5"; zero or negative hides the badge.
            if (unreadCount > 99) {
                binding.tvMessageCount.setText("99+");
                binding.tvMessageCount.setVisibility(View.VISIBLE);
            } else if (unreadCount > 0) {
                binding.tvMessageCount.setText(userInfo.getUnreadCount());
                binding.tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvMessageCount.setVisibility(View.GONE);
            }
        } else {
            binding.ivUser.setImageResource(R.drawable.ic_default_avatar);
            binding.tvUserNickName.setText(R.string.not_logged_in);
        }
        // 设置当前语言
        binding.tvCurrentLanguage.setText(getCurrentLanguage());
    }

}
