// Stand-in for the Amazon Mobile Ads SDK (no network here): an ad that a listener is told about.
package com.amazon.device.ads;

public interface Ad
{
}
