/*
 * Connects a MainHomeFragment to its layout. The constructor fills the pager, tab layout and
 * background fields by id and forwards debounced clicks on the search button to onClick. unbind
 * clears those fields and that listener and may run only once.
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

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  private View view7f09015e;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TabLayout.class);
    // bg is bound as a plain View because the fragment only needs it as a View.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    view = Utils.findRequiredView(source, R.id.click_search, "method 'onClick'");
    view7f09015e = view;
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
    MainHomeFragment target = this.target;
    // Throws on a second call, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab1 = null;
    target.bg = null;

    // Removing the listener drops its reference to the fragment, so the search button no longer
    // keeps it reachable.
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
  }
}
