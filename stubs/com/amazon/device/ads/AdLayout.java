// Stand-in for the Amazon Mobile Ads SDK (no network here): a banner view that shows nothing.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

public class AdLayout extends View implements Ad
{
    private AdListener listener;

    public AdLayout(Context context)
    {
        super(context);
    }

    public void setListener(AdListener listener)
    {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options)
    {
        // Ignores the options and shows nothing; the SDK fetches and displays an ad.
        AdRegistration.answer(this, listener, ok -> {});
        return true;
    }

    public void destroy()
    {
        listener = null;
    }
}
