/*
 * Finds the hall page's three views by id under the given root and assigns them to the fragment's
 * fields, then clears the fields again on unbind.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.youth.banner.Banner;

/**
 * Binds the hall fragment's tab segment, pager and banner.
 */
public class HomeHallFragment_ViewBinding implements Unbinder {
  private HomeHallFragment target;

  @UiThread
  public HomeHallFragment_ViewBinding(HomeHallFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is of
    // another type, and names the field in the error.
    target.tab_segment = Utils.findRequiredViewAsType(source, R.id.qmui_tab_segment, "field 'tab_segment'", QMUITabSegment.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHallFragment target = this.target;
    // A second unbind is an error, not a no-op. target is nulled right after this check, so a
    // repeat call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_segment = null;
    target.vp = null;
    target.banner = null;
  }
}
