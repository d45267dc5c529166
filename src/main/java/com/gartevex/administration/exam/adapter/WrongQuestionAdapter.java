/*
 * Lists questions the user answered wrongly. Each row shows a type label, the question content
 * rendered from HTML with images and styled links, and a line counting wrong and total answers.
 * Content is rendered in three steps: everything from the script marker onward is stripped, the
 * HTML is parsed in legacy mode with an image getter tied to the row's TextView, and link spans
 * are restyled.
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
import com.gartevex.administration.exam.entity.WrongModel;

import java.util.List;

public class WrongQuestionAdapter extends BaseQuickAdapter<WrongModel, BaseViewHolder> {

    public WrongQuestionAdapter(List<WrongModel> data) {
        super(R.layout.item_favorite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongModel item) {
        helper.setText(R.id.tv_type, getQuestionTypeName(item.getQuestiontype()));

        // Raw text is set first and then replaced by the rendered version below, which needs the
        // TextView for its image getter.
        helper.setText(R.id.tv_content, item.getQuestioninfocontent());

        TextView tvContent = helper.getView(R.id.tv_content);
        // Everything from the first "(function(){" to the end of the content is cut off. Only the
        // text before it is rendered; content without it is rendered whole.
        String questionContent = item.getQuestioninfocontent();
        tvContent.setText(buildContent(questionContent.contains("(function(){") ? questionContent.replace(questionContent.substring(questionContent.indexOf("(function(){")), "") : questionContent, tvContent));

        // Only the numbers get their own colours: the error count is red, the answer count black,
        // and the labels gray. With 3 errors and 7 answers the row reads "做错 3次  累计作答 7".
        String errorCountHtml = "<font color=\"#FF6767\">" + item.getErrornum() + "</font>";
        String answerCountHtml = "<font color=\"#000000\">" + item.getAnswernum() + "</font>";
        String content="<font color=\"#828282\">做错 </font>"+errorCountHtml+"<font color=\"#828282\">次  累计作答 </font>"+answerCountHtml;
        helper.setText(R.id.tv_num, Html.fromHtml(content));

    }

    private CharSequence buildContent(String html, TextView tvContent) {
        Html.ImageGetter ig = new HtmlImageGetter(this.getContext(), tvContent);
        Spanned sp = androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, ig, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(sp);

        URLSpan[] urlSpans = builder.getSpans(0, sp.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            applyLinkStyle(builder, urlSpan);
        }

        return builder;
    }

    /**
     * Type 1 is single choice and type 2 is multiple choice; every other value, including 0, falls
     * back to the composite label.
     */
    private String getQuestionTypeName(int questiontype) {
        switch (questiontype) {
            case 1:
                return "单项选择题";
            case 2:
                return "多项选择题";
            default:
                return "综合选择题";
        }
    }

    private void applyLinkStyle(SpannableStringBuilder builder, URLSpan urlSpan) {
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        int flags = builder.getSpanFlags(urlSpan);
        // Overlays each link with a span whose click does nothing and which draws the text green
        // without an underline, over the same range and with the same flags.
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
