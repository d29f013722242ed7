/*
 * Gift list reply. The list starts empty, so a reply that omits list still yields an empty,
 * non-null list.
 */
package com.ixvera.linjiavoice.json;

import com.ixvera.linjiavoice.modle.GiftModel;

import java.util.ArrayList;
import java.util.List;

/** Bag or friend-gem gift list. */
public class JsonRequestGetGiftList extends JsonRequestBase {
    public List<GiftModel> list = new ArrayList<>();

    public List<GiftModel> getList() { return list; }
}
