/*
 * Binds the views of LiveReadyActivity's layout to the activity's fields and sends clicks on ten
 * of them to the activity's single onViewClicked method. The constructor looks up each required
 * view under the source view and casts it to the field's type. For each clickable view it keeps
 * its own reference and attaches a DebouncingOnClickListener. Four RelativeLayout fields are bound
 * without listeners. unbind must come once after construction: it nulls the activity's fields,
 * detaches every listener set here, then hands over to the base binding.
 */
package com.ixvera.linjiavoice.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity_ViewBinding;

public class LiveReadyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound, kept until unbind; null here means the bindings were already
   * cleared.
   */
  private LiveReadyActivity target;

  /**
   * This and the other view fields keep the clickable views so unbind can remove their listeners
   * after the activity's own fields have been nulled.
   */
  private View view2131296782;

  private View view2131296543;

  private View view2131297258;

  private View view2131296907;

  private View view2131296567;

  private View view2131296564;

  private View view2131296563;

  private View view2131296561;

  private View view2131296562;

  private View view2131296565;

  @UiThread
  public LiveReadyActivity_ViewBinding(LiveReadyActivity target) {
    // With no source given, lookups search the activity's whole window decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReadyActivity_ViewBinding(final LiveReadyActivity target, View source) {
    // The base binding binds the superclass's fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error; castView likewise fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.live_ready_shut_down, "field 'liveReadyShutDown' and method 'onViewClicked'");
    target.liveReadyShutDown = Utils.castView(view, R.id.live_ready_shut_down, "field 'liveReadyShutDown'", ImageView.class);
    view2131296782 = view;
    // Every listener here passes the clicked view as p0 to the same onViewClicked, so that method
    // must tell the views apart from its argument; the debouncing base drops a click that arrives
    // right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_camera_layout, "field 'changeCameraLayout' and method 'onViewClicked'");
    target.changeCameraLayout = Utils.castView(view, R.id.change_camera_layout, "field 'changeCameraLayout'", LinearLayout.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_text, "field 'locationText' and method 'onViewClicked'");
    target.locationText = Utils.castView(view, R.id.location_text, "field 'locationText'", TextView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_title, "field 'liveTitle' and method 'onViewClicked'");
    // The EditText gets a click listener like the other views, so taps on the title field also
    // reach onViewClicked.
    target.liveTitle = Utils.castView(view, R.id.live_title, "field 'liveTitle'", EditText.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_live_btn, "field 'ivStartLiveBtn' and method 'onViewClicked'");
    target.ivStartLiveBtn = Utils.castView(view, R.id.start_live_btn, "field 'ivStartLiveBtn'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // On a CheckBox, Android toggles the checked state before calling the click listener, so
    // onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn' and method 'onViewClicked'");
    target.liveWechatCircleRadiobtn = Utils.castView(view, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn'", CheckBox.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_wechat_radiobtn, "field 'liveWechatRadiobtn' and method 'onViewClicked'");
    target.liveWechatRadiobtn = Utils.castView(view, R.id.live_wechat_radiobtn, "field 'liveWechatRadiobtn'", CheckBox.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_qq_checkbox, "field 'liveQqCheckbox' and method 'onViewClicked'");
    target.liveQqCheckbox = Utils.castView(view, R.id.live_qq_checkbox, "field 'liveQqCheckbox'", CheckBox.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_qq_zone_checkbox, "field 'liveQqZoneCheckbox' and method 'onViewClicked'");
    target.liveQqZoneCheckbox = Utils.castView(view, R.id.live_qq_zone_checkbox, "field 'liveQqZoneCheckbox'", CheckBox.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_sina_checkbox, "field 'liveSinaCheckbox' and method 'onViewClicked'");
    target.liveSinaCheckbox = Utils.castView(view, R.id.live_sina_checkbox, "field 'liveSinaCheckbox'", CheckBox.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the find and cast in one call; these four layouts get no
    // listener and no own reference, so unbind only nulls the activity fields.
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_wechat_pyq = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pyq, "field 'rl_wechat_pyq'", RelativeLayout.class);
    target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    target.rl_qzone = Utils.findRequiredViewAsType(source, R.id.rl_qzone, "field 'rl_qzone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the activity's fields can still be cleared after this.target is set
    // to null.
    LiveReadyActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveReadyShutDown = null;
    target.changeCameraLayout = null;
    target.locationText = null;
    target.liveTitle = null;
    target.ivStartLiveBtn = null;
    target.liveWechatCircleRadiobtn = null;
    target.liveWechatRadiobtn = null;
    target.liveQqCheckbox = null;
    target.liveQqZoneCheckbox = null;
    target.liveSinaCheckbox = null;
    target.rl_wechat = null;
    target.rl_wechat_pyq = null;
    target.rl_qq = null;
    target.rl_qzone = null;

    // Removing each listener drops the anonymous class that holds target, so a view that outlives
    // the activity does not keep it reachable.
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
