// Stand-in for the Amazon Mobile Ads SDK (no network here): what a loaded ad is.
package com.amazon.device.ads;

public class AdProperties
{
}
