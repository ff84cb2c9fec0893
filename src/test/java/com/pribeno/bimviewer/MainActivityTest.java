/*
 * Robolectric tests of start-up and the manifest. One builds the activity that the package's
 * launch intent names and checks the React root view it shows. The other checks that the MiPush
 * permission is declared with signature protection and that the app requests it.
 */
package com.pribeno.bimviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The README's start command: starts the app as Android's launcher would. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates MainApplication and runs its onCreate before the test, so the static
        // context is already the application.
        assertEquals(app, MainApplication.getAppContext());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when no activity has the launcher category, and
        // launch.getComponent() would then throw.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // SoLoader, which loads React Native's native code, needs a device unless in test mode.
        SoLoader.setInTestMode();
        // setup runs create, start, postCreate, resume and visible, so the React root view is
        // attached by the time the content frame is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The root view is the content frame's first child; the name checked is its JS module
        // name, not the host's main module "index".
        assertEquals("bimviewer", ((ReactRootView) content.getChildAt(0)).getJSModuleName());
    }

    @Test
    public void manifestDeclaresAndUsesTheMiPushPermission() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Manifest is the app's own generated class, not android.Manifest, and getPermissionInfo
        // throws NameNotFoundException if the permission is not declared.
        PermissionInfo permission = pm.getPermissionInfo(Manifest.permission.MIPUSH_RECEIVE, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.protectionLevel);
        // The package is named literally, so a changed applicationId breaks this lookup.
        String[] used = pm.getPackageInfo("com.pribeno.bimviewer", PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(used).contains(Manifest.permission.MIPUSH_RECEIVE));
    }
}
