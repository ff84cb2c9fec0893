/*
 * Robolectric tests of uActive, which relays a message to the Unity player. Each test starts it
 * with msg "abc" and model "m1", while a faked task list shows MainActivity on top.
 */
package com.pribeno.bimviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.Pribeno.BIMForge.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class uActiveTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Intent intent = new Intent(app, uActive.class).putExtra("msg", "abc").putExtra("model", "m1");

    @Before
    public void runningTaskWithMainActivityOnTop() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void forwardsMsgToUnityAndFinishes() {
        uActive activity = Robolectric.buildActivity(uActive.class, intent).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        // msg arrives as str3 with a newline appended ("abc" becomes "abc\n"), while model is
        // passed on unchanged.
        assertEquals("abc\n", started.getStringExtra("str3"));
        assertEquals("m1", started.getStringExtra("model"));
        // The static currentInstance keeps the activity reachable after it finishes, which is how
        // the second test calls UnityCallBack.
        assertSame(activity, uActive.currentInstance);
        // uActive finishes right after starting the player, so it leaves the back stack.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportsTheTopActivity() {
        assertEquals(MainActivity.class.getName(), uActive.getTopActivity(app));
        Robolectric.buildActivity(uActive.class, intent).setup();
        // Drops the logs written while the activity started, so get(0) is the callback's own line.
        ShadowLog.clear();
        // Runs on an instance that has already finished. It logs the top activity under the tag
        // currentclass with the prefix "cls:".
        uActive.currentInstance.UnityCallBack("loaded");
        assertEquals("cls:" + MainActivity.class.getName(), ShadowLog.getLogsForTag("currentclass").get(0).msg);
    }
}
