/*
 * Builds the answer-sheet grid from two intent extras and sends the tapped index back to the
 * caller. It turns the answered indices into one flag per question, in question order, so a cell's
 * position is also its question index. AnswerSheetAdapter draws the flags, and the click listener
 * ends the screen with the result.
 */
package com.gartevex.administration.exam.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.adapter.AnswerSheetAdapter;
import com.gartevex.administration.exam.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

/**
 * The answer sheet: one numbered cell per question ("count"), answered ones (indices in
 * "listinput") marked. A tap returns that question's index as "pos" with RESULT_OK.
 */
public final class DtkActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dtk;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle("答题卡");
        // The caller must supply "listinput" as an ArrayList of question indices, which are
        // 0-based like the loop below.
        ArrayList<Integer> answered = (ArrayList<Integer>) getIntent().getSerializableExtra("listinput");
        // A missing "count" gives 0, which leaves the grid empty.
        int count = getIntent().getIntExtra("count", 0);
        ArrayList<Boolean> cells = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // For example, count 4 and listinput [0, 2] give [true, false, true, false].
            cells.add(answered.contains(i));
        }
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(cells);
        adapter.setOnItemClickListener((sheet, view, position) -> {
            // position equals the question index because cells were added for 0 up to count - 1 in
            // order.
            setResult(RESULT_OK, new Intent().putExtra("pos", position));
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.rv_dtk);
        // Five cells per row, so 12 questions fill two full rows and two cells of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
    }
}
