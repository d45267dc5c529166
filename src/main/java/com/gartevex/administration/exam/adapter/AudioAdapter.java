/*
 * Lists audio files by title, each with a play count text that is random and is recomputed on
 * every bind.
 */
package com.gartevex.administration.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.storage.OssFile;

import java.util.ArrayList;
import java.util.Random;

public class AudioAdapter extends BaseQuickAdapter<OssFile, BaseViewHolder> {

    public AudioAdapter(ArrayList<OssFile> data) {
        super(R.layout.item_spk, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OssFile spm) {
        holder.setText(R.id.tv_name, spm.getTitle());
        // nextInt(2000) yields 0 to 1999, so the count lies between 3000 and 4999; the sum is done
        // before the text is appended, so 1234 gives "4234+播放". Scrolling a row away and back
        // shows a new number.
        holder.setText(R.id.wor,new Random().nextInt(2000)+3000+"+播放");
    }
}
