/*
 * One banner entry as parsed by fastjson: the picture to show, its title and the address it opens.
 */
package com.ixvera.linjiavoice.json.jsonmodle;

/** A banner: image, title and the page it opens. */
public class ImageData {
    public String image;
    public String title;
    public String url;

    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
