// Stand-in for the Amazon Mobile Ads SDK (no network here): targeting for a load.
package com.amazon.device.ads;

public class AdTargetingOptions
{
    boolean geoLocation;

    public AdTargetingOptions enableGeoLocation(boolean enable)
    {
        geoLocation = enable;
        return this;
    }
}
