/*
 * Lists study items in a RecyclerView with TopicAdapter. ThisUtils loads them on a background
 * thread, and the title extra decides whether chapters or past papers are loaded. A loading
 * indicator stays up until the UI thread has built the list, attached the click listener and added
 * the divider. A tap stores the row in clickPos and passes two flags to showAdOrVipGate.
 * onAdComplete later uses clickPos and listdatas to open ExerciseActivity with a query on the
 * item's id. Ads are requested right after the loader thread starts, without waiting for the data.
 */
package com.gartevex.administration.exam.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.adapter.TopicAdapter;
import com.gartevex.administration.exam.ads.BaseAdActivity;
import com.gartevex.administration.exam.catalog.DensityUtil;
import com.gartevex.administration.exam.catalog.ThisUtils;
import com.gartevex.administration.exam.entity.name_moedl;
import com.gartevex.administration.exam.view.DividerItemDecoration;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class ZjlxActivity extends BaseAdActivity {

    /**
     * Written by the loader thread through setListdatas and read on the UI thread; it stays null
     * until loading finishes.
     */
    public  ArrayList<name_moedl> listdatas;
    private HashMap viewCache;

    /**
     * Static bridges through which the anonymous classes reach the activity's inherited activity
     * field, dismissLoading and showAdOrVipGate, and its private clickPos.
     */
    public static final Activity getActivity(ZjlxActivity zjlxActivity) {
        return zjlxActivity.activity;
    }

    public static final void finishLoading(ZjlxActivity zjlxActivity) {
        zjlxActivity.dismissLoading();
    }

    public static final void setClickPos(ZjlxActivity zjlxActivity, int position) {
        zjlxActivity.clickPos = position;
    }

    public static final void applyState(ZjlxActivity zjlxActivity, boolean z,
                                        boolean z2) {
        zjlxActivity.showAdOrVipGate(z, z2);
    }

    // -1 while no item has been clicked
    private int clickPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zjlx;
    }

    @Override
    protected void initView() {

        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().
                setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ZjlxActivity.this.finish();
            }
        });

        final String title = getIntent().getStringExtra("title");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle(title);
        // Shown before the thread starts; finishLoading hides it only after the list is in place.
        showLoading("数据加载中");
        // Loading runs off the UI thread, and the view work is posted back with runOnUiThread
        // because Android views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                ArrayList<name_moedl> loaded;
                // Only the exact title "考点练习" selects getChapters(). Any other title, including a
                // null one, uses getPastPapers().
                if (TextUtils.equals(title, "考点练习")) {
                    loaded = ThisUtils.getChapters();
                } else {
                    loaded = ThisUtils.getPastPapers();
                }
                // Stored before the UI runnable is posted, so getListdatas inside that runnable
                // returns the loaded list.
                ZjlxActivity.this.setListdatas(loaded);
                ZjlxActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // The adapter starts empty and receives the data through setNewInstance
                        // only after the RecyclerView has its layout manager and adapter.
                        com.chad.library.adapter.base.BaseQuickAdapter<name_moedl, BaseViewHolder> topicAdapter = new TopicAdapter(new ArrayList());
                        RecyclerView recyclerView = (RecyclerView) ZjlxActivity.this.findViewCached(ViewIds.rv_lnzt);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ZjlxActivity.getActivity(ZjlxActivity.this)));
                        recyclerView.setAdapter(topicAdapter);
                        topicAdapter.setNewInstance(ZjlxActivity.this.getListdatas());
                        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> aVar, View view, int i) {
                                // The row is stored before the gate runs, so onAdComplete can tell
                                // which item was chosen. For example, tapping the fourth row
                                // stores 3.
                                ZjlxActivity.setClickPos(ZjlxActivity.this, i);
                                // Rows 0 and 1 call showAdOrVipGate(false, false). Every row from 2
                                // onward calls showAdOrVipGate(true, true).
                                if (i < 2) {
                                    ZjlxActivity.applyState(ZjlxActivity.this, false, false);
                                } else {
                                    ZjlxActivity.applyState(ZjlxActivity.this, true, true);
                                }
                            }
                        });
                        ((RecyclerView) ZjlxActivity.this.findViewCached(ViewIds.rv_lnzt)).addItemDecoration(new DividerItemDecoration(ZjlxActivity.getActivity(ZjlxActivity.this), 0, DensityUtil.dp2px(ZjlxActivity.getActivity(ZjlxActivity.this), 1.0f), ZjlxActivity.this.getResources().getColor(R.color.color_f1)));
                        ZjlxActivity.finishLoading(ZjlxActivity.this);
                    }
                });
            }
        }).start();
        // Requested straight after the thread starts, so the ads load while the data is still
        // loading.
        showBannerAd((FrameLayout) findViewCached(ViewIds.bannerContainer));
        showFullScreenAd();
    }

    @Override
    protected void onAdComplete() {
        // clickPos stays -1 until a row is tapped, so an ad finishing before any tap opens
        // nothing. Otherwise, for an item whose getId() is 12, querystr becomes "jsonbasemodel_id
        // = 12" and title is the item's name.
        if (clickPos != -1) {
            AnkoInternals.internalStartActivity(this, ExerciseActivity.class, new Pair[]{TuplesKt.to("querystr", "jsonbasemodel_id = " + listdatas.get(clickPos).getId()), TuplesKt.to("title", this.listdatas.get(clickPos).getName())});
        }
    }

    public View findViewCached(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but it reads back as null, so the lookup repeats
        // next time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final ArrayList<name_moedl> getListdatas() {
        return this.listdatas;
    }

    public final void setListdatas(ArrayList<name_moedl> listdatas) {
        this.listdatas = listdatas;
    }
}
