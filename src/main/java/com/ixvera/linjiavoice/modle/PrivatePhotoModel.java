/*
 * One private photo entry, an id plus its image, filled by name from JSON.
 */
package com.ixvera.linjiavoice.modle;

/** One of a user's private photos. */
public class PrivatePhotoModel {
    public String id;
    public String img;

    public String getId() { return id; }
    public String getImg() { return img; }
}
