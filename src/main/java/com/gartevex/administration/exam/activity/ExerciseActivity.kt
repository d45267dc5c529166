/*
 * Runs a question-practice screen. It loads questions with LitePal on a background thread, using
 * the where clause from the intent, and then binds the current question to one reused
 * OptionAdapter on the UI thread. `position` is the shared cursor: showQuestion renders it, the
 * previous and next buttons and the DtkActivity result move it, and submit and the star read it.
 * Submit grades the selection against the stored answer, saves one WrongModel row per question id,
 * adds the index to listinput and switches the answer panels on through setAnswerVisibility.
 * Question and analysis HTML has its trailing script text cut off, and each link gets a
 * ClickableLinkSpan laid over it.
 */
package com.gartevex.administration.exam.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.gartevex.administration.exam.R
import com.gartevex.administration.exam.ads.BaseAdActivity
import com.gartevex.administration.exam.adapter.OptionAdapter
import com.gartevex.administration.exam.catalog.HtmlImageGetter
import com.gartevex.administration.exam.entity.QuestionInfo
import com.gartevex.administration.exam.entity.WrongModel

import kotlin.concurrent.thread

import org.litepal.LitePal

//刷题页面
class ExerciseActivity : BaseAdActivity(), View.OnTouchListener {

    /**
     * Assigned only inside the loading thread, so every handler that indexes it assumes loading
     * has finished.
     */
    private lateinit var questions: ArrayList<QuestionInfo>
    /**
     * Zero-based index of the shown question; tv_num shows it plus one, e.g. 0 of 20 questions
     * shows "1/20".
     */
    private var position: Int = 0
    /**
     * Created with an empty list so it exists before loading ends; the same instance serves every
     * question.
     */
    private var adapter: OptionAdapter = OptionAdapter(ArrayList())
    //已经作答的题目序号
    private var listinput:ArrayList<Int> = ArrayList()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        //获取标题
        val titleName = intent.getStringExtra("title")
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(titleName)
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        // Star toggle: if no WrongModel exists for this question, one is created with isfar 1 and
        // selecttype 3 and the filled icon is shown; otherwise isfar flips between 1 and 0 and the
        // icon follows it.
        findViewById<QMUIAlphaImageButton>(R.id.iv_pos).setOnClickListener {
            // The id is concatenated into a String because the where arguments are bound as
            // strings.
            val weiZhiModel = LitePal.where("questioninfo_id = ?", "" + questions[position].id)
                .findFirst(WrongModel::class.java)
            if (weiZhiModel == null) {
                findViewById<QMUIAlphaImageButton>(R.id.iv_pos).setImageResource(R.mipmap.icon_sc)
                val weiZhiModel1 = WrongModel()
                weiZhiModel1.isfar = 1
                weiZhiModel1.questiontype = questions[position].questionType //题目类型
                weiZhiModel1.questioninfo_id = questions[position].id //questionInfo表得id
                // Falls back to 0 when the intent carries no jsonbasemodel_id.
                weiZhiModel1.jsonbasemodel_id = intent.getIntExtra(
                    "jsonbasemodel_id", 0
                )
                weiZhiModel1.selecttype = 3
                weiZhiModel1.questioninfocontent = questions[position].content
                weiZhiModel1.save()
            } else {
                if (weiZhiModel.isfar == 1) {
                    weiZhiModel.isfar = 0
                    findViewById<QMUIAlphaImageButton>(R.id.iv_pos).setImageResource(R.mipmap.sc_u)
                } else {
                    weiZhiModel.isfar = 1
                    findViewById<QMUIAlphaImageButton>(R.id.iv_pos).setImageResource(R.mipmap.icon_sc)
                }
                weiZhiModel.save()
            }
        }
        // Used as the whole WHERE condition, with no bound arguments.
        val querystr = intent.getStringExtra("querystr")
        showLoading("加载中")
        // 启动后台线程
        thread {
            // 从数据库加载数据
            questions = LitePal.where(querystr).find(
                QuestionInfo::class.java,
                true
            ) as ArrayList<QuestionInfo>
            // 加载数据之后, 回到主线程, 更新UI, 根据position

            runOnUiThread {
                val rcv = findViewById<RecyclerView>(R.id.rv_option)
                rcv.layoutManager = GridLayoutManager(this, 1)
                rcv.adapter = adapter
                // Requires at least one loaded row, because questions[position] is read here with
                // position still 0.
                adapter.setList(questions[position].options)
                adapter.setSelectionMode(questions[position].questionType)
                // A click only toggles the selection inside the adapter; grading reads that
                // selection later, at submit.
                adapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(
                        baseQuickAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
                        view: View,
                        optionIndex: Int
                    ) {
                        adapter.toggleSelection(optionIndex)
                    }
                })

                // 对页面内容进行初始化
                showQuestion()
                // Starts in the answering state: submit is visible, and the navigation buttons and
                // answer panels are hidden.
                setAnswerVisibility(false)

                // The loading indicator stays up until the first question is fully bound.
                dismissLoading()
            }
        }

        // Submit switches to the review state, grades and saves by question type, records the
        // index, and fills the "your answer" label.
        findViewById<QMUIAlphaImageButton>(R.id.qtv_submit).setOnClickListener {
            findViewById<QMUIAlphaTextView>(R.id.qib_upyt).visibility = View.VISIBLE
            findViewById<QMUIAlphaTextView>(R.id.qib_downyt).visibility = View.VISIBLE
            findViewById<QMUIAlphaImageButton>(R.id.qtv_submit).visibility = View.GONE
            setAnswerVisibility(true)

            var questionSelectAnswer = ""
            //判断当前的题是什么类型的 1（单选） 2（多选） 其他（综合问答）
            when (questions[position].questionType) {
                1 -> {
                    // Reuses the stored row for this question when one exists, so answernum and
                    // errornum build up across attempts.
                    val wrongModel = LitePal.where(
                        "questioninfo_id =?",
                        "" + questions[position].id
                    ).findFirst(
                        WrongModel::class.java
                    ) ?: WrongModel()

                    // With no selection the index is -1, which optionLetter turns into "", so the
                    // comparison below fails and counts as wrong.
                    questionSelectAnswer = optionLetter(adapter.getSelectedPosition())

                    // Exact string match, e.g. picking index 2 gives "C"; a stored answer of "C"
                    // sets selecttype 1, anything else sets 2 and adds one to errornum.
                    if (TextUtils.equals(
                            questionSelectAnswer,
                            questions[position].answers
                        )
                    ) {
                        wrongModel.selecttype = 1 //做题类型
                    } else {
                        wrongModel.selecttype = 2
                        wrongModel.errornum += 1
                    }

                    wrongModel.questiontype = questions[position].questionType //题目类型
                    wrongModel.questioninfo_id = questions[position].id //questionInfo表得id
                    wrongModel.jsonbasemodel_id = intent.getIntExtra(
                        "jsonbasemodel_id",
                        0
                    )
                    wrongModel.selectcheck = questionSelectAnswer
                    wrongModel.questioninfocontent = questions[position].content
                    wrongModel.answernum += 1
                    wrongModel.save()
                }
                2 -> {
                    // When there is no selection list, nothing is graded or saved for this
                    // question.
                    if (adapter.getSelectedPositions() != null) {
                        val list = adapter.getSelectedPositions()
                        // Sorting ascending keeps the letters in order, e.g. picks 3, 0 and 1 give
                        // "A,B,D", which matches only an answer stored in that comma-separated
                        // form.
                        list.sortWith(AscendingIntOrder.instance)
                        for (i in list) {
                            questionSelectAnswer = if (questionSelectAnswer == "") {
                                optionLetter(i)
                            } else {
                                "$questionSelectAnswer,${optionLetter(i)}"
                            }
                        }
                        // Persists the QuestionInfo row itself before the WrongModel record is
                        // written.
                        questions[position].save()

                        val wrongModel = LitePal.where(
                            "questioninfo_id =?",
                            "" + questions[position].id
                        )
                            .findFirst(
                                WrongModel::class.java
                            ) ?: WrongModel()

                        wrongModel.questiontype = questions[position].questionType //题目类型
                        wrongModel.questioninfo_id = questions[position].id //questionInfo表得id
                        wrongModel.jsonbasemodel_id = intent.getIntExtra(
                            "jsonbasemodel_id",
                            0
                        )
                        wrongModel.selectcheck = questionSelectAnswer
                        wrongModel.questioninfocontent = questions[position].content
                        wrongModel.answernum += 1

                        // Same grading rule as the single-choice branch, applied to the joined
                        // letters.
                        if (TextUtils.equals(
                                questionSelectAnswer,
                                questions[position].answers
                            )
                        ) {
                            wrongModel.selecttype = 1 //做题类型
                        } else {
                            wrongModel.selecttype = 2
                            wrongModel.errornum += 1
                        }
                        wrongModel.save()
                    }
                }
                else -> {
                    // Other types are not graded: selecttype is 3, and selectcheck takes the
                    // single-selection letter, which is "" when nothing is picked.
                    val wrongModel = LitePal.where(
                        "questioninfo_id =?",
                        "" + questions[position].id
                    ).findFirst(WrongModel::class.java) ?: WrongModel()

                    questionSelectAnswer = optionLetter(adapter.getSelectedPosition())
                    wrongModel.selecttype = 3 //做题类型
                    wrongModel.questiontype = questions[position].questionType //题目类型
                    wrongModel.questioninfo_id = questions[position].id //questionInfo表得id
                    wrongModel.jsonbasemodel_id = intent.getIntExtra(
                        "jsonbasemodel_id",
                        0
                    )
                    wrongModel.selectcheck = questionSelectAnswer
                    wrongModel.questioninfocontent = questions[position].content
                    wrongModel.save()
                }
            }
            // The index counts as answered for single choice only with a selection, for multiple
            // choice only with a non-null list, and for every other type always.
            if (questions[position].questionType == 1 && adapter.getSelectedPosition() != -1 ||
                questions[position].questionType == 2 && adapter.getSelectedPositions() != null ||
                questions[position].questionType != 1 && questions[position].questionType != 2
            ) {
                listinput.add(position)
            }

            //显示答案
            when (questions[position].questionType) {
                1 -> {
                    questionSelectAnswer = optionLetter(adapter.getSelectedPosition())
                }
                2 -> {
                    if (adapter.getSelectedPositions() != null) {
                        val list = adapter.getSelectedPositions()
                        list.sortWith(AscendingIntOrder.instance)
                        // Reset is needed because the string was already built above; without it,
                        // picks A and B would read "A,B,A,B".
                        questionSelectAnswer = ""
                        for (i in list) {
                            questionSelectAnswer = if (questionSelectAnswer == "") {
                                optionLetter(i)
                            } else {
                                "$questionSelectAnswer,${optionLetter(i)}"
                            }
                        }
                    }
                }
                else -> {
                    findViewById<TextView>(R.id.tv_srda).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_zqda).visibility = View.GONE
                }
            }
            findViewById<TextView>(R.id.tv_srda)
                .text = "您的答案是：$questionSelectAnswer"
            questions[position].cc_CutVideoId = "1"
        }

        // Opens the answer sheet with the answered indexes and the total count; request code 1 is
        // matched in onActivityResult.
        findViewById<ImageView>(R.id.iv_shuati).setOnClickListener {
            val intent = Intent(this, DtkActivity::class.java)
            intent.putExtra("listinput",listinput)
            intent.putExtra("count", questions.size)
            //启动一个可以获得结果的活动
            startActivityForResult(intent,1)
        }

        // Lets the free-text box scroll its own content inside the NestedScrollView.
        findViewById<EditText>(R.id.etinput).setOnTouchListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qib_upyt).setOnClickListener {
            setAnswerVisibility(false)
            // On the first question only the panels are reset; position stays 0 and showQuestion
            // is not called.
            if (position != 0) {
                position--
                showQuestion()
            } else {
                position = 0
            }
        }

        findViewById<QMUIAlphaTextView>(R.id.qib_downyt).setOnClickListener {
            setAnswerVisibility(false)
            // On the last question it shows a toast and finishes, and showQuestion still
            // re-renders the same position while the activity closes.
            if (position != questions.size - 1) {
                position++
            } else {
                Toast.makeText(this, "已经最后一题", Toast.LENGTH_SHORT).show()
                finish()
            }
            showQuestion()
        }

        //显示横幅广告
        val flAdContainer = findViewById<FrameLayout>(R.id.fl_ad_container)
        // The banner goes into fl_ad_container; the full-screen ad is requested right after it.
        showBannerAd(flAdContainer)
        //展示全屏广告
        showFullScreenAd()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exercise
    }

    /**
     * 对题目内容进行初始化
     */
    @SuppressLint("SetTextI18n")
    private fun showQuestion() {
        //显示题目序号
        findViewById<TextView>(R.id.tv_num).text = "${position + 1}/${questions.size}"
        // The star shows this question's stored flag; every move to a question lands here.
        val far = LitePal.where("questioninfo_id = ?", "" + questions[position].id).findFirst(WrongModel::class.java)
        // With no stored row, far is null and the hollow star is shown.
        findViewById<QMUIAlphaImageButton>(R.id.iv_pos).setImageResource(if (far?.isfar == 1) R.mipmap.icon_sc else R.mipmap.sc_u)
        // The selection mode is set before the list so the new options follow the current question
        // type.
        adapter.setSelectionMode(questions[position].questionType)
        // A question with no options is answered in the EditText, and the option list is hidden.
        if (questions[position].options == null) {
            findViewById<EditText>(R.id.etinput).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_option).visibility = View.GONE
        } else {
            findViewById<EditText>(R.id.etinput).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_option).visibility = View.VISIBLE
        }
        adapter.setList(questions[position].options)
        //滚动到坐标(0,0)的位置
        findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
        val info = questions[position]
        val contentView: TextView = findViewById(R.id.tv_centext)
        val contentTxt = info.content
        // Drops everything from the first "(function(){" to the end, so only the markup reaches
        // fromHtml; without it nothing is cut (an empty scriptPart leaves the text as it is).
        val markerIndex = contentTxt.indexOf("(function(){")
        val scriptPart = if (markerIndex >= 0) contentTxt.substring(markerIndex) else ""
        // E.g. "<p>Q</p>(function(){x})" becomes "<p>Q</p>".
        val newhtml = contentTxt.replace(scriptPart, "")
        contentView.text = formatHtmlContent(newhtml, contentView)

        //显示正确答案
        findViewById<TextView>(R.id.tv_zqda).text = "正确答案是：${info.answers}"

        //显示解析
        val content = info.textAnalysis
        val analysisView: TextView = findViewById(R.id.tv_jx)
        var newHtml: String
        // Same tail-cutting rule as for the question text, applied to the analysis.
        newHtml = if (content.contains("(function(){")) {
            val index = content.indexOf("(function(){")
            val result = content.substring(index)
            content.replace(result, "")
        } else {
            content
        }
        analysisView.text = formatHtmlContent(newHtml, analysisView)

        //显示试题类型 1（单选） 2（多选） 其他（综合问答）
        when (questions[position].questionType) {
            1 -> findViewById<TextView>(R.id.tv_texttype).text =
                "【单项选择题】"
            2 -> findViewById<TextView>(R.id.tv_texttype).text =
                "【多项选择题】"
            else -> findViewById<TextView>(R.id.tv_texttype).text =
                "【综合问答题】"
        }


    }

    /**
     * 对显示答案的按钮, 答案和解析的初始化
     * @param shown true: 点击显示答案按钮
     * false: 切换到上一题/下一题
     */
    private fun setAnswerVisibility(shown: Boolean) {
        // true shows previous, next, the correct answer, the analysis and "your answer", and hides
        // submit; false inverts all six.
        findViewById<QMUIAlphaTextView>(R.id.qib_upyt).visibility =
            if (shown) {
                View.VISIBLE
            } else {
                View.GONE
            }
        findViewById<QMUIAlphaTextView>(R.id.qib_downyt).visibility =
            if (shown) {
                View.VISIBLE
            } else {
                View.GONE
            }
        findViewById<QMUIAlphaImageButton>(R.id.qtv_submit).visibility =
            if (shown) {
                View.GONE
            } else {
                View.VISIBLE
            }
        findViewById<TextView>(R.id.tv_zqda).visibility =
            if (shown) {
                View.VISIBLE
            } else {
                View.GONE
            }
        findViewById<TextView>(R.id.tv_jx).visibility =
            if (shown) {
                View.VISIBLE
            } else {
                View.GONE
            }
        findViewById<TextView>(R.id.tv_srda).visibility =
            if (shown) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }


    /**
     * 格式化html
     */
    private fun formatHtmlContent(html: String, textView: TextView): CharSequence {
        // Legacy mode with HtmlImageGetter loading img tags for this TextView; no tag handler is
        // passed.
        val htmlContent: Spanned = HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            HtmlImageGetter(this, textView), null
        )
        val spannable = SpannableStringBuilder(htmlContent)
        // Collects every URLSpan across the whole text so each one gets a ClickableLinkSpan over
        // it.
        val urlSpans = spannable.getSpans(0, htmlContent.length, URLSpan::class.java)
        for (span in urlSpans) {
            replaceUrlSpan(spannable, span)
        }
        return spannable
    }

    /**
     * 替换点击事件
     */
    private fun replaceUrlSpan(spannable: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = spannable.getSpanStart(urlSpan)
        val end = spannable.getSpanEnd(urlSpan)
        val flags = spannable.getSpanFlags(urlSpan)
        val clickable: ClickableSpan = ClickableLinkSpan()
        // The URLSpan is not removed, so both spans cover the same range with the same flags.
        spannable.setSpan(clickable, start, end, flags)
    }

    /**
     * Maps indexes 0 to 5 to letters A to F; any other index, including -1 for no selection, gives
     * "".
     */
    private fun optionLetter(index: Int): String {
        return when (index) {
            0 -> {
                "A"
            }
            1 -> {
                "B"
            }
            2 -> {
                "C"
            }
            3 -> {
                "D"
            }
            4 -> {
                "E"
            }
            5 -> {
                "F"
            }
            else -> {
                ""
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // While the EditText can scroll, the parent is told not to intercept touches, and this is
        // released on ACTION_UP; returning false lets the EditText still handle the event.
        if (v?.id == R.id.etinput) {
            val editTxtView: EditText = findViewById<EditText>(R.id.etinput)
            if (isEditTextScrollable(editTxtView)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (null != event) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return false
    }

    private fun isEditTextScrollable(editText: EditText): Boolean {
        //EditText滚动的偏移量
        val scrollY = editText.scrollY
        //滚动范围
        val scrollRange = editText.layout.height -
                (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        // With a range of 320, scrollY 0 gives 0 < 319, which is true; a negative range with
        // scrollY 0 gives false.
        return if (scrollRange == 0) {
            false
        } else scrollY > 0 || scrollY < scrollRange - 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the answer sheet's result is handled; with RESULT_OK, data is assumed present, and
        // "pos" defaults to 0.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            // 获取dtk传过来的position,并刷新题目
            position = data!!.getIntExtra("pos", 0)
            // The chosen question starts unanswered, as after previous/next.
            setAnswerVisibility(false)
            showQuestion()
        }

    }
}
