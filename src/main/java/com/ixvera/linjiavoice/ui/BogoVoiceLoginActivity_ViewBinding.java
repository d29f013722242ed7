/*
 * Connects BogoVoiceLoginActivity to its layout. The constructor looks up each annotated view in
 * source, casts it into the matching activity field, and attaches a DebouncingOnClickListener that
 * forwards to onClick, clickWeChat or clickQQ. Each clickable view is also held in a private field
 * so unbind can remove its listener. unbind reverses it all in one pass: it clears target, nulls
 * every bound activity field, detaches each listener, then lets BaseActivity_ViewBinding release
 * its own bindings.
 */
package com.ixvera.linjiavoice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity_ViewBinding;

public class BogoVoiceLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private BogoVoiceLoginActivity target;

  /**
   * One field per clickable view, holding the view only so unbind can detach its listener later.
   */
  private View view2131298198;

  private View view2131297127;

  private View view2131296481;

  private View view2131296485;

  private View view2131298004;

  private View view2131298005;

  private View view2131296612;

  private View view2131296604;

  private View view2131296622;

  private View view2131297658;

  private View view2131298131;

  /**
   * Binds against the window's decor view, so every required id must exist somewhere in the
   * activity's whole window.
   */
  @UiThread
  public BogoVoiceLoginActivity_ViewBinding(BogoVoiceLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BogoVoiceLoginActivity_ViewBinding(final BogoVoiceLoginActivity target, View source) {
    // The base bindings run first, before this class assigns any of its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131298198 = view;
    // The debouncing listener collapses rapid repeated taps, so a burst of clicks reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Input fields carry no listener, so each is found and cast in one step and is not kept in a
    // private view field.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.etPwdMobile = Utils.findRequiredViewAsType(source, R.id.et_pwd_mobile, "field 'etPwdMobile'", EditText.class);
    target.etPwdCode = Utils.findRequiredViewAsType(source, R.id.et_pwd_code, "field 'etPwdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_wx, "field 'click_wx' and method 'clickWeChat'");
    target.click_wx = Utils.castView(view, R.id.click_wx, "field 'click_wx'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_qq, "field 'click_qq' and method 'clickQQ'");
    target.click_qq = Utils.castView(view, R.id.click_qq, "field 'click_qq'", ImageView.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_tv, "field 'codeLoginTv' and method 'onClick'");
    target.codeLoginTv = Utils.castView(view, R.id.code_login_tv, "field 'codeLoginTv'", TextView.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_login_tv, "field 'pwdLoginTv' and method 'onClick'");
    target.pwdLoginTv = Utils.castView(view, R.id.pwd_login_tv, "field 'pwdLoginTv'", TextView.class);
    view2131297658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two form containers are bound without listeners; selectTab only changes their
    // visibility.
    target.codeLoginLl = Utils.findRequiredViewAsType(source, R.id.code_login_ll, "field 'codeLoginLl'", RelativeLayout.class);
    target.pwdLoginLl = Utils.findRequiredViewAsType(source, R.id.pwd_login_ll, "field 'pwdLoginLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131298131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login, the agreement links and tv_register bind only a listener and no activity field,
    // because onClick reads the id from the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onClick'");
    view2131298004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement_tv, "method 'onClick'");
    view2131298005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BogoVoiceLoginActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so any later call sees null and throws.
    this.target = null;

    target.tv_send_code = null;
    target.et_mobile = null;
    target.et_code = null;
    target.etPwdMobile = null;
    target.etPwdCode = null;
    target.click_wx = null;
    target.click_qq = null;
    target.codeLoginTv = null;
    target.pwdLoginTv = null;
    target.codeLoginLl = null;
    target.pwdLoginLl = null;
    target.tvForget = null;
    target.ivChoose = null;

    // Each listener is removed before its reference is dropped, so those views no longer call back
    // into the released activity.
    view2131298198.setOnClickListener(null);
    view2131298198 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131298004.setOnClickListener(null);
    view2131298004 = null;
    view2131298005.setOnClickListener(null);
    view2131298005 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131297658.setOnClickListener(null);
    view2131297658 = null;
    view2131298131.setOnClickListener(null);
    view2131298131 = null;

    // The superclass unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
