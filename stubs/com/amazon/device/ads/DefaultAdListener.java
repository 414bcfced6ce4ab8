// Stand-in for the Amazon Mobile Ads SDK (no network here): a listener whose callbacks do nothing.
package com.amazon.device.ads;

public class DefaultAdListener implements AdListener
{
    public void onAdLoaded(Ad ad, AdProperties adProperties) {}
    public void onAdFailedToLoad(Ad ad, AdError error) {}
    public void onAdExpanded(Ad ad) {}
    public void onAdCollapsed(Ad ad) {}
    public void onAdDismissed(Ad ad) {}
}
