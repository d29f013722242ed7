// Stand-in for xUtils3's BuildConfig: the library's release build flag.
package org.xutils;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
