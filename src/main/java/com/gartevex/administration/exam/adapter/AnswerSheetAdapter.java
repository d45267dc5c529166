/*
 * Shows an answer sheet grid in which each Boolean in the list is one question. Each cell is
 * labelled with its 1-based position and gets one of two backgrounds depending on whether the
 * question was answered.
 */
package com.gartevex.administration.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartevex.administration.exam.R;

import java.util.List;

public class AnswerSheetAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {


    public AnswerSheetAdapter(List<Boolean> data) {
            super(R.layout.item_dtk, data);
        }


    @Override
    protected void convert(BaseViewHolder holder, Boolean answered) {
        // The label comes from the row position, not from the item, so position 0 shows "1".
        holder.setText(R.id.tv_name, "" + (holder.getAdapterPosition() + 1));

                holder.setBackgroundResource(R.id.tv_name, answered?R.mipmap.dtksleect:R.mipmap.dtkselect_u);
                holder.setTextColorRes(R.id.tv_name, R.color.black);
    }

}
