/*
 * Profile data for another user's home page, filled by fastjson from the data object of
 * JsonRequestTarget. Most values stay text as sent, while is_black, sex and luck are numbers.
 * Block and follow state are the only fields with setters, so a caller can change them in place
 * after a toggle instead of parsing the page again.
 */
package com.ixvera.linjiavoice.json.jsonmodle;

import com.ixvera.linjiavoice.modle.GiftModel;

import java.util.ArrayList;
import java.util.List;

/** A user's home page data. */
public class TargetUserData {
    public String id;
    /** The user's own room. */
    public String voice_id;
    /** 1 = I blocked this user. */
    public int is_black;
    public String user_nickname;
    /** 1 boy, 2 girl. */
    public int sex;
    /**
     * A text flag like most here; compare it as a string.
     */
    public String is_visible_bottom_btn;
    public String level;
    /** "1" = I follow this user. */
    public String attention;
    public String age;
    public String attention_fans;
    public String attention_all;
    public String gift_count;
    public String is_noble;
    public String noble_img;
    public String privilege_id;
    /**
     * img and gift start empty, so a reply without them gives empty lists; the other references
     * are null when absent.
     */
    public List<ImgBean> img = new ArrayList<>();
    public String avatar;
    public String address;
    public int luck;
    public String signature;
    public List<GiftModel> gift = new ArrayList<>();

    public String getId() { return id; }
    public String getVoice_id() { return voice_id; }
    public int getIs_black() { return is_black; }
    public void setIs_black(int is_black) { this.is_black = is_black; }
    public String getUser_nickname() { return user_nickname; }
    public int getSex() { return sex; }
    public String getIs_visible_bottom_btn() { return is_visible_bottom_btn; }
    public String getLevel() { return level; }
    public String getAttention() { return attention; }
    /**
     * Takes the same text form as the reply, e.g. "1" once the user is followed.
     */
    public void setAttention(String attention) { this.attention = attention; }
    public String getAge() { return age; }
    public String getAttention_fans() { return attention_fans; }
    public String getAttention_all() { return attention_all; }
    public String getGift_count() { return gift_count; }
    public String getIs_noble() { return is_noble; }
    public String getNoble_img() { return noble_img; }
    public String getPrivilege_id() { return privilege_id; }
    public List<ImgBean> getImg() { return img; }
    public String getAvatar() { return avatar; }
    public String getAddress() { return address; }
    public int getLuck() { return luck; }
    public String getSignature() { return signature; }
    public List<GiftModel> getGift() { return gift; }

    /**
     * One photo of the user, with its address in img.
     */
    public static class ImgBean {
        public String img;

        public String getImg() { return img; }
    }
}
