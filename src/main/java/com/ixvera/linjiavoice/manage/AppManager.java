/*
 * Process-wide registry of open activities, reached through its single instance. Screens add and
 * remove themselves, and appExit finishes every activity still listed.
 */
package com.ixvera.linjiavoice.manage;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/** The stack of open activities (the newest on top), and leaving the app by finishing them all. */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() { return instance; }

    public void addActivity(Activity activity) { activities.add(activity); }

    public void removeActivity(Activity activity) { activities.remove(activity); }

    /** Closes every screen of the app. */
    public void appExit(Context context) {
        // Iterating a copy keeps the loop valid even if finishing an activity leads to
        // removeActivity on the same stack.
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
    }
}
