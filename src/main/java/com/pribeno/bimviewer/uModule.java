/*
 * Exposes Unity-related helpers to JavaScript as the React Native module named "UnityModule". JS
 * can open an activity by class name with a "str3" payload, read string extras from the current
 * activity's intent through success and error callbacks, finish the current activity, or call a
 * static sendMessage(String) on a named class through reflection. Intent readers substitute a
 * placeholder for missing or empty values, and failures go to the error callback, a thrown bridge
 * exception, or standard output depending on the method.
 */
package com.pribeno.bimviewer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.Method;

public class uModule extends ReactContextBaseJavaModule
{
	public uModule(ReactApplicationContext reactContext)
	{
		super(reactContext);
	}

	@Override
	public String getName()
	{
		return "UnityModule";
	}

	/**
	 * 打开Activity
	 */
	@ReactMethod
	public void startActivityFromJS(String name, String data)
	{
		try
		{
			Activity currentActivity = getCurrentActivity();
			// With no current activity the call does nothing and JS gets no signal.
			if (currentActivity != null)
			{
				Log.d("Sam.lee", "pkg:" + currentActivity.getPackageName());
				// name must be a fully qualified class name; an unknown class or failed launch
				// becomes a JSApplicationIllegalArgumentException.
				Class toActivity = Class.forName(name);
				Intent intent = new Intent(currentActivity, toActivity);
				// Uses the same "str3" key that uActive sets for Unity.
				intent.putExtra("str3", data);
				currentActivity.startActivity(intent);
			}
		}
		catch (Exception e)
		{
			throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
		}
	}

	/**
	 * 获取Intent中的数据
	 * @param callback
	 */
	@ReactMethod
	public void getDataFromIntent(Callback callback, Callback errorCallback)
	{
		try
		{
			// A null current activity throws here, and the catch passes its message to
			// errorCallback.
			String result = getCurrentActivity().getIntent().getStringExtra("result");
			// A missing or empty "result" extra becomes "NoData", so callback always receives a
			// non-empty string.
			result = TextUtils.isEmpty(result)? "NoData" : result;
			System.out.print(result);
			callback.invoke(result);
		}
		catch (Exception e)
		{
			errorCallback.invoke(e.getMessage());
		}
	}

	/**
	 * 获取详细数据
	 * @param callback
	 */
	@ReactMethod
	public void getDataDetail(Callback callback, Callback errorCallback)
	{
		try
		{
			String result = getCurrentActivity().getIntent().getStringExtra("result");
			//判断字符串是否为空
			result = TextUtils.isEmpty(result)? "NoData" : result;
			System.out.print(result);
			callback.invoke(result);
		}
		catch (Exception e)
		{
			errorCallback.invoke(e.getMessage());
		}
	}

	/**
	 * 传递数据到JS
	 * @param callback
	 */
	@ReactMethod
	public void dataToJS(Callback callback, Callback errorCallback)
	{
		try
		{
			Intent intent = getCurrentActivity().getIntent();

			String result = intent.getStringExtra("data");
			// Reads the "data" extra instead of "result", with its own placeholder for missing or
			// empty values.
			result = TextUtils.isEmpty(result)? "没有数据" : result;

			callback.invoke(result);
		}
		catch (Exception e)
		{
			errorCallback.invoke(e.getMessage());
		}
	}

	/**
	 * 结束Activity
	 */
	@ReactMethod
	public void finishCurrentActivity()
	{
		try
		{
			Activity currentActivity = getCurrentActivity();
			ActivityManager am = (ActivityManager) currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
			am.getRunningTasks(30);
			// Finishes whichever activity is current; errors, such as no current activity, are
			// only printed.
			currentActivity.finish();
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}

	/**
	 * 通过反射调用指定类的静态sendMessage方法发送消息
	 *
	 * @param className 类名
	 * @param string 传递参数
	 */
	@ReactMethod
	public void sendMessaga(String className, String string)
	{
		try
		{
			Class<?> targetClass = Class.forName(className);
			// getMethod finds only public methods, so the target must declare a public
			// sendMessage(String).
			Method method = targetClass.getMethod("sendMessage", String.class);
			// The null receiver works only for a static method; otherwise invoke throws and the
			// catch just prints the message.
			method.invoke(null, string);
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
}
