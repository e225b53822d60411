package com.zaltatix.expensemanger.Util;

import android.app.Application;
import android.content.Context;

/**
 * The application. RemainderReceiver builds its notification on context, so it is set here
 * before any broadcast can arrive.
 */
public class App extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
