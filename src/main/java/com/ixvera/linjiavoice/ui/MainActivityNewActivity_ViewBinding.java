/*
 * Finds the bottom tab bar and view pager for MainActivityNewActivity and assigns them to its
 * fields, then nulls them on unbind before the base binding clears its own.
 */
package com.ixvera.linjiavoice.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity_ViewBinding;
import com.ixvera.linjiavoice.widget.MainBottomTab;

public class MainActivityNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivityNewActivity target;

  @UiThread
  public MainActivityNewActivity_ViewBinding(MainActivityNewActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityNewActivity_ViewBinding(MainActivityNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing from source or holds a view of another type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MainBottomTab.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivityNewActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;

    super.unbind();
  }
}
