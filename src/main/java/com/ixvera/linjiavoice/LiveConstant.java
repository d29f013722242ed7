/*
 * Two mutable static strings give the key prefixes that uploaded files are stored under.
 */
package com.ixvera.linjiavoice;

/** Folders (key prefixes) that uploads go to. */
public class LiveConstant {
    public static String IMG_DIR = "image/";
    public static String VIDEO_COVER_IMG_DIR = "video_cover/";
}
