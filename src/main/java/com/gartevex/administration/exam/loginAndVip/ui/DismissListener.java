/*
 * Shared, stateless dialog action that only dismisses the dialog it is attached to.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissListener implements QMUIDialogAction.ActionListener {
    /**
     * One instance serves every dialog, because the listener keeps no state.
     */
    public static final DismissListener INSTANCE;

    static {
        INSTANCE = new DismissListener();
    }

    @Override
    public final void onClick(final QMUIDialog dialog, final int which) {
        dialog.dismiss();
    }
}
