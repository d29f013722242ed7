/*
 * One gift entry as the bag or gem pager lists it, with its image, animation file, price and bag
 * count. fastjson fills the public fields by name.
 */
package com.ixvera.linjiavoice.modle;

/** A gift in the bag or friend-gem pager; num is how many the bag holds. */
public class GiftModel {
    public int id;
    public String name;
    public String img;
    public String svga;
    /**
     * coin and num arrive as text, so callers parse them before comparing or adding.
     */
    public String coin;
    public String num;
    public int room_divide_info;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImg() { return img; }
    public String getSvga() { return svga; }
    public String getCoin() { return coin; }
    public String getNum() { return num; }
    public int getRoom_divide_info() { return room_divide_info; }
}
