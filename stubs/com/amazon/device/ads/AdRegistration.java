// Stand-in for the Amazon Mobile Ads SDK (no network here): holds the app's registration, and
// answers every load from it: an ad loads when a non-empty app key is registered, else fails.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRegistration
{
    static String appKey;
    static boolean testing, logging;

    public static void setAppKey(String key)
    {
        appKey = key;
    }

    public static void enableTesting(boolean enable)
    {
        testing = enable;
    }

    public static void enableLogging(boolean enable)
    {
        logging = enable;
    }

    /** Answers on the main thread, after the caller has returned; then runs loaded with the result. */
    static void answer(final Ad ad, final AdListener listener, final Loaded loaded)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            // Any non-empty key loads here; the SDK fetches an ad, which can fail for other
            // reasons.
            boolean ok = appKey != null && !appKey.isEmpty();
            loaded.answered(ok);
            if (listener == null)
                return;
            if (ok)
                listener.onAdLoaded(ad, new AdProperties());
            else
                listener.onAdFailedToLoad(ad, new AdError("no app key is registered"));
        });
    }

    interface Loaded
    {
        void answered(boolean ok);
    }
}
