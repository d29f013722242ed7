/*
 * Connects a HomeHallNewFragment to its inflated layout. The constructor looks up the pager, tab
 * layout and banner by id and stores them in the fragment's fields. It also puts click listeners
 * on the two rank icons that forward to onClick. unbind clears the fields and listeners and may
 * run only once.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class HomeHallNewFragment_ViewBinding implements Unbinder {
  private HomeHallNewFragment target;

  private View view7f0902b2;

  private View view7f0902b1;

  @UiThread
  public HomeHallNewFragment_ViewBinding(final HomeHallNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, so the layout must
    // contain all three views.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab_segment = Utils.findRequiredViewAsType(source, R.id.qmui_tab_segment, "field 'tab_segment'", TabLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.home_hall_week_rank_iv, "method 'onClick'");
    view7f0902b2 = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to the
    // fragment's onClick, where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.home_hall_rank_iv, "method 'onClick'");
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHallNewFragment target = this.target;
    // A second call finds target already null and throws, so the binding must be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab_segment = null;
    target.banner = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
  }
}
