/*
 * Checks that Popups.SetGravityForPopups turns an x and y into Android gravity flags, read back
 * from the client's gravityForPopups field. x -1 gives LEFT and 1 gives RIGHT; y 1 gives TOP and
 * -1 gives BOTTOM. Any other value centres that axis. gravity() uses a fresh client per call, so
 * readings don't affect each other.
 */
package com.belvonor.playGames;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest
{
    private static int gravity(int x, int y)
    {
        GoogleApiClient client = new GoogleApiClient();
        new Popups().SetGravityForPopups(client, x, y);
        return client.gravityForPopups;
    }

    @Test
    public void rightBottomReachesTheClient()
    {
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, gravity(1, -1));
    }

    @Test
    public void eachAxisMapsMinusOneZeroOneAndCentresOthers()
    {
        assertEquals(Gravity.LEFT | Gravity.TOP, gravity(-1, 1));
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, gravity(0, 0));
        // 7 and -7 are outside -1..1, so both axes fall back to centre.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, gravity(7, -7));
    }
}
