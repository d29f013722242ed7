/*
 * Hides the soft keyboard tied to an EditText by passing that view to KeyboardUtils.hideSoftInput.
 */
package com.ixvera;

import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

public class ScreenUtils {

    /**
     * Hides the soft keyboard that editText opened.
     */
    public static void closeKeybord(EditText editText, Context context) {
        KeyboardUtils.hideSoftInput(editText);
    }
}
