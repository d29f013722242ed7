/*
 * Seat reply that extends the common envelope with the seat's earnings as text.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

/** Answer to taking a seat: the seat's gift earnings so far. */
public class AddVoiceWheatBean extends JsonRequestBase {
    public String gift_earnings;

    public String getGift_earnings() { return gift_earnings; }
}
