// Stand-in for Google Mobile Ads' AdView (the SDK is not served here): a plain View that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** There is no network here: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    /** The empty banner holds nothing to free. */
    public void destroy() {
    }
}
