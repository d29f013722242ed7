/*
 * Binds OtherActivity's title, right label, back icon and background view after the base
 * activity's bindings. It wires the right label to click and the back icon to onBackPressed.
 * unbind clears this level's fields and listeners before handing over to the base unbind, and it
 * throws if called twice.
 */
package com.ixvera.linjiavoice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity_ViewBinding;

public class OtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherActivity target;

  private View view1779;

  private View view140b;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    // An activity is bound against its window's decor view, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    // The base class binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'click'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view1779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackPressed'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view140b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // bg has no click handler, so no view is kept for it here.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    OtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.right = null;
    target.back = null;
    target.bg = null;

    view1779.setOnClickListener(null);
    view1779 = null;
    view140b.setOnClickListener(null);
    view140b = null;

    // The base bindings are released last, after this level is cleared.
    super.unbind();
  }
}
