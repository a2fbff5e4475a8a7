// Stand-in for the Google Mobile Ads SDK, an outside service: it lets the app's code run here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
