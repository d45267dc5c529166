/*
 * Binds news-style rows: a time and a title as text, plus a thumbnail loaded with Glide.
 */
package com.gartevex.administration.exam.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.entity.ZxModel;

import java.util.ArrayList;

public class InformationAdapter extends BaseQuickAdapter<ZxModel, BaseViewHolder> {

    public InformationAdapter(ArrayList<ZxModel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZxModel item) {
        // Null items return early; every other item rebinds the whole row.
        if (item==null)return;
      helper.setText(R.id.tv_time,item.getTime());
      helper.setText(R.id.tv_title,item.getName());
        // The item's image path is appended to a fixed host prefix. Glide center-crops the image
        // first and then rounds its corners with a 20 pixel radius, so the rounded corners are cut
        // from the already cropped image.
        com.bumptech.glide.Glide.with(this.getContext()).load("https://kaoshi.china.com/"+item.getImg()).apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(20))).into((ImageView) helper.getView(R.id.qiv_img));

    }
}
