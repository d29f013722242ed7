/*
 * Gives each composite room view a single construction path. All three constructors end in the
 * three-argument one, which inflates the subclass layout into this frame, binds fields and hands
 * over the root.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Base of the room's composite views: inflates setRes() into itself, binds the views with itself
 * as source, then calls initView once.
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(@NonNull Context context) {
        this(context, null);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout, and the view returned is this
        // frame itself.
        View root = inflate(context, setRes(), this);
        ButterKnife.bind(this, this);
        // initView runs inside this superclass constructor, before the subclass's own field
        // initializers. Any field initializer in the subclass therefore overwrites what initView
        // assigned.
        initView(root);
    }

    public abstract void initView(View rootView);

    protected abstract int setRes();
}
