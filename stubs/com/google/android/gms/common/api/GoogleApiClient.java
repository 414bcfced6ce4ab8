// Stand-in for Google Play Games services' client, which can't run here: it keeps the popups' gravity.
package com.google.android.gms.common.api;

public class GoogleApiClient
{
    public int gravityForPopups;
}
