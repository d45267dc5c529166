/*
 * getItemOffsets reserves size pixels after each item and onDraw paints that same gap, so both
 * methods must agree on orientation and size.
 */
package com.gartevex.administration.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of the given thickness and colour after each item: orientation 0 puts it under
 * each row (lists that scroll vertically), any other value right of each item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;

    private final int size;

    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int heightPx, int color) {
        this.orientation = orientation;
        this.size = heightPx;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // A bottom offset only, so rows are pushed apart by size and nothing is added above
            // the first row.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                // Example: with size 2, a child spanning y 0 to 100 is painted from y 100 to 102,
                // exactly the reserved offset; only attached children are painted, beneath the
                // items.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                // The same gap on the right, from x = child.getRight() to getRight() + size, over
                // the child's full height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
