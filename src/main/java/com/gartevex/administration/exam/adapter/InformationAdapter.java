package com.gartevex.administration.exam.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.q.d.y;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.entity.ZxModel;

import java.util.ArrayList;

public class InformationAdapter extends a<ZxModel, BaseViewHolder> {

    public InformationAdapter(ArrayList<ZxModel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void h(BaseViewHolder helper, ZxModel item) {
        // Null items and items without a time return early, so the row is not rebound.
        if (item==null||item.getTime()==null)return;
      helper.setText(R.id.tv_time,item.getTime());
      helper.setText(R.id.tv_title,item.getName());
        // The image path is treated as relative and appended to a fixed host prefix.
        com.bumptech.glide.b.t(this.o()).s("https://kaoshi.china.com/"+item.getImg()).a(new com.bumptech.glide.q.f_2().d0(new com.bumptech.glide.load.q.d.i_2(), new y(20))).q0((ImageView) helper.getView(R.id.qiv_img));

    }
}
