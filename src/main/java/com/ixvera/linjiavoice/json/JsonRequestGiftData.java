/*
 * Gift panel reply that combines the balance, three gift lists and the seated users in one parse.
 * user_coin reuses the balance reply type, so its inherited code and msg are filled only if the
 * nested object carries them.
 */
package com.ixvera.linjiavoice.json;

import com.ixvera.linjiavoice.json.live.LiveGetGift;
import com.ixvera.linjiavoice.modle.GiftModel;
import com.ixvera.linjiavoice.modle.UserModel;

import java.util.ArrayList;
import java.util.List;

/** Everything the gift panel loads at once ("data" of doRequestSendGiftData). */
public class JsonRequestGiftData extends JsonRequestBase {
    public JsonRequestDoGetWealthPage user_coin;
    /**
     * The lists start empty, so any that the reply omits read as empty lists; user_coin is the
     * only reference here that can be null.
     */
    public List<GiftModel> list_array = new ArrayList<>();
    public List<GiftModel> bag_list = new ArrayList<>();
    public List<LiveGetGift.DataBean> gift_list = new ArrayList<>();
    public List<UserModel> even_wheat = new ArrayList<>();

    public JsonRequestDoGetWealthPage getUser_coin() { return user_coin; }
    public List<GiftModel> getList_array() { return list_array; }
    public List<GiftModel> getBag_list() { return bag_list; }
    public List<LiveGetGift.DataBean> getGift_list() { return gift_list; }
    public List<UserModel> getEven_wheat() { return even_wheat; }
}
