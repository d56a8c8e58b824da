/*
 * Shows a product web page in a WebView, with a back button and a buy-now button. Intent extras
 * supply an optional title, the page URL and a shop URL. The shop URL is kept in shopUrl, where
 * the click listeners, which receive this activity, can reach it. initViews configures the
 * WebView's clients and settings. The page itself loads in initData, and only when a URL extra is
 * present.
 */
package com.alrino.audio.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import app.ui.listener.ProductClickListener;

import androidx.viewbinding.ViewBinding;

import databinding.ProductBinding;

import util.StringUtils;

/**
 * 产品详情
 */
public class ProductActivity extends BaseActivity<ProductBinding> {
    /**
     * Starts empty, but initData replaces it with the extra's value, which is null when the intent
     * has no product_shop_url.
     */
    public String shopUrl = "";
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final ViewBinding createBinding() {
        // Same lookup pattern as the other screens: id records the view being checked so that a
        // missing one is named in the exception.
        View view = getLayoutInflater().inflate(R.layout.activity_product, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.tv_buy_now;
                TextView tvBuyNow = (TextView) c_2.u(view, R.id.tv_buy_now);
                if (tvBuyNow != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) c_2.u(view, R.id.tv_title);
                    if (tvTitle != null) {
                        id = R.id.web_view;
                        WebView webView = (WebView) c_2.u(view, R.id.web_view);
                        if (webView != null) {
                            return new ProductBinding((ConstraintLayout) view, ivBack, tvBuyNow, tvTitle, webView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        String titleText = intent.getStringExtra("title");
        // When the title extra is empty or absent, the title from the layout stays in place.
        if (!StringUtils.isEmpty(titleText)) {
            binding.tvTitle.setText(titleText);
        }
        String productUrl = intent.getStringExtra("url");
        // Read before the URL check, so the shop URL is set even when no page is loaded.
        shopUrl = intent.getStringExtra("product_shop_url");
        // Without a URL the WebView stays blank, and the buttons still work.
        if (StringUtils.isEmpty(productUrl)) {
            return;
        }
        binding.webView.loadUrl(productUrl);
    }

    @Override
    public final void initViews() {
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing URLs to another app. The WebChromeClient handles browser UI callbacks such as
        // JavaScript dialogs.
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient());
        // 启用javascript
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // 启用DOM Storage API
        binding.webView.getSettings().setDomStorageEnabled(true);
        // 允许访问文件
        binding.webView.getSettings().setAllowFileAccess(true);
        // 不允许通过file url加载的Javascript读取其他的本地文件
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // 不允许通过file url加载的Javascript访问其他的源(包括http、https等源)
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public final void initListeners() {
        // Index 0 selects the back action and index 1 the buy-now action inside
        // ProductClickListener.
        binding.ivBack.setOnClickListener(new ProductClickListener(this, 0));
        binding.tvBuyNow.setOnClickListener(new ProductClickListener(this, 1));
    }
}
