/*
 * Turns a failed page load into the error view by hiding the WebView and showing the activity's
 * title text and centre button. Any load that hits a certificate error is cancelled, and link
 * handling comes from the inherited UrlInterceptClient.
 */
package jalvarel.caipu1;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class ErrorHandlingWebClient extends SWebActivity.UrlInterceptClient {

    public final SWebActivity activity;

    public ErrorHandlingWebClient(SWebActivity activity) {
        // The qualified super call supplies the enclosing activity that the inner
        // UrlInterceptClient needs.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.titleView.setVisibility(View.VISIBLE);
        activity.centerButton.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书无效时不继续加载
        handler.cancel();
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
