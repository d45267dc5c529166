package com.gartevex.administration.exam.loginAndVip.ui;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

final class DismissListener implements c.b {
    public static final DismissListener INSTANCE;

    static {
        INSTANCE = new DismissListener();
    }

    @Override
    public final void a(final b dialog, final int which) {
        dialog.dismiss();
    }
}
