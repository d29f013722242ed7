/*
 * Keeps the BaseActivity this binding was made for, and clears it on unbind so the binding can be
 * released only once.
 */
package com.ixvera.linjiavoice.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding of BaseActivity itself. BaseActivity has no bound views of its own, so it only keeps the
 * target; subclasses' bindings extend it and call unbind here last. ButterKnife also picks it for
 * a subclass that has no binding of its own.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is null only after an earlier unbind, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
