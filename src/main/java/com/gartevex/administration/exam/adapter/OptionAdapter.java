/*
 * Lists the answer options for a question, rendering each option's HTML content with inline images
 * and styled links, and highlights the chosen option or options. Selection is either single (one
 * index) or multi (a list of indexes). setSelectionMode picks the mode and clears both,
 * toggleSelection updates them and asks for a rebind, and convert reads them by the row's adapter
 * position to choose the background.
 */
package com.gartevex.administration.exam.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.catalog.HtmlImageGetter;
import com.gartevex.administration.exam.entity.OptionsMOdel;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<OptionsMOdel, BaseViewHolder> {

    /**
     * False means single selection; only setSelectionMode changes it.
     */
    private boolean multiSelect = false;

    /**
     * A value of -1 means no option is chosen in single mode.
     */
    private int selectedPosition = -1;

    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    public OptionAdapter(List<OptionsMOdel> data) {
        super(R.layout.item_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionsMOdel item) {
        TextView tvContent = helper.getView(R.id.tv_cent);

        helper.setText(R.id.tv_name, item.getName());

        // 去掉内容中附带的脚本部分
        String html ="";
        if (item.getContent().contains("(function(){")){
             // The tail from the marker onward is replaced wherever it occurs, which cuts the
             // content at the marker, so "A(function(){x})" becomes "A".
             html = item.getContent().replace(item.getContent().substring(item.getContent().indexOf("(function(){")), "");

        }else{
            html=item.getContent();
        }

        tvContent.setText(buildContent(html, tvContent));
        //单选或多选时的选中状态
        if (multiSelect ? selectedPositions.contains(helper.getAdapterPosition()) : selectedPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_up);
        } else {
            helper.itemView.setBackgroundResource(R.color.white);

        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void toggleSelection(int position) {
        // This rebinds the tapped row. In single mode the previous row is also rebound when there
        // was one, which clears its highlight; with no earlier choice (-1), this first notify
        // alone covers the new row.
        notifyItemChanged(position);
        if (!multiSelect) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            if (oldPosition != -1) {
                notifyItemChanged(position);
                notifyItemChanged(oldPosition);
            }
        } else {
            if (selectedPositions.contains(position)) {
                // The position is boxed so the value is removed rather than the element at that
                // index; remove(int) with a position of 2 would drop the third entry instead.
                selectedPositions.remove(Integer.valueOf(position));
            } else {
                selectedPositions.add(position);
            }
        }
    }

    public void setSelectionMode(int selectionMode) {
        selectedPosition = -1;
        selectedPositions = new ArrayList<>();
        // Mode 1 is single selection; any other value, including 0, turns multi selection on.
        multiSelect = selectionMode != 1;
    }

    /**
     * Parses the content in legacy mode, fetching img tags through an HtmlImageGetter bound to the
     * target TextView, then restyles every link span.
     */
    private CharSequence buildContent(String html, TextView tvContent) {
        Html.ImageGetter ig = new HtmlImageGetter(getContext(), tvContent);
        Spanned sp = androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, ig, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(sp);

        URLSpan[] urlSpans = builder.getSpans(0, sp.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            applyLinkStyle(builder, urlSpan);
        }

        return builder;
    }

    private void applyLinkStyle(SpannableStringBuilder builder, URLSpan urlSpan) {
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        int flags = builder.getSpanFlags(urlSpan);
        // The added span covers the link's range with the link's flags. Its click does nothing,
        // and it draws the text green with no underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#00ce88"));
            }
        }, start, end, flags);
    }

}
