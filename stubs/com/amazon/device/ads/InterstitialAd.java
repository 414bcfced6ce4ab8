// Stand-in for the Amazon Mobile Ads SDK (no network here): a full-screen ad that shows nothing and
// closes as soon as it is shown.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad
{
    private AdListener listener;
    private boolean loading, loaded;

    public InterstitialAd(Context context)
    {
    }

    public void setListener(AdListener listener)
    {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options)
    {
        loading = true;
        AdRegistration.answer(this, listener, ok ->
        {
            loading = false;
            loaded = ok;
        });
        return true;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public boolean showAd()
    {
        if (!loaded)
            return false;
        loaded = false;
        // Dismisses at once with nothing shown; the SDK waits for the user to close the ad.
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (listener != null)
                listener.onAdDismissed(this);
        });
        return true;
    }
}
