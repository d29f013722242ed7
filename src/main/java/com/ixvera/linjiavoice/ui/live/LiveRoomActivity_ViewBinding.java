/*
 * Connects LiveRoomActivity's fields to views found by id and routes the room's clickable controls
 * to the activity's onClick. The constructor fills sixteen fields, wraps ten ids in debounced
 * listeners and keeps those views in clickViews. unbind nulls the same fields and removes the same
 * listeners. Every id listed in either place must exist in the layout, or construction fails at
 * once.
 */
package com.ixvera.linjiavoice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.live.view.JoinRoomAnimView;
import com.ixvera.linjiavoice.ui.live.view.LiveRoomMsgView;
import com.ixvera.linjiavoice.ui.live.view.MsgRecylerView;
import com.ixvera.linjiavoice.ui.live.view.VoiceRoomSvgaView;
import com.ixvera.live.view.VoiceGiftItemView;

/**
 * Binds the view fields and click targets of LiveRoomActivity; every click goes to onClick.
 */
public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View[] clickViews;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // The decor view is the window's top view, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    // Views found without a type stay plain View fields; the others are cast to the listed class
    // and fail if the layout holds another type.
    target.rl_bg_view = Utils.findRequiredView(source, R.id.rl_bg_view, "field 'rl_bg_view'");
    target.svga_view = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'svga_view'", VoiceRoomSvgaView.class);
    target.giftItemView = Utils.findRequiredViewAsType(source, R.id.gift_item_first, "field 'giftItemView'", VoiceGiftItemView.class);
    target.rl_man = Utils.findRequiredView(source, R.id.rl_man, "field 'rl_man'");
    target.joinRoomAnimView = Utils.findRequiredViewAsType(source, R.id.join_anim, "field 'joinRoomAnimView'", JoinRoomAnimView.class);
    // This view is both a field and a click target, as the description says; it appears again in
    // the ids array below.
    target.view_live_room_msg = Utils.findRequiredViewAsType(source, R.id.view_live_room_msg, "field 'view_live_room_msg' and method 'onClick'", LiveRoomMsgView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.live_header, "field 'header_view'", LiveRoomHeaderView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", LiveRoomCenterView.class);
    target.icon_mk = Utils.findRequiredViewAsType(source, R.id.more_mkf, "field 'icon_mk' and method 'onClick'", ImageView.class);
    target.rv_game = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rv_game'", RecyclerView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'bg_img'", ImageView.class);
    target.ll_loading = Utils.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ms_size = Utils.findRequiredViewAsType(source, R.id.msg_size, "field 'ms_size'", TextView.class);
    target.msg_hint = Utils.findRequiredView(source, R.id.msg_hint, "field 'msg_hint' and method 'onClick'");
    target.msg_list_view = Utils.findRequiredViewAsType(source, R.id.msg_recy, "field 'msg_list_view'", MsgRecylerView.class);
    target.man_num = Utils.findRequiredViewAsType(source, R.id.manger_num, "field 'man_num'", TextView.class);

    // view_live_room_msg, more_mkf and msg_hint are looked up a second time here. Since these are
    // the same view objects, the fields and the listeners refer to one view.
    int[] ids = {R.id.view_live_room_msg, R.id.click_msg, R.id.click_emoj, R.id.click_more, R.id.click_gif,
        R.id.more_sy, R.id.more_mkf, R.id.pos_manager, R.id.live_center_noble_iv, R.id.msg_hint};
    clickViews = new View[ids.length];
    // Clicks are debounced before they reach onClick.
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener ignores further clicks until the current one has been posted
      // back to the main thread. Its flag is shared by all instances, so a tap on one control also
      // blocks an immediate tap on another.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on, so onClick tells the controls apart by its id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomActivity target = this.target;
    // A repeat unbind throws. target is cleared before the fields, so the check catches the second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bg_view = null;
    target.svga_view = null;
    target.giftItemView = null;
    target.rl_man = null;
    target.joinRoomAnimView = null;
    target.view_live_room_msg = null;
    target.header_view = null;
    target.center = null;
    target.icon_mk = null;
    target.rv_game = null;
    target.bg_img = null;
    target.ll_loading = null;
    target.ms_size = null;
    target.msg_hint = null;
    target.msg_list_view = null;
    target.man_num = null;

    // clickViews is non-null here, because the constructor always fills it and only unbind clears
    // it, after the check above.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
