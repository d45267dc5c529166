package com.gartevex.administration.exam.adapter;

import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartevex.administration.exam.R;

import java.util.List;

/**
 * Each item is a drawable resource id shown as the icon. The list carries no labels.
 */
public class MineMenuAdapter extends a<Integer, BaseViewHolder> {

    public MineMenuAdapter(List<Integer> data) {
        super(R.layout.login_item_mine, data);
    }

    @Override
    protected void h(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
