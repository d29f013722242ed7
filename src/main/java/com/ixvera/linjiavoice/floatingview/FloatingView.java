/*
 * Holds one shared instance, created when the class loads, so get() always returns the same
 * object.
 */
package com.ixvera.linjiavoice.floatingview;

/**
 * The floating room bubble. Nothing in the app puts one on screen, so remove() has nothing to
 * take off.
 */
public class FloatingView {

    private static final FloatingView instance = new FloatingView();

    public static FloatingView get() {
        return instance;
    }

    public void remove() {
    }
}
