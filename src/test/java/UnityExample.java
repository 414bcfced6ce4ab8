/*
 * Drives the plug-in once, the way a game's scripts would, and prints what Unity would receive. A
 * banner is created, hidden, shown and destroyed, an interstitial is requested and shown, and
 * popup gravity is set on a client. Log output goes to stdout so the stub UnityPlayer's messages
 * appear. idle() drains the main looper, where the stub ads post their answers, before a later
 * call depends on them.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.Belvonor.AmazonAdsUnity.Bridge;
import com.belvonor.playGames.Popups;
import com.google.android.gms.common.api.GoogleApiClient;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does Unity's part: calls the plug-in as a game's scripts do and prints what Unity gets. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
    @Test
    public void run()
    {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Bridge bridge = Bridge.getInstance();
        bridge.init("example-app-key", true, true);
        bridge.createBanner("BC", false);
        idle();
        bridge.hideBanner(true);
        bridge.hideBanner(false);
        bridge.requestInterstital(false);
        idle();
        bridge.showInterstitial();
        idle();
        bridge.destroyBanner();
        GoogleApiClient client = new GoogleApiClient();
        new Popups().SetGravityForPopups(client, 1, -1);
        // With x 1 and y -1 this prints the value of Gravity.RIGHT | Gravity.BOTTOM, as PopupsTest
        // checks.
        System.out.println("Play Games popups gravity: " + client.gravityForPopups);
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
