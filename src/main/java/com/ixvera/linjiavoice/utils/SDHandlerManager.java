/*
 * Creates the thread and its handler lazily on the first request and keeps them for the life of
 * the process. Work posted from any caller runs one task at a time, in order.
 */
package com.ixvera.linjiavoice.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread for work that must stay off the main thread.
 */
public class SDHandlerManager {

    private static Handler backgroundHandler;

    public static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("SDHandlerManager");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
