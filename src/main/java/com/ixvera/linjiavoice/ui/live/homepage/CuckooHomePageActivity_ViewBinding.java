/*
 * Wires the home page activity to its layout. Eight required views are looked up in source and
 * stored in the activity. Two of them, the join-room bar and the shop icon, also get their own
 * debounced listener that forwards the click to the activity's onClick. The two clickable views
 * are kept in fields because unbind detaches their listeners after clearing the activity's fields,
 * and the base binding is unbound last. Binding needs the content view in place, and a second
 * unbind throws.
 */
package com.ixvera.linjiavoice.ui.live.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the eight annotated views of CuckooHomePageActivity; the join-room bar and the shop icon
 * route to onClick.
 */
public class CuckooHomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooHomePageActivity target;

  /**
   * The same object as joinRoomRl, held here because unbind nulls the activity field before it
   * removes this view's listener.
   */
  private View joinRoomView;

  private View shopIconView;

  @UiThread
  public CuckooHomePageActivity_ViewBinding(CuckooHomePageActivity target) {
    // Searches the whole window, so views in any part of the layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuckooHomePageActivity_ViewBinding(final CuckooHomePageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nobleIv = Utils.findRequiredViewAsType(source, R.id.noble_img_iv, "field 'nobleIv'", ImageView.class);
    // Looked up once as a plain View so it can serve both the field, after the cast below, and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.home_page_join_room_rl, "field 'joinRoomRl' and method 'onClick'");
    // castView throws if the view found is not a RelativeLayout, naming joinRoomRl in the message.
    target.joinRoomRl = Utils.castView(view, R.id.home_page_join_room_rl, "field 'joinRoomRl'", RelativeLayout.class);
    joinRoomView = view;
    // Debounced, so a quick second tap is ignored until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBarRl = Utils.findRequiredViewAsType(source, R.id.home_page_title_bar_rl, "field 'topBarRl'", Toolbar.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.home_page_sex_iv, "field 'sexIv'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.home_page_title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_page_shop_icon, "field 'shopIconIv' and method 'onClick'");
    target.shopIconIv = Utils.castView(view, R.id.home_page_shop_icon, "field 'shopIconIv'", ImageView.class);
    shopIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.home_page_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.nestedSc = Utils.findRequiredViewAsType(source, R.id.home_page_nested_sc, "field 'nestedSc'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CuckooHomePageActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nobleIv = null;
    target.joinRoomRl = null;
    target.topBarRl = null;
    target.sexIv = null;
    target.titleName = null;
    target.shopIconIv = null;
    target.appBarLayout = null;
    target.nestedSc = null;

    // The listeners are removed after the fields; once the activity's fields are null, these two
    // references are the only way back to the views.
    joinRoomView.setOnClickListener(null);
    joinRoomView = null;
    shopIconView.setOnClickListener(null);
    shopIconView = null;

    super.unbind();
  }
}
