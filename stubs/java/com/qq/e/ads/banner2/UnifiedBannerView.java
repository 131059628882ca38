// Stand-in for the ad SDK's banner view (the real SDK is an ad service, not rebuilt here):
// an empty view that loads no ad and reports onNoAD.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Calls onNoAD synchronously inside loadAD, whereas the SDK requests an ad and answers later.
     */
    public void loadAD() {
        listener.onNoAD(new AdError());
    }

    public void destroy() {
    }
}
