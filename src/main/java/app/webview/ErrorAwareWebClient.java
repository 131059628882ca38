/*
 * Extends the fragment's request-intercepting client with load handling: a failed load hides the
 * fragment's WebView, a certificate error cancels the load, and a finished page shows or hides the
 * host's top bar according to the fragment's pageMode.
 */
package app.webview;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * 处理加载错误、证书错误与页面加载完成事件
 */
public class ErrorAwareWebClient extends WebPageFragment.InterceptingWebClient{
    private final WebPageFragment fragment;

    public ErrorAwareWebClient(WebPageFragment fragment) {
        // InterceptingWebClient is an inner class of WebPageFragment, so its constructor must be
        // called on this enclosing fragment instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Hide webview in case of failing to load.
        fragment.webView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment.pageMode == 0 || fragment.pageMode == 1) {
            fragment.hostActivity.topBar.setVisibility(View.VISIBLE);
        } else {
            fragment.hostActivity.topBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }
}
