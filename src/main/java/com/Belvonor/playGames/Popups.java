/*
 * Converts two axis codes of -1, 0 or 1 into Android Gravity flags and hands them to Google Play
 * Games to position its popups. The vertical axis counts upward, so -1 means bottom and 1 means
 * top. For example, an input of (-1, 1) gives LEFT | TOP.
 */
package com.belvonor.playGames;

import android.view.Gravity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class Popups
{
    public void SetGravityForPopups(GoogleApiClient gpg, int gravityX, int gravityY)
    {
        //Calculates Gravity
        int gravityFlags = Gravity.NO_GRAVITY;

        // Any horizontal value other than -1, 0 or 1 is treated as centred.
        switch (gravityX)
        {
            case -1:
                gravityFlags |= Gravity.LEFT;
                break;
            case 0:
                gravityFlags |= Gravity.CENTER_HORIZONTAL;
                break;
            case 1:
                gravityFlags |= Gravity.RIGHT;
                break;
            default:
                gravityFlags |= Gravity.CENTER_HORIZONTAL;
                break;
        }

        // Here -1 maps to BOTTOM and 1 to TOP; any other value centres vertically.
        switch(gravityY)
        {
            case -1:
                gravityFlags |= Gravity.BOTTOM;
                break;
            case 0:
                gravityFlags |= Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravityFlags |= Gravity.TOP;
                break;
            default:
                gravityFlags |= Gravity.CENTER_VERTICAL;
                break;
        }

        Games.setGravityForPopups(gpg, gravityFlags);
    }
}
