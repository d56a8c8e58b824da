/*
 * Receives download requests from the activity's WebView and passes only the URL, with the
 * activity, to a helper. The user agent, content disposition, MIME type and length are not used.
 */
package app.ui.listener;

import android.webkit.DownloadListener;

import com.alrino.audio.ui.WebActivity;

/**
 * WebView 下载监听器
 * <p>把下载地址交给外部处理</p>
 */
public final class WebDownloadListener
        implements DownloadListener {
    public final WebActivity activity;

    public WebDownloadListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(
            String url,
            String userAgent,
            String contentDisposition,
            String mimetype,
            long contentLength) {

        WebActivity activity = WebDownloadListener.this.activity;
        com.bumptech.glide.c_2.N(activity, url);
    }
}
