/*
 * Home tab with four buttons that open ZjlxActivity or MinescActivity with different title and
 * query extras, and a two-column grid filled from two storage folder listings. Both listings
 * append to dataList and push the whole list into the adapter, so the grid grows as each callback
 * returns, in whatever order they arrive. Tapping an item stores it in selectedItem and calls
 * showAdOrVipGate; onAdComplete then opens SimplePlayer with that item's title and url. Views are
 * looked up through getCachedView, whose cache is cleared in onDestroyView.
 */
package com.gartevex.administration.exam.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.activity.MinescActivity;
import com.gartevex.administration.exam.activity.SimplePlayer;
import com.gartevex.administration.exam.activity.ZjlxActivity;
import com.gartevex.administration.exam.adapter.AudioAdapter;
import com.gartevex.administration.exam.ads.BaseAdFragment;
import com.gartevex.administration.exam.storage.FileListCallback;
import com.gartevex.administration.exam.storage.OssFile;
import com.gartevex.administration.exam.storage.OssManager;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeFragment extends BaseAdFragment {
    /**
     * Static accessor used by the listing callbacks; it returns the live list, so callers that
     * change it change the grid's source.
     */
    public static final ArrayList<OssFile> getDataList(HomeFragment fragment) {
        return fragment.dataList;
    }

    /**
     * Never cleared in this class, so each listing result is appended to what is already there.
     */
    private ArrayList<OssFile> dataList = new ArrayList<>();
    private AudioAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // The cast expects a QMUIAlphaImageButton, and a null from getCachedView would make
        // setOnClickListener throw.
        QMUIAlphaImageButton practiceButton = (QMUIAlphaImageButton)getCachedView(ViewIds.btn_practice);
        practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The next button opens the same activity; only the title extra differs.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), ZjlxActivity.class, new Pair[]{TuplesKt.to("title", "考点练习")});
            }
        });

        QMUIAlphaImageButton pastPapersButton = (QMUIAlphaImageButton)getCachedView(ViewIds.btn_past_papers);
        pastPapersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), ZjlxActivity.class, new Pair[]{TuplesKt.to("title", "历年真题")});
            }
        });

        QMUIAlphaImageButton wrongQuestionsButton = (QMUIAlphaImageButton)getCachedView(ViewIds.btn_wrong_questions);
        wrongQuestionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // MinescActivity gets a querystr extra along with the title; this button and the
                // next differ only in those two values.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), MinescActivity.class, new Pair[]{TuplesKt.to("querystr", "selecttype = 2"), TuplesKt.to("title", "错题集")});
            }
        });

        QMUIAlphaImageButton favoritesButton = (QMUIAlphaImageButton)getCachedView(ViewIds.btn_favorites);
        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), MinescActivity.class, new Pair[]{TuplesKt.to("querystr", "isfar = 1"), TuplesKt.to("title", "收藏夹")});
            }
        });
        RecyclerView rv=(RecyclerView)getCachedView(ViewIds.home_rv);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter starts empty and is filled only through setList in the loadVideoList
        // callbacks.
        this.adapter = new AudioAdapter(new ArrayList<OssFile>());
        RecyclerView adapterView = (RecyclerView)this.getCachedView(ViewIds.home_rv);
        adapterView.setAdapter(this.adapter);
        RecyclerView visibleView = (RecyclerView)this.getCachedView(ViewIds.home_rv);
        // Throws if the view lookup returned null.
        Intrinsics.checkNotNullExpressionValue(visibleView, "home_rv");
        visibleView.setVisibility(View.VISIBLE);
        // Must stay after the adapter is assigned, because the callbacks go through getAdapter,
        // which throws while adapter is null.
        loadVideoList();
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // Reads the fragment's adapter field, which is the same object as the callback's
                // adapter parameter because this listener is set on it.
                OssFile item = getAdapter(HomeFragment.this).getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "adpter.getItem(position)");
                setSelectedItem(HomeFragment.this, item);
                // Both flags go straight to showAdOrVipGate; onAdComplete later reads the item
                // stored just above.
                startDetail(HomeFragment.this, true, true);
            }
        });
    }


    public void clearCache() {
        if(null != cacheViews) {
            cacheViews.clear();
        }
    }

    /**
     * Creates the map lazily; on a miss it searches the fragment's root view and caches the
     * result. A null result is stored too, but get returns null for it again, so that id is
     * searched anew on the next call. Before a view exists it returns null and caches nothing.
     */
    public View getCachedView(int mId) {
        if(cacheViews == null)
            cacheViews = new HashMap();
        View mContent = (View) cacheViews.get(mId);
        if(mContent == null) {
            View view = this.getView();
            if(view == null)
                return null;
            mContent = view.findViewById(mId);
            cacheViews.put(mId, mContent);
        }
        return mContent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied and the next
        // view gets fresh lookups.
        clearCache();
    }

    public static final void startDetail(HomeFragment fragment, boolean word, boolean submit) {
        fragment.showAdOrVipGate(word, submit);
    }

    /**
     * Throws while the adapter field is still null, that is before initData assigns it; the
     * intrinsic call always throws, so the throw null line is never reached.
     */
    public static final AudioAdapter getAdapter(HomeFragment fragment) {
        AudioAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adpter");
            throw null;
        }

        return adapter;
    }

    private final void loadVideoList() {

        // Each listing runs on its own, and each non-null result is appended before the full list
        // is set on the adapter. For example, 3 files from the first folder and then 2 from the
        // second show as 3 items and then 5. A null result adds nothing.
        OssManager.getInstance().listFiles("video/税务师/税法一/", new FileListCallback() {
            @Override
            public final void onResult(Object result) {
                if (result != null) {
                    // Unchecked cast: a non-null result that is not an ArrayList throws
                    // ClassCastException here.
                    getDataList(HomeFragment.this).addAll( (ArrayList<OssFile>) result);
                    getAdapter(HomeFragment.this).setList( getDataList(HomeFragment.this));
                }

            }
        });
        OssManager.getInstance().listFiles("video/税务师/税法二/", new FileListCallback() {
            @Override
            public final void onResult(Object result) {
                if (result != null) {
                    getDataList(HomeFragment.this).addAll( (ArrayList<OssFile>) result);
                    getAdapter(HomeFragment.this).setList( getDataList(HomeFragment.this));
                }

            }
        });
    }
    private HashMap cacheViews;



    private OssFile selectedItem;

    /**
     * Requires selectedItem to be set by an item click first. Without it this throws.
     */
    @Override
    protected void onAdComplete() {
        if (null == selectedItem) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        if (selectedItem != null) {
            // Title and url come from the item stored by the last click.
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), SimplePlayer.class, new Pair[]{TuplesKt.to("title", this.selectedItem.getTitle()), TuplesKt.to("url", this.selectedItem.getUrl())});
        }
    }

    /**
     * Called before startDetail so that onAdComplete finds the item.
     */
    public static final void setSelectedItem(HomeFragment fragment, OssFile item) {
        fragment.selectedItem = item;
    }

}
