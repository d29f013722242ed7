/*
 * Looks up the live room header's child views inside a source view, stores four of them in fields
 * of the header, and sends clicks on five of them to the header's single onClick, which has to
 * tell them apart by view id. Both steps run in the constructor on the UI thread. unbind reverses
 * them, clearing those fields and detaching every listener, and may run only once.
 */
package com.ixvera.linjiavoice.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveRoomHeaderView_ViewBinding implements Unbinder
{
  private LiveRoomHeaderView target;

  /**
   * Each clickable view is kept here, whether or not the header has a field for it, so that unbind
   * can detach its listener.
   */
  private View view1770;

  private View view13aa;

  private View view1490;

  private View view1952;

  private View view191d;

  @UiThread
  public LiveRoomHeaderView_ViewBinding(LiveRoomHeaderView target)
  {
    // The header is itself the root in which its child views are searched.
    this(target, target);
  }

  @UiThread
  public LiveRoomHeaderView_ViewBinding(final LiveRoomHeaderView target, View source)
  {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, and the quoted field name
    // appears in the error message.
    target.header_icon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'header_icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.vlive_usercount, "field 'count'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found untyped and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.header_follow, "field 'header_follow' and method 'onClick'");
    target.header_follow = Utils.castView(view, R.id.header_follow, "field 'header_follow'", TextView.class);
    view1770 = view;
    // The debouncing listener drops further taps until the first one has been handled, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // This view has no field in the header; it is only kept here for its click listener.
    view = Utils.findRequiredView(source, R.id.vlive_close, "method 'onClick'");
    view13aa = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlive_back, "method 'onClick'");
    view1490 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_usercount, "method 'onClick'");
    view1952 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlive_header, "method 'onClick'");
    view191d = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    LiveRoomHeaderView target = this.target;
    // Clearing target first makes a second unbind fail here instead of reaching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_icon = null;
    target.name = null;
    target.count = null;
    target.header_follow = null;

    view1770.setOnClickListener(null);
    view1770 = null;
    view13aa.setOnClickListener(null);
    view13aa = null;
    view1490.setOnClickListener(null);
    view1490 = null;
    view1952.setOnClickListener(null);
    view1952 = null;
    view191d.setOnClickListener(null);
    view191d = null;
  }
}
