/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package com.ixvera.linjiavoice.inter;

import android.content.DialogInterface;

/** A tap on item which of a menu dialog. */
public interface MenuDialogClick {
    void OnMenuItemClick(DialogInterface dialog, int which);
}
