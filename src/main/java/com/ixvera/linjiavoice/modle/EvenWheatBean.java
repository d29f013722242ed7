/*
 * One seated user, built by fastjson through the empty constructor or in code through the
 * five-argument one. Voice status, headdress and earnings have setters, so a seat can be updated
 * in place.
 */
package com.ixvera.linjiavoice.modle;

/** A seated user; location is 1-based (seat wheat_type[location - 1]). */
public class EvenWheatBean {
    public String user_id;
    public String user_nickname;
    public String avatar;
    /**
     * For example, location 3 reads wheat_type[2].
     */
    public int location;
    /** Numeric text, e.g. "12.0". */
    public String gift_earnings;
    /** 1 = mic open. */
    public int voice_status;
    public String headdress;
    public String aperture_svga;
    public boolean is_admin;
    /** 0 = this (host) occupant is not in the room. */
    public int is_room;

    public EvenWheatBean() {
    }

    /**
     * Leaves voice_status, headdress, aperture_svga, is_admin and is_room at their defaults;
     * is_room stays 0, which the field's rule reads as a host not in the room.
     */
    public EvenWheatBean(String user_id, String user_nickname, String avatar, int location, String gift_earnings) {
        this.user_id = user_id;
        this.user_nickname = user_nickname;
        this.avatar = avatar;
        this.location = location;
        this.gift_earnings = gift_earnings;
    }

    public String getUser_id() { return user_id; }
    public String getUser_nickname() { return user_nickname; }
    public String getAvatar() { return avatar; }
    public int getLocation() { return location; }
    public String getGift_earnings() { return gift_earnings; }
    public void setGift_earnings(String gift_earnings) { this.gift_earnings = gift_earnings; }
    public int getVoice_status() { return voice_status; }
    public void setVoice_status(int voice_status) { this.voice_status = voice_status; }
    public String getHeaddress() { return headdress; }
    public void setHeaddress(String headdress) { this.headdress = headdress; }
    public String getAperture_svga() { return aperture_svga; }
    public boolean getIs_admin() { return is_admin; }
    public int getIs_room() { return is_room; }
}
