package com.talratra.guang.pack;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import unnamed.AntiAddictionManager;

/**
 * Runs the anti-addiction play-time policy while the app is in the foreground and pauses it in the background.
 */
public class AntiHelper implements LifecycleObserver {
    private static final AntiHelper instance = new AntiHelper();

    public static AntiHelper getInstance() {
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        AntiAddictionManager.getInstance().onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        AntiAddictionManager.getInstance().onPause();
    }
}
