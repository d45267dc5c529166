/*
 * Callbacks from VipDialog: dialog closed, or membership already active.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

public interface VipDialogListener {
    public void onClose();

    public void onVipActive();
}
