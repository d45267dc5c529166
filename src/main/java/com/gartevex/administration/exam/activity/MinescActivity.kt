/*
 * Lists the WrongModel rows that match the intent's where-clause and opens FFActivity on the
 * tapped row. The title decides which fixed query FFActivity gets: the wrong-question title uses
 * selecttype = 2, and any other title uses isfar = 1 with the favourites title. The tapped index
 * goes along as pos, so FFActivity starts at that index within its own query's result.
 */
package com.gartevex.administration.exam.activity

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.gartevex.administration.exam.R
import com.gartevex.administration.exam.ViewIds
import com.gartevex.administration.exam.adapter.WrongQuestionAdapter
import com.gartevex.administration.exam.base.BaseActivity
import com.gartevex.administration.exam.catalog.DensityUtil
import com.gartevex.administration.exam.entity.WrongModel
import com.gartevex.administration.exam.view.DividerItemDecoration
import org.jetbrains.anko.internals.AnkoInternals
import org.litepal.LitePal
import java.util.ArrayList

class MinescActivity : BaseActivity() {

    private var wrongList = ArrayList<WrongModel>()

    override fun getLayoutId() = R.layout.activity_minesc

    override fun initView() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton()
            .setOnClickListener { finish() }

        val title = intent.getStringExtra("title")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle(title)
        val queryStr = intent.getStringExtra("querystr")
        // Loaded without eager associations, unlike FFActivity's query.
        wrongList = LitePal.where(queryStr).find(WrongModel::class.java) as ArrayList<WrongModel>
        // finish does not stop setup, so the list is still built around the empty adapter.
        if (wrongList.size == 0) {
            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show()
            finish()
        }
        findViewById<RecyclerView>(ViewIds.rvFa).layoutManager = LinearLayoutManager(activity)
        // Adds dividers 16dp thick in color_f1 between rows.
        findViewById<RecyclerView>(ViewIds.rvFa).addItemDecoration(
            DividerItemDecoration(
                activity, 0,
                DensityUtil.dp2px(activity, 16f),
                resources.getColor(R.color.color_f1)
            )
        )
        val wrongQuestionAdapter =
            WrongQuestionAdapter(wrongList)
        findViewById<RecyclerView>(ViewIds.rvFa).adapter = wrongQuestionAdapter
        wrongQuestionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Compares the title this screen was opened with, so a null title takes the
                // favourites branch.
                if (TextUtils.equals("错题集", title)) {
                    AnkoInternals.internalStartActivity(
                        this@MinescActivity, FFActivity::class.java,
                        arrayOf("title" to "错题集", "querystr" to "selecttype = 2"
                        , "pos" to position)
                    )
                } else {
                    AnkoInternals.internalStartActivity(
                        this@MinescActivity, FFActivity::class.java,
                        arrayOf("querystr" to "isfar = 1", "title" to "我的收藏"
                        , "pos" to position)
                    )
                }
            }
        })
    }
}
