/*
 * Two callbacks, one per button, each given the dialog and the button index.
 */
package com.ixvera.linjiavoice.inter;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/** The two buttons of a message dialog. */
public interface MsgDialogClick {
    void doYes(QMUIDialog dialog, int index);

    void doNo(QMUIDialog dialog, int index);
}
