/*
 * Resolves the images of question HTML for Html.fromHtml. getDrawable loads the source through
 * load. It turns any failure into an invisible zero-size drawable and scales the rest to fit the
 * TextView's content width, keeping the aspect ratio. Asset images are opened through the
 * AssetManager, and absolute paths are read from the file system.
 */
package com.gartevex.administration.exam.catalog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images of the question HTML. Only local images are shown: "file:///android_asset/..." and
 * absolute file paths; anything else (e.g. a web address) becomes an empty drawable. Images
 * wider than the TextView are scaled down to its width.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    /**
     * Sources that start with this prefix are read from the app's assets, with the prefix
     * stripped.
     */
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;

    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = load(source);
        if (drawable == null) {
            // Zero bounds make an unloadable image take no space in the text instead of leaving a
            // gap.
            drawable = new ColorDrawable(Color.TRANSPARENT);
            drawable.setBounds(0, 0, 0, 0);
            return drawable;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The content width, without padding. Before layout the view width is 0, so maxWidth is
        // not positive and the image keeps its own size.
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (maxWidth > 0 && width > maxWidth) {
            // Multiplying before dividing keeps integer precision. For example, 800×600 with
            // maxWidth 400 gives height 600 × 400 / 800 = 300.
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private Drawable load(String source) {
        if (source.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(source.substring(ASSET_PREFIX.length()))) {
                // createFromStream gives null for data it cannot decode, which getDrawable turns
                // into the empty drawable.
                return Drawable.createFromStream(in, source);
            } catch (IOException e) {
                return null;
            }
        }
        // Only absolute paths are read from disk. A relative path or a web address gets null.
        return source.startsWith("/") ? Drawable.createFromPath(source) : null;
    }
}
