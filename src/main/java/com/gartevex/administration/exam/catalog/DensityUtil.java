/*
 * Converts dp values to whole pixels using the screen density.
 */
package com.gartevex.administration.exam.catalog;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public final class DensityUtil {

    /**
     * Only static helpers, so no instance is ever created.
     */
    private DensityUtil() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 1dp at density 2.75 gives 3.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values. The cast alone would truncate 2.75 to
        // 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
