// Stand-in for Google Play Games services, which can't run here: the gravity stays on the client.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games
{
    public static void setGravityForPopups(GoogleApiClient client, int gravity)
    {
        client.gravityForPopups = gravity;
    }
}
