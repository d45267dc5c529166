/*
 * Lists topics, binding each item's name into the title view of the row layout; nothing else from
 * the item is shown.
 */
package com.gartevex.administration.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.entity.name_moedl;

import java.util.ArrayList;

public class TopicAdapter extends BaseQuickAdapter<name_moedl, BaseViewHolder> {

    public TopicAdapter(ArrayList<name_moedl> data) {
        super(R.layout.item_zt,  data);
    }

    @Override
    protected void convert(BaseViewHolder holder, name_moedl item) {
        holder.setText(R.id.tv_title, item.getName());
    }
}
