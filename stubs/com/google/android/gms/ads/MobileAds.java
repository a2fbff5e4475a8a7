// Stand-in for the Google Mobile Ads SDK, an outside service: it lets the app's code run here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
