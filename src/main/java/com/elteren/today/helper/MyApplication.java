/*
 * Keeps a static reference to the running Application and one shared Gson, both set in onCreate;
 * before that, getInstance and getJsonConverter return null. MultiDex is installed as soon as the
 * base context is attached.
 */
package com.elteren.today.helper;

import androidx.multidex.MultiDex;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

public class MyApplication extends Application {

  public static MyApplication instance;
  public Gson gson;
  public static boolean initialized;

  public static MyApplication getInstance() {
    return instance;
  }

  public Gson getJsonConverter() {
    return gson;
  }

  @Override public void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    MultiDex.install(this);
  }

  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    gson = new Gson();
  }

  @Override public void onTerminate() {
    super.onTerminate();
  }
}
