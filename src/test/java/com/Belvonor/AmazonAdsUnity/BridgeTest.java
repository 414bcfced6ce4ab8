/*
 * Checks Bridge's banner and interstitial handling against the stub SDK, which answers every load
 * on the main looper, and the stub UnityPlayer, which logs each message under the tag "Unity".
 * Each test sets a fresh activity as UnityPlayer.currentActivity, initialises Bridge, then makes
 * its calls. It drains the looper with idle() so posted work runs. It then inspects banners(), the
 * AdLayout children of the activity's content view, and events(), the logged event names.
 * leaveNoAdBehind destroys the banner and shows any loaded interstitial after every test, so no ad
 * is left for a later test that also gets its Bridge from getInstance().
 */
package com.Belvonor.AmazonAdsUnity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Calls Bridge as Unity does and reads what Unity gets from the log. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest
{
    private Activity activity;
    private Bridge bridge;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        bridge = Bridge.getInstance();
        // A non-empty key makes every stub load succeed; emptyAppKeyFailsBothAds re-initialises to
        // get failures.
        bridge.init("test-key", true, false);
    }

    @After
    public void leaveNoAdBehind()
    {
        bridge.destroyBanner();
        // Showing consumes a loaded interstitial, since the stub clears its loaded flag; the idle
        // that follows runs the posted dismissal.
        bridge.showInterstitial();
        idle();
    }

    @Test
    public void bannerIsAddedAtItsPositionAndLoads()
    {
        bridge.createBanner("TR", false);
        idle();
        List<AdLayout> banners = banners();
        assertEquals(1, banners.size());
        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) banners.get(0).getLayoutParams()).gravity);
        assertEquals(Arrays.asList("amazon-banner-loaded"), events());
    }

    @Test
    public void bannerRefreshesHidesAndIsRebuiltAfterDestroy() throws Exception
    {
        bridge.createBanner("BC", false);
        idle();
        // Refreshing loads the banner again, which gives the second "amazon-banner-loaded".
        bridge.refresh(true);
        idle();
        assertEquals(Arrays.asList("amazon-banner-loaded", "amazon-banner-loaded"), events());
        AdLayout banner = banners().get(0);
        bridge.hideBanner(true);
        assertEquals(View.GONE, banner.getVisibility());
        bridge.hideBanner(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        bridge.destroyBanner();
        bridge.createBanner("BC", false);
        idle();
        // The count of 2 means the view from before destroyBanner is still a child next to the new
        // one; assertNotSame confirms the second is a fresh AdLayout.
        assertEquals(2, banners().size());
        assertNotSame(banner, banners().get(1));
        // The calls come from a thread other than the main one. The count reaching 3 only after
        // idle() shows the new banner appears once the main looper runs.
        Thread unity = new Thread(() -> { bridge.destroyBanner(); bridge.createBanner("TL", false); });
        unity.start();
        unity.join();
        idle();
        assertEquals(3, banners().size());
    }

    @Test
    public void interstitialLoadsShowsAndIsDismissed()
    {
        bridge.requestInterstital(false);
        idle();
        bridge.showInterstitial();
        idle();
        bridge.requestInterstital(false);
        idle();
        // Showing makes the stub post onAdDismissed, logged as the dismiss event; the next request
        // then loads a new ad.
        assertEquals(Arrays.asList("amazon-interstitial-loaded", "amazon-interstitial-dismiss", "amazon-interstitial-loaded"), events());
    }

    @Test
    public void createBannerAddsNothingBeforeInitAndOneViewAfter() throws Exception
    {
        // Clearing the private flag by reflection puts Bridge back in its uninitialised state
        // without a new instance.
        Field initialized = Bridge.class.getDeclaredField("IsInitialized");
        initialized.setAccessible(true);
        initialized.set(bridge, false);
        bridge.createBanner("TL", false);
        idle();
        assertEquals(0, banners().size());

        bridge.init("test-key", true, false);
        // An unknown position gives BOTTOM | CENTER. The later "TL" call adds no second view and
        // leaves the gravity unchanged, yet yields a second loaded event.
        bridge.createBanner("XX", false);
        idle();
        bridge.createBanner("TL", false);
        idle();
        assertEquals(1, banners().size());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banners().get(0).getLayoutParams()).gravity);
        assertEquals(Arrays.asList("amazon-banner-loaded", "amazon-banner-loaded"), events());
    }

    @Test
    public void interstitialIsNotRequestedTwiceNorShownWhenNoneIsLoaded()
    {
        bridge.showInterstitial();
        idle();
        // With no interstitial loaded, showing logs nothing, not even a dismissal.
        assertEquals(0, events().size());
        bridge.requestInterstital(false);
        // Neither the second request, made while the first is loading, nor the third, made after
        // one has loaded, produces an event.
        bridge.requestInterstital(false);
        idle();
        bridge.requestInterstital(false);
        idle();
        assertEquals(Arrays.asList("amazon-interstitial-loaded"), events());
    }

    @Test
    public void emptyAppKeyFailsBothAds()
    {
        bridge.init("", true, false);
        bridge.createBanner("BC", false);
        bridge.requestInterstital(false);
        idle();
        // The failures arrive in the order the loads were posted to the looper, banner first.
        assertEquals(Arrays.asList("amazon-banner-failed", "amazon-interstitial-failed"), events());
    }

    private List<AdLayout> banners()
    {
        List<AdLayout> banners = new ArrayList<>();
        // Children are scanned in order, so index 1 is the banner added after index 0.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof AdLayout)
                banners.add((AdLayout) content.getChildAt(i));
        return banners;
    }

    private static List<String> events()
    {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            events.add(item.msg.replace("AmazonMobileAds.OnAdEvent(", "").replace(")", ""));
        return events;
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
