/*
 * Starts its own looper and creates a handler for it while holding the object's lock, then loops.
 * Other threads call waitForReady and block until that handler exists.
 */
package com.ixvera.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A looper thread for voice channel work; waitForReady blocks until its handler exists.
 */
public class WorkerThread extends Thread {

    private Handler handler;

    public WorkerThread(Context context) {
        super("WorkerThread");
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            handler = new Handler(Looper.myLooper());
            // Wakes threads blocked in waitForReady, under the same lock that set the handler, so
            // no waiter can miss it.
            notifyAll();
        }
        Looper.loop();
    }

    public synchronized void waitForReady() {
        while (handler == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                // On interruption the wait ends early, even if the handler is still null.
                return;
            }
        }
    }
}
