// Stand-in for xUtils3's entry class x: keeps the Application for the utilities.
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;

    public static Application app() {
        // Gives null before Ext.init in this stub; xUtils3's x.app() throws instead.
        return app;
    }

    public static class Ext {
        public static void init(Application app) {
            x.app = app;
        }
    }
}
