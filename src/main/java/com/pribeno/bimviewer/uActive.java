/*
 * Acts as a pass-through launcher into the Unity player activity. onCreate reads the "msg" extra,
 * logs the top activity of the running task, then starts UnityPlayerActivity with the original
 * extras plus "str3" set to the message with a newline added. It records itself in a static field,
 * and onStart finishes it, so the activity closes right after forwarding. createView builds a
 * button that repeats the same launch, and UnityCallBack posts a top-activity log to the UI
 * thread.
 */
package com.pribeno.bimviewer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.Pribeno.BIMForge.UnityPlayerActivity;

public class uActive extends Activity implements View.OnClickListener {
   /**
    * Holds the most recently created instance; nothing here resets it.
    */
   public static uActive currentInstance;//当前实例
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The launching intent must carry extras; with none, getExtras returns null and the
      // following line throws.
      Bundle bundleget = this.getIntent().getExtras();
      // For example, msg "abc" gives "abc\n", while a missing msg gives "null\n" through string
      // concatenation.
      String message = bundleget.getString("msg") + "\n";


      ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
      // The top activity of the first running task is only logged, not used for the launch.
      ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
      Log.e("current", "pkg:" + cn.getPackageName());
      Log.e("currentclass", "cls:" + cn.getClassName());

      Intent intent = new Intent(uActive.this,UnityPlayerActivity.class);// 启动另一个Activity
      // str3 is added to the same bundle, so Unity receives every original extra plus str3.
      bundleget.putString("str3", message);
      intent.putExtras(bundleget);

      startActivity(intent);
      uActive.currentInstance = this;
   }

   /**
    * 获取当前最顶层的activity完整名
    *
    * @return
    */
   public static String getTopActivity(Context context){
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
      Log.d("Sam.lee", "pkg:" + cn.getPackageName());
      Log.d("Sam.lee", "cls:" + cn.getClassName());
      return cn.getClassName();
   }


   /**
    * 创建一个按钮，点击跳转到unity
    *
    * @return
    */
   private View createView() {
      LinearLayout linearLayout = new LinearLayout(this);
      Button btn = new Button(this);
      btn.setText("点我跳转");
      uActive.currentInstance = this;
      btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Bundle bundleget = uActive.this.getIntent().getExtras();
            String message =  bundleget.getString("msg")+"\n";
            Intent intent = new Intent(uActive.this, UnityPlayerActivity.class);
            bundleget.putString("str3", message);
            intent.putExtras(bundleget);
            uActive.this.startActivity(intent);
         }
      });

      linearLayout.addView(btn, new LinearLayout.LayoutParams(LinearLayout
              .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

      return linearLayout;
   }


   /**
    * 在UI线程中记录当前最顶层的activity
    *
    * @param string 回调参数
    */
  public void UnityCallBack(final String string) {
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            Log.e("current", "pkg:" + cn.getPackageName());
            Log.e("currentclass", "cls:" + cn.getClassName());
         }
      });
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Finishing in onStart ends this activity as soon as it starts, after its onCreate launch
      // has been issued.
      finish();//销毁当前Activitiy
   }

   @Override
   public void onClick(View v) {
      // Recreating reruns onCreate, which launches Unity again.
      recreate();
   }
}
