/*
 * A clickable span whose click does nothing; it draws the linked text in a fixed green colour with
 * no underline.
 */
package com.gartevex.administration.exam.activity

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ClickableLinkSpan : ClickableSpan() {

    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#00ce88")
    }
}
