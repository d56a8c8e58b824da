package com.alrino.audio.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import com.alrino.audio.ui.base.BaseActivity;

import app.ui.listener.WebDownloadListener;

/**
 * A web page (privacy policy, user agreement, product manual, message detail): extra "title" is the
 * screen's title and extra "url" the page loaded; links open in the same view, downloads go to the
 * browser.
 */
public class WebActivity extends BaseActivity<ViewBinding> {
    public WebView webView;

    @Override
    public ViewBinding createBinding() {
        // The WebView itself is the root view, with no layout file, so it must exist before the
        // binding is returned.
        webView = new WebView(this);
        WebView root = webView;
        // The binding only hands back this view.
        return () -> root;
    }

    @Override
    public void initViews() {
        // A missing "title" extra gives a null title.
        setTitle(getIntent().getStringExtra("title"));
        // JavaScript runs on every page this view loads, including pages reached through links.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initListeners() {
        webView.setDownloadListener(new WebDownloadListener(this));
    }
}
