/*
 * A banner slide that holds only its image address.
 */
package com.ixvera.linjiavoice.modle;

/** A banner slide. */
public class SlideModel {
    public String image;

    public String getImage() { return image; }
}
