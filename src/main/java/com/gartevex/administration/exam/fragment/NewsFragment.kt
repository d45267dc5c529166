/*
 * Lists stored news entries and opens a detail screen for the one tapped. initData sets the title
 * and creates an empty adapter. It starts a background LitePal query whose result is posted to the
 * adapter on the UI thread, then wires the list, divider and click handler.
 */
package com.gartevex.administration.exam.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.gartevex.administration.exam.R
import com.gartevex.administration.exam.ViewIds
import com.gartevex.administration.exam.activity.ZxdeltaiksActivity
import com.gartevex.administration.exam.adapter.InformationAdapter
import com.gartevex.administration.exam.base.BaseFragment
import com.gartevex.administration.exam.catalog.DensityUtil
import com.gartevex.administration.exam.entity.ZxModel
import com.gartevex.administration.exam.view.DividerItemDecoration
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class NewsFragment : BaseFragment() {

    private lateinit var adapter: InformationAdapter
    /**
     * The query thread replaces this list, and the same list object goes to the adapter, so a
     * clicked position indexes the entry that is shown.
     */
    private var dataList: ArrayList<ZxModel> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    override fun initData() {
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("资讯")

        adapter = InformationAdapter(arrayListOf())
        // The LitePal query runs off the main thread, and the result reaches the adapter only on
        // the UI thread, unless the fragment has left its activity by then.
        Thread {
            // Loads every ZxModel row whose id is not 0 and casts the result to ArrayList.
            dataList = LitePal.where("id != 0").find(ZxModel::class.java) as ArrayList<ZxModel>
            getActivity()?.runOnUiThread {
                adapter.setNewInstance(dataList)
            }
        }.start()
        // The list is set up right away while the query may still be running, so it stays empty
        // until the post arrives.
        requireView().findViewById<RecyclerView>(ViewIds.homeRv).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.homeRv).adapter = adapter
        // The divider is 1dp converted to pixels, and its colour is read from resources.
        requireView().findViewById<RecyclerView>(ViewIds.homeRv).addItemDecoration(
            DividerItemDecoration(
                activity,
                0,
                DensityUtil.dp2px(activity, 1f),
                resources.getColor(R.color.color_f1)
            )
        )
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens the detail activity with the tapped entry's id under "id" and its name
                // under "title".
                requireActivity().startActivity<ZxdeltaiksActivity>(
                    "id" to dataList[position].id,
                    "title" to dataList[position].name
                )
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
