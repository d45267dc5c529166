/*
 * A grid picker for images, audio and video that keeps its own selection list. The adapter
 * registers itself as its item click listener, and each tap adds or removes the tapped item up to
 * a maximum count. convert draws each cell's radio button from that list, and each item's flag
 * chooses its thumbnail and whether a duration is shown. Callers read the result through
 * getSelectedItems.
 */
package com.gartevex.administration.exam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MediaModel, BaseViewHolder> implements com.chad.library.adapter.base.listener.OnItemClickListener {

  /**
   * This live list is handed to callers as is; contains and remove look items up through the
   * list's equality check.
   */
  private final ArrayList<MediaModel> selectedItems = new ArrayList<>();

  private final int maxCount;

  public MediaPickerAdapter(List<MediaModel> data, int maxCount) {
    super(R.layout.item_picker_media, data);
    // Without this registration, taps would not change the selection.
    setOnItemClickListener(this);
    this.maxCount = maxCount;
  }

  @Override
  protected void convert(BaseViewHolder helper, MediaModel item) {
    QMUIRadiusImageView2 qiv = helper.getView(R.id.qiv2_item);

    // Flag 1 (audio) gets a fixed icon; any other flag loads a thumbnail from the item's path.
    if (item.getFlag() == 1) {
      qiv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      qiv.setImageResource(R.drawable.icon_audio);
    } else {
      qiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
      com.bumptech.glide.Glide.with(getContext()).load(item.getPath()).into(qiv);
    }

    RadioButton rb = helper.getView(R.id.rb_item);
    rb.clearFocus();
    // The checked state is set again on every bind because recycled views keep the previous cell's
    // state.
    rb.setChecked(selectedItems.contains(item));

    TextView tvDuration = helper.getView(R.id.tv_item);
    // The duration is hidden only for flag 0, so audio and every other flag show it.
    if (item.getFlag() == 0) {
      tvDuration.setVisibility(View.GONE);
    } else {
      tvDuration.setVisibility(View.VISIBLE);
      tvDuration.setText(item.getDuration());
    }
  }

  public ArrayList<MediaModel> getSelectedItems() {
    return selectedItems;
  }

  @Override
  public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
    MediaModel item = getItem(position);
    if (selectedItems.contains(item)) {
      selectedItems.remove(item);
    } else {
      // With a maxCount of 0, every tap on an unselected item ends in the dialog.
      if (selectedItems.size() < maxCount) {
        selectedItems.add(item);
      } else {
        String unit;
        // The unit in the message follows the tapped item's flag: 0 is images, 1 is audio, and
        // anything else is video. With a maxCount of 9, tapping an image reads "最多9张图片！".
        if (item.getFlag() == 0) unit = "张图片";
        else if (item.getFlag() == 1) unit = "个音频";
        else unit = "个视频";
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage("最多" + maxCount + unit + "！");
        builder.addAction("确定", (dialog, which) -> dialog.dismiss());
        builder.show();
        // Nothing changed, so the row is not refreshed.
        return;
      }
    }
    notifyItemChanged(position);
  }
}
