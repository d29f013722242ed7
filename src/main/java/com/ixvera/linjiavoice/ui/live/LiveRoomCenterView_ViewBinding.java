/*
 * Connects LiveRoomCenterView's annotated fields to views found in a source view, and sends clicks
 * on the share and love-list views to target.click. All binding happens in the constructor. unbind
 * clears the target's view fields and both click listeners and may run only once.
 */
package com.ixvera.linjiavoice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.widget.mic.MicChildView;
import com.ixvera.linjiavoice.widget.mic.MicParentView;

public class LiveRoomCenterView_ViewBinding implements Unbinder {
  private LiveRoomCenterView target;

  /**
   * Kept so that unbind can remove the share view's click listener; the next field does the same
   * for the love-list view.
   */
  private View view7f090162;

  private View view7f090155;

  @UiThread
  public LiveRoomCenterView_ViewBinding(LiveRoomCenterView target) {
    // Uses the target view itself as the source, so its layout must already be inflated.
    // findRequiredViewAsType throws when an id is missing or has the wrong type.
    this(target, target);
  }

  @UiThread
  public LiveRoomCenterView_ViewBinding(final LiveRoomCenterView target, View source) {
    this.target = target;

    View view;
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.vlive_room_id, "field 'tv_id'", TextView.class);
    target.heatTv = Utils.findRequiredViewAsType(source, R.id.voice_heat_tv, "field 'heatTv'", TextView.class);
    target.headDecorationIv = Utils.findRequiredViewAsType(source, R.id.head_decoration_iv, "field 'headDecorationIv'", ImageView.class);
    target.masterMcv = Utils.findRequiredViewAsType(source, R.id.roomer_mic_mcv, "field 'masterMcv'", MicChildView.class);
    target.view_mpv = Utils.findRequiredViewAsType(source, R.id.vlive_mpv, "field 'view_mpv'", MicParentView.class);
    view = Utils.findRequiredView(source, R.id.click_share, "method 'click'");
    view7f090162 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_love_list, "method 'click'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomCenterView target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_id = null;
    target.heatTv = null;
    target.headDecorationIv = null;
    target.masterMcv = null;
    target.view_mpv = null;

    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
