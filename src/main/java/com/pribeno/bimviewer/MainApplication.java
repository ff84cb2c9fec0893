/*
 * Hosts the React Native runtime for the app: the host bundles the core package with uPackage,
 * starts the JS module "index" and keeps developer support off, so no dev server is used. onCreate
 * also keeps the application context in a static field that getAppContext hands out.
 */
package com.pribeno.bimviewer;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
  private static Context appContext;

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      return Arrays.<ReactPackage>asList(new MainReactPackage(), new uPackage());
    }

    @Override
    protected String getJSMainModuleName() {
      return "index";
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set only once onCreate has run; before that, getAppContext returns null.
    appContext = getApplicationContext();
  }

  /**
   * The application's context, for code that has no context of its own (the video upload).
   */
  public static Context getAppContext() {
    return appContext;
  }
}
