/*
 * Schedules a repeating tick on a main-thread Handler. Each tick posts the next one before it
 * calls the task, so a task that calls stopRunnable or startRunnable acts on the tick that is
 * already queued. Only one tick is pending at a time.
 */
package com.ixvera.linjiavoice.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every setTime milliseconds until stopRunnable.
 */
public class BGTimedTaskManage {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Interval in ms, 1000 unless setTime changes it; a new value applies from the next tick
     * scheduled.
     */
    private long time = 1000;
    private BGTimeTaskRunnable task;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Posting before the task runs lets a stopRunnable call inside the task remove this
            // next tick.
            handler.postDelayed(this, time);
            task.onRunTask();
        }
    };

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Replaces any running task; runNow runs the first tick at once instead of after one interval.
     */
    public void startRunnable(BGTimeTaskRunnable task, boolean runNow) {
        // Removes the old tick before the new one is posted, so two tasks never run side by side.
        stopRunnable();
        this.task = task;
        handler.postDelayed(tick, runNow ? 0 : time);
    }

    public void stopRunnable() {
        handler.removeCallbacks(tick);
    }

    public interface BGTimeTaskRunnable {
        void onRunTask();
    }
}
