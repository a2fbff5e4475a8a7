// Stand-in for the Google Mobile Ads SDK, an outside service: it lets the app's code run here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
