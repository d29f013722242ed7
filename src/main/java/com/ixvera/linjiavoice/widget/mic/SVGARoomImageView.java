/*
 * Adds a bind overload that also takes a URL string. Both overloads end in the same inherited
 * pulse animation.
 */
package com.ixvera.linjiavoice.widget.mic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Seat speaking effect of a user who owns an aperture animation. The animation file is not
 * rendered here; the view plays the same pulse as the plain aperture.
 */
public class SVGARoomImageView extends RoomApertureView {
    public SVGARoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(int uid, String svgaUrl) {
        bind(uid);
    }
}
