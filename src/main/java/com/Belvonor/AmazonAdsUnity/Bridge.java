/*
 * Connects a Unity game to the Amazon Mobile Ads SDK through one shared instance that manages a
 * single banner and a single interstitial. Callers must call getInstance first, which binds the
 * instance to Unity's current activity, and then init before createBanner; refresh, hideBanner and
 * destroyBanner do nothing until a banner exists. All view and ad work is posted to the activity's
 * UI thread. Banner callbacks arrive on the Bridge itself and interstitial callbacks arrive on an
 * inner listener, and both report to the Unity object "AmazonMobileAds" through its OnAdEvent
 * method using string codes.
 */
package com.Belvonor.AmazonAdsUnity;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class Bridge implements AdListener
{
    public static String tag = "AmazonAds";
    /**
     * Set true by InterstitialsAdListener.onAdLoaded and set false on a failed load or after
     * showAd; while it is true, requestInterstital keeps the loaded ad instead of replacing it.
     */
    public static boolean interstitialAdLoaded = false;

    /**
     * Non-null from the moment the UI-thread runnable creates the banner until destroyBanner
     * clears it.
     */
    private AdLayout adView = null;
    private boolean IsInitialized = false;
    private Activity activity;
    private InterstitialAd interstitialAd;

    private final static Bridge instance = new Bridge();

    public static Bridge getInstance()
    {
        // Rebound on every call, so later runnables use whichever activity was current at the most
        // recent getInstance.
        instance.activity = UnityPlayer.currentActivity;
        Log.d(tag, "Amazon Ads Plugin instantiated.");

        return instance;
    }

    public void init(String appKey, boolean testMode, boolean enableLogging)
    {
        Log.d(tag, "Initializing Amazon Ads plugin.");
        AdRegistration.enableTesting(testMode);
        AdRegistration.enableLogging(enableLogging);
        AdRegistration.setAppKey(appKey);
        // Only createBanner checks this flag; the interstitial methods do not.
        IsInitialized = true;
    }

    public void createBanner(final String position, final boolean enableGeoLocation)
    {
        if(IsInitialized == false)
        {
            Log.d(tag, "Amazon Ad plugin is not initialized yet!");
            return;
        }

        // An existing banner is reloaded with the new geolocation setting, and the position
        // argument is ignored.
        if(adView != null)
        {
            refresh(enableGeoLocation);
            return;
        }

        // Captured here because inside the anonymous Runnable, this refers to the Runnable rather
        // than the Bridge.
        final AdListener bridge = this;

        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Checked again on the UI thread: if two createBanner calls both see a null adView
                // before the first runnable runs, this check keeps a second AdLayout from being
                // added.
                if(adView != null)
                {
                    refresh(enableGeoLocation);
                    return;
                }

                adView = new AdLayout(activity);
                adView.setListener(bridge);

                // The banner spans the full width with its height set to wrap content, for example
                // "TR" places it top right, and any unknown code falls back to bottom centre.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, getGravity(position));
                activity.addContentView(adView, layoutParams);

                AdTargetingOptions adOptions = new AdTargetingOptions().enableGeoLocation(enableGeoLocation);

                adView.loadAd(adOptions);
            }
        });
    }

    public void refresh(final boolean enableGeoLocation)
    {
        // Calling this before a banner has been created only logs a message.
        if(adView == null)
        {
            Log.d(tag, "Amazon Ad plugin is not initialized yet!");
            return;
        }

        Log.d(tag, "Refreshing Amazon Ad banner.");
        // A local copy is kept so that a later destroyBanner that nulls adView does not affect the
        // runnable already queued.
        final AdLayout banner = adView;
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                AdTargetingOptions adOptions = new AdTargetingOptions().enableGeoLocation(enableGeoLocation);
                banner.loadAd(adOptions);
            }
        });
    }

    public void hideBanner(final boolean hide)
    {
        if (adView != null)
        {
            final AdLayout banner = adView;
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // GONE removes the banner from the layout entirely, while VISIBLE restores it.
                    if (hide)
                        banner.setVisibility(View.GONE);
                    else
                        banner.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void destroyBanner()
    {
        if(adView != null)
        {
            final AdLayout destroyed = adView;
            // The field is cleared at once on the calling thread so that the next createBanner
            // builds a new banner; the destroy call runs later on the UI thread.
            adView = null;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    destroyed.destroy();
                }
            });
        }
    }

    public void requestInterstital(final boolean enableGeoLocation)
    {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A request is skipped while the current ad is still loading or a loaded ad has
                // not been shown yet; otherwise a new InterstitialAd replaces the old one.
                boolean shouldRequest = true;
                if (interstitialAd != null) {
                    if (interstitialAd.isLoading())
                        shouldRequest = false;
                    if (interstitialAdLoaded)
                        shouldRequest = false;
                }

                if (shouldRequest) {
                    Log.d(tag, "Requesting Amazon Interstitials");

                    interstitialAd = new InterstitialAd(activity);
                    interstitialAd.setListener(new InterstitialsAdListener());

                    AdTargetingOptions adOptions = new AdTargetingOptions().enableGeoLocation(enableGeoLocation);

                    interstitialAd.loadAd(adOptions);
                }
            }
        });

    }

    public void showInterstitial()
    {
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Each loaded ad is shown only once: clearing the flag lets the next
                // requestInterstital load a new ad.
                if (interstitialAd != null && interstitialAdLoaded)
                {
                    interstitialAd.showAd();
                    interstitialAdLoaded = false;
                }
            }
        });
    }

    private int getGravity(String position)
    {
        switch(position)
        {
            case "TL": return Gravity.TOP | Gravity.LEFT;
            case "TC": return Gravity.TOP | Gravity.CENTER;
            case "TR": return Gravity.TOP | Gravity.RIGHT;
            case "BL": return Gravity.BOTTOM | Gravity.LEFT;
            case "BC": return Gravity.BOTTOM | Gravity.CENTER;
            case "BR": return Gravity.BOTTOM | Gravity.RIGHT;
        }
        return Gravity.BOTTOM | Gravity.CENTER;
    }

    /**
     * Expand, collapse and dismiss events for the banner are ignored.
     */
    @Override
    public void onAdCollapsed(Ad view)
    {
    }

    @Override
    public void onAdDismissed(Ad view)
    {
    }

    @Override
    public void onAdExpanded(Ad view)
    {
    }

    @Override
    public void onAdFailedToLoad(Ad view, AdError error)
    {
        Log.d(tag, "Amazon ads plugin failed to load a banner.");
        // Only the event code reaches Unity; the AdError is not passed on.
        UnityPlayer.UnitySendMessage("AmazonMobileAds", "OnAdEvent", "amazon-banner-failed");
    }

    @Override
    public void onAdLoaded(Ad view, AdProperties adProperties)
    {
        Log.d(tag, "Amazon banner loaded successfully.");
        UnityPlayer.UnitySendMessage("AmazonMobileAds", "OnAdEvent", "amazon-banner-loaded");
    }

    /**
     * As an inner class it writes the static loaded flag that the outer methods read.
     */
    class InterstitialsAdListener extends DefaultAdListener
    {
        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties)
        {
            UnityPlayer.UnitySendMessage("AmazonMobileAds", "OnAdEvent", "amazon-interstitial-loaded");
            interstitialAdLoaded = true;
        }

        @Override
        public void onAdFailedToLoad(Ad view, AdError error)
        {
            UnityPlayer.UnitySendMessage("AmazonMobileAds", "OnAdEvent", "amazon-interstitial-failed");
            interstitialAdLoaded = false;
            Log.d(Bridge.tag, "Amazon ads plugin failed to load an interstitial.");
            Log.d(Bridge.tag, "Error: "+error);
        }

        @Override
        public void onAdDismissed(Ad ad)
        {
            // The loaded flag is not changed here because showInterstitial has already cleared it.
            UnityPlayer.UnitySendMessage("AmazonMobileAds", "OnAdEvent", "amazon-interstitial-dismiss");
        }
    }
}
