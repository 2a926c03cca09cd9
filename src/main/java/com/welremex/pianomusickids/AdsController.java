/*
 * Declares the two ad calls screens make: banner visibility and interstitials.
 */
package com.welremex.pianomusickids;

public interface AdsController {
    public void showAds(boolean show);
    public void showInterstitial();
}
