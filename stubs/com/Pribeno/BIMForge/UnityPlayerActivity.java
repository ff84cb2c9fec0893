// Stand-in for the player activity of the Unity export, which is an engine and can't run here.
// It shows nothing; it only lets uActive and UnityModule start it and message it.
package com.Pribeno.BIMForge;

import android.app.Activity;
import android.util.Log;

public class UnityPlayerActivity extends Activity {

    /**
     * Called by UnityModule.sendMessaga through reflection; hands the message on to the log.
     */
    public static void sendMessage(String message) {
        Log.d("UnityPlayerActivity", message);
    }
}
