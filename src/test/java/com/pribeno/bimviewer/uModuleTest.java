/*
 * Robolectric tests of UnityModule as JS calls it. The module is taken from the last package of
 * MainApplication's host, and each test makes an Activity current through the React context's
 * onHostResume, because the module acts on the current activity. The tests cover starting an
 * activity by class name, reading intent extras with fallbacks, finishing the current activity and
 * relaying a message by reflection.
 */
package com.pribeno.bimviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Pribeno.BIMForge.UnityPlayerActivity;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Calls "UnityModule" as JS does, through the packages of MainApplication's ReactNativeHost. */
@RunWith(RobolectricTestRunner.class)
public class uModuleTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final ReactApplicationContext context = new ReactApplicationContext(app);
    private final uModule module = unityModule();

    private uModule unityModule() {
        // Building the instance manager loads native libraries through SoLoader, so test mode must
        // be set before getReactInstanceManager.
        SoLoader.setInTestMode();
        List<ReactPackage> packages = app.getReactNativeHost().getReactInstanceManager().getPackages();
        // uPackage comes after MainReactPackage in the list. Its module is built on this test's
        // own context, not the host's.
        NativeModule unity = packages.get(packages.size() - 1).createNativeModules(context).get(0);
        assertEquals("UnityModule", unity.getName());
        return (uModule) unity;
    }

    private Activity current(Intent intent) {
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        // Until this runs, the context has no current activity, and the module's calls have
        // nothing to act on.
        context.onHostResume(activity);
        return activity;
    }

    @Test
    public void startActivityFromJSStartsTheNamedActivityWithItsData() {
        String unity = UnityPlayerActivity.class.getName();
        module.startActivityFromJS(unity, "model");
        // With no current activity, the call starts nothing and does not throw.
        assertNull(shadowOf(app).getNextStartedActivity());

        Activity activity = current(new Intent());
        module.startActivityFromJS(unity, "model");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(unity, started.getComponent().getClassName());
        // The second argument reaches the started activity as the str3 extra, the same key uActive
        // fills.
        assertEquals("model", started.getStringExtra("str3"));
        // A class name that does not resolve comes back as JSApplicationIllegalArgumentException,
        // even when a current activity exists.
        assertThrows(JSApplicationIllegalArgumentException.class, () -> module.startActivityFromJS("NoSuchActivity", ""));
    }

    /**
     * Calls the three readers in turn with the same pair of callbacks and appends a space after
     * each answer, so one string shows all three outcomes.
     */
    private String answers() {
        StringBuilder got = new StringBuilder();
        Callback ok = args -> got.append(args[0]).append(' ');
        Callback error = args -> got.append("error ");
        module.getDataFromIntent(ok, error);
        module.getDataDetail(ok, error);
        module.dataToJS(ok, error);
        return got.toString();
    }

    @Test
    public void intentDataReachesJSWithFallbacks() {
        // With no current activity, all three readers answer through the error callback.
        assertEquals("error error error ", answers());
        current(new Intent().putExtra("result", "r1").putExtra("data", "d1"));
        // getDataFromIntent and getDataDetail both return the result extra; dataToJS returns the
        // data extra.
        assertEquals("r1 r1 d1 ", answers());
        current(new Intent().putExtra("result", ""));
        // An empty result counts as no data: the first two answer NoData, and dataToJS, with no
        // data extra, answers with its own fallback text.
        assertEquals("NoData NoData 没有数据 ", answers());
    }

    @Test
    public void finishCurrentActivityAndSendMessaga() {
        Activity activity = current(new Intent());
        module.finishCurrentActivity();
        assertTrue(activity.isFinishing());

        module.sendMessaga(UnityPlayerActivity.class.getName(), "select:wall");
        // An unknown class name returns without throwing.
        module.sendMessaga("NoSuchClass", "select:wall");
        assertEquals("select:wall", ShadowLog.getLogsForTag("UnityPlayerActivity").get(0).msg);
    }
}
