/*
 * One photo of a user, an id with its image address, filled by name.
 */
package com.ixvera.linjiavoice.modle;

/** A photo of the user; id "0" marks the "add" slot. */
public class UserImgModel {
    public String id;
    public String img;

    public String getId() { return id; }
    public String getImg() { return img; }
}
