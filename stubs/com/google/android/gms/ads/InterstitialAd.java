// Stand-in for the Google Mobile Ads SDK, an outside service: it lets the app's code run here.
// show() acts as an ad shown and closed at once, so the listener's onAdClosed runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private AdRequest loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = request;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void show() {
        if (loaded == null) {
            return;
        }
        loaded = null;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
