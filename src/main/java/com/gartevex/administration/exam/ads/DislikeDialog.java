/*
 * Custom dislike dialog handed to the SDK for a banner ad: it lists the ad's filter words and,
 * when one is tapped, closes and reports the choice to a listener. The constructor flattens nested
 * options into leaf words once and FilterWordAdapter reads that list. getTTDislikeListViewIds
 * names the list view to the SDK base class, and onCreate attaches the adapter and click handler.
 */
package com.gartevex.administration.exam.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Receives the tapped word, or null when the item could not be read as a FilterWord.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord word);
    }

    final DislikeInfo dislikeInfo;
    /**
     * Leaf words only, fixed at construction; flattenWords never returns null.
     */
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    private OnFilterSelectedListener listener;

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * info must not be null, since its words and prompt are read at once.
     */
    public DislikeDialog(Context context, DislikeInfo info) {
        super(context);
        dislikeInfo = info;
        filterWords = flattenWords(info.getFilterWords());
        personalizationPrompt = info.getPersonalizationPrompt();
    }

    /**
     * A word with second options is replaced by its options' leaves, in order, and the parent is
     * dropped. For example [A, B{B1, B2{C}}, D] becomes [A, B1, C, D]. A null list, at any depth,
     * adds nothing.
     */
    private List<FilterWord> flattenWords(List<FilterWord> source) {
        List<FilterWord> result = new ArrayList<>();
        if (source != null) {
            for (FilterWord word : source) {
                if (word.hasSecondOptions()) {
                    List<FilterWord> children = word.getOptions();
                    result.addAll(flattenWords(children));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain a TTDislikeListView with id lv_dislike_custom, which onCreate
        // looks up.
        return com.gartevex.administration.exam.R.layout.login_dialog_dislike;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Must name the same list view that onCreate configures.
        return new int[] { com.gartevex.administration.exam.R.id.lv_dislike_custom };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(com.gartevex.administration.exam.R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> handleItemClick(parent, view, position, id));
    }

    private void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses first, so the dialog closes even when no listener is set.
        dismiss();
        if (listener != null) {
            FilterWord word = null;
            // Any failure to read or cast the item is swallowed and the listener receives null;
            // AdManager's listener ignores the word anyway.
            try {
                word = (FilterWord) parent.getAdapter().getItem(position);
            } catch (Throwable ignored) {
            }
            listener.onFilterSelected(word);
        }
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int pos) {
            return filterWords == null ? null : filterWords.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // A row's id is its position in the flattened list.
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            final FilterWord word = (FilterWord) getItem(pos);
            // Builds a new centered black TextView with 40-pixel padding on each side for every
            // row; convertView is not reused.
            TextView tv = new TextView(DislikeDialog.this.getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(word.getName());
            return tv;
        }
    }
}
