/*
 * Carries one user's profile, session and IM fields, the display data of a gift or car, and chat
 * text, as fastjson reads them from the server and from IM messages. A user_id of "" is the
 * default, so getId returns a non-null value unless it is set to null. To cross an Intent it
 * becomes a Parcelable: writeToParcel stores the object's fastjson JSON as one string, and CREATOR
 * parses that string back. Only what fastjson writes out and can set again survives the trip.
 */
package com.ixvera.linjiavoice.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * A user as the server and the IM messages carry it. "id" and "user_id" name the same user, so one
 * field serves both. Parcelable (not Serializable) so it can go into an Intent unambiguously; the
 * parcel holds its JSON.
 */
public class UserModel implements Parcelable {
    /**
     * Starting at "" keeps getId and the equals checks elsewhere from meeting null for a user with
     * no id in the JSON.
     */
    public String user_id = "";
    public String user_nickname;
    public String avatar;
    public int sex;
    public String level;
    /**
     * token and user_sig are session secrets; CustomMsg.me clears them, together with mobile,
     * before the user is sent to others.
     */
    public String token;
    public String user_sig;
    public int is_reg_perfect;
    public String user_auth_status;
    public String headdress;
    public String location;
    public String car_name;
    public String car_type;
    public String car_svga;
    public String img_key;
    public String send_msg;
    public String to_user_nickname;
    public String money;
    public String gift_name;
    public String sum;
    /** Phone number of a phone account (the mine page's password rows). */
    public String mobile;

    /**
     * getId and setId alias user_id, so a JSON key "id" and a key "user_id" both end up in this
     * one field.
     */
    public String getId() { return user_id; }
    public void setId(String id) { user_id = id; }
    public String getUser_id() { return user_id; }
    public String getUser_nickname() { return user_nickname; }
    public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getSex() { return sex; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getToken() { return token; }
    public String getUser_sig() { return user_sig; }
    public int getIs_reg_perfect() { return is_reg_perfect; }
    public String getUser_auth_status() { return user_auth_status; }
    public void setUser_auth_status(String user_auth_status) { this.user_auth_status = user_auth_status; }
    public String getHeaddress() { return headdress; }
    public String getLocation() { return location; }
    public String getCar_name() { return car_name; }
    public String getCar_type() { return car_type; }
    public String getCar_svga() { return car_svga; }
    public String getImg_key() { return img_key; }
    public String getSend_msg() { return send_msg; }
    public void setSend_msg(String send_msg) { this.send_msg = send_msg; }
    public String getTo_user_nickname() { return to_user_nickname; }
    public String getMoney() { return money; }
    public String getGift_name() { return gift_name; }
    public String getSum() { return sum; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(JSON.toJSONString(this)); }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) { return JSON.parseObject(in.readString(), UserModel.class); }

        @Override
        public UserModel[] newArray(int size) { return new UserModel[size]; }
    };
}
