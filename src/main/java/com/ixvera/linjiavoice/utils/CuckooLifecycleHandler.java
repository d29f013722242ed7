/*
 * Tracks which screen is in front and whether the app is in the background, and mirrors screen
 * creation and destruction into AppManager's stack. started counts screens between onStart and
 * onStop. front is overwritten on every start and resume, so it holds the latest one. Both fields
 * are static, so the handler must be registered once with the Application for the count to stay
 * balanced.
 */
package com.ixvera.linjiavoice.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixvera.linjiavoice.manage.AppManager;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the started screens: the one in front, or none while the app is in the
 * background; hands every created screen to AppManager's stack.
 */
public class CuckooLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Going from screen A to B runs B's start before A's stop, so the count briefly reaches 2 and
     * does not drop to 0 during the switch.
     */
    private static int started;
    private static WeakReference<Activity> front = new WeakReference<>(null);

    /**
     * The screen last started or resumed, or null while no screen is started.
     */
    public static Activity getFrontActivity() {
        return started > 0 ? front.get() : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        front = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }
}
