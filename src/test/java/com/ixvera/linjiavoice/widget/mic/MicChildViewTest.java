/*
 * Drives MicChildView.setData with seat beans parsed from JSON and checks which child views show.
 * The first test fills a seat with an admin occupant who has a headdress, swaps in an occupant
 * without one, and then empties the seat. The second sets the room owner to 102 and checks the
 * host-leave view for setData with 1 as its second argument. That view must show only when someone
 * other than the owner sits there with is_room 0. Each view is built on the application context
 * with no parent layout.
 */
package com.ixvera.linjiavoice.widget.mic;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.modle.EvenWheatBean;
import com.ixvera.linjiavoice.modle.WheatTypeBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MicChildViewTest extends AppTest {

    /**
     * Every seat is wheat_id 1 of type 0; a null user leaves the seat without an EvenWheatBean,
     * which the view must show as empty.
     */
    private static WheatTypeBean seat(String user) {
        WheatTypeBean seat = JSON.parseObject("{'wheat_id':'1','type':'0'}", WheatTypeBean.class);
        if (user != null) seat.setEvenWheatBean(JSON.parseObject(user, EvenWheatBean.class));
        return seat;
    }

    private static int shown(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    @Test
    public void seatShowsItsOccupantAndClearsWhenLeft() {
        MicChildView v = new MicChildView(RuntimeEnvironment.getApplication(), null);
        v.setData(seat("{'user_id':'102','user_nickname':'小红','is_admin':true,'gift_earnings':'0','is_room':1,'headdress':'http://127.0.0.1:8765/h.png'}"), 0);
        assertEquals("小红", text(v, R.id.name));
        assertEquals(View.VISIBLE, shown(v, R.id.name));
        assertEquals(View.VISIBLE, shown(v, R.id.icon_zhu));
        assertEquals(View.VISIBLE, shown(v, R.id.ll_gif));
        // The decoration shows only while the occupant has a headdress; the next occupant has
        // none, so it must go GONE.
        assertEquals(View.VISIBLE, shown(v, R.id.head_decoration_iv));
        v.setData(seat("{'user_id':'103','user_nickname':'阿杰','gift_earnings':'0','is_room':1}"), 0);
        assertEquals(View.GONE, shown(v, R.id.head_decoration_iv));
        v.setData(seat(null), 0);
        assertEquals(View.GONE, shown(v, R.id.name));
        // Emptying the seat hides the name and also resets its text colour to 0xFFB26FF7.
        assertEquals(0xFFB26FF7, ((TextView) v.findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(View.GONE, shown(v, R.id.icon_zhu));
    }

    @Test
    public void hostSeatShowsLeaveOnlyForAnAbsentStandIn() {
        MicChildView v = new MicChildView(RuntimeEnvironment.getApplication(), null);
        v.setRoomUserId("102");
        // The owner on this seat with is_room 0 gets no leave view and keeps icon_zhu.
        v.setData(seat("{'user_id':'102','gift_earnings':'0','is_room':0}"), 1);
        assertEquals(View.GONE, shown(v, R.id.top_mc_host_leave_rl));
        assertEquals(View.VISIBLE, shown(v, R.id.icon_zhu));
        v.setData(seat("{'user_id':'103','gift_earnings':'0','is_room':1}"), 1);
        assertEquals(View.GONE, shown(v, R.id.top_mc_host_leave_rl));
        // The leave view appears only for a non-owner with is_room 0; the same non-owner with
        // is_room 1 did not get it.
        v.setData(seat("{'user_id':'103','gift_earnings':'0','is_room':0}"), 1);
        assertEquals(View.VISIBLE, shown(v, R.id.top_mc_host_leave_rl));
    }
}
