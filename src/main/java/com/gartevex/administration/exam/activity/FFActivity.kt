/*
 * Shows stored question records one at a time so the user can step through them, answer them and
 * reveal the answers. initView reads a title, a start index and a LitePal where-clause from the
 * intent, loads the matching WrongModel rows once into listData, and wires the buttons.
 * showQuestion loads the QuestionInfo that the row at position points to and refills the options,
 * content, answer and analysis views. Next stores the current choice in a WrongModel row before
 * moving on, and Show answer reveals the hidden answer views. Every handler reads questionInfo and
 * optionAdapter, so showQuestion must run after each change of position.
 */
package com.gartevex.administration.exam.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.gartevex.administration.exam.R
import com.gartevex.administration.exam.ViewIds
import com.gartevex.administration.exam.adapter.OptionAdapter
import com.gartevex.administration.exam.base.BaseActivity
import com.gartevex.administration.exam.catalog.HtmlImageGetter
import com.gartevex.administration.exam.entity.QuestionInfo
import com.gartevex.administration.exam.entity.WrongModel
import org.litepal.LitePal
import java.util.ArrayList

class FFActivity : BaseActivity(), View.OnTouchListener {

    /**
     * Index into listData of the row on screen; Prev and Next keep it between 0 and listData.size
     * - 1.
     */
    private var position = 0
    private lateinit var listData: ArrayList<WrongModel>
    /**
     * Starts empty; showQuestion swaps in each question's options and selection mode.
     */
    private var optionAdapter = OptionAdapter(ArrayList())
    /**
     * Placeholder until the first showQuestion call; the button handlers always read the question
     * loaded last.
     */
    private var questionInfo = QuestionInfo()


    /**
     * maxScrollY is the text layout height minus the visible inner height. Example: layout 500,
     * view 300, paddings 20 and 20 give a visible height of 260 and a max of 240, so scrollY 0
     * returns true. If the text is shorter than the box, the max is negative and the result is
     * false unless scrollY is above 0.
     */
    private fun isEditTextScrollable(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        val maxScrollY =
            editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        if (maxScrollY == 0) {
            return false
        }
        return scrollY > 0 || scrollY < maxScrollY - 1
    }

    override fun getLayoutId() = R.layout.activity_ffactivity
    /**
     * Draws link text in a fixed colour without underline; its click does nothing.
     */
    class LinkSpan : ClickableSpan() {
        override fun onClick(v: View) {
            //no-op
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#00ce88")  //链接颜色
        }
    }
    /**
     * Parses the HTML, loading images through HtmlImageGetter for the target view, then restyles
     * every URLSpan range as a LinkSpan.
     */
    private fun htmlToSpannable(htmlDetail: String,textView: TextView): CharSequence {
        val htmlSpannable = HtmlCompat.fromHtml(
            htmlDetail, HtmlCompat.FROM_HTML_MODE_LEGACY,
            HtmlImageGetter(this, textView), null
        )
        val spannable = SpannableStringBuilder(htmlSpannable)
        val spans = spannable.getSpans(0, htmlSpannable.length, URLSpan::class.java)
        for (span in spans) {
            // LinkSpan is added over the same range, and the URLSpan itself stays in the text.
            makeLinkClickable(spannable, span)
        }
        return spannable
    }
    @SuppressLint("SetTextI18n")
    override fun initView() {

        val title = intent.getStringExtra("title")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle(title)
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton()
            .setOnClickListener {
                finish()
            }
        // Falls back to 0 when no pos extra is present.
        position = intent.getIntExtra("pos", 0)
        val queryStr = intent.getStringExtra("querystr")
        // The true argument makes LitePal load associated rows eagerly.
        listData = LitePal.where(queryStr).find(WrongModel::class.java, true) as ArrayList<WrongModel>
        // finish does not end initView, so setup continues. showQuestion checks the size again and
        // returns before it indexes the empty list.
        if (listData.size == 0) {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show()
            finish()

        }
        findViewById<EditText>(ViewIds.etInput).setOnTouchListener(this)
        findViewById<QMUIAlphaTextView>(ViewIds.btnPrev).setOnClickListener {
            // Prev on the first row leaves position at 0 and does not redraw.
            if (position != 0) {
                position--
                showQuestion()
            } else {
                position = 0
            }
        }
        findViewById<QMUIAlphaTextView>(ViewIds.btnNext).setOnClickListener {
            if (position != listData.size - 1) {
                // position moves first, but questionInfo and optionAdapter still hold the question
                // on screen, so the answer built below belongs to it. showQuestion loads the next
                // question afterwards.
                position++
                // Single and multiple choice record their letters (e.g. "B,C"); other types none.
                val answer: String? = when (questionInfo.questionType) {
                    1 -> {
                        val selectedPosition = optionAdapter.selectedPosition
                        indexToOptionLetter(selectedPosition)
                    }
                    2 -> {
                        optionAdapter.selectedPositions?.let {
                            // Example: picks at indexes 2 and 0 sort to [0, 2] and fold to "A,C";
                            // no picks or a null list give an empty string.
                            it.sortWith { o1, o2 -> o1 - o2 }
                            it.fold(initial = "") { acc: String, i: Int ->
                                if (acc == "") {
                                    indexToOptionLetter(i)
                                } else {
                                    acc + "," + indexToOptionLetter(i)
                                }
                            }

                        } ?: ""
                    }
                    else -> {
                        null
                    }
                }
                // Only single and multiple choice questions reach this step; other types store
                // nothing.
                if (answer != null) {
                    // Saved first so questionInfo has a stored id for the lookup below.
                    questionInfo.save()
                    var wrongModel = LitePal.where("questioninfo_id =?", questionInfo.id.toString())
                        .findFirst(
                            WrongModel::class.java
                        )
                    // Keeps one WrongModel per question by reusing the row found, or creating a
                    // new one when none exists.
                    if (wrongModel == null) {
                        wrongModel = WrongModel()
                    }
                    wrongModel.apply {
                        questiontype = questionInfo.questionType
                        questioninfo_id = questionInfo.id
                        selectcheck = answer
                        save()
                    }
                }
                showQuestion()
            } else {
                //最后一条
                Toast.makeText(this, "已经最后一题", Toast.LENGTH_SHORT).show()
                // On the last row the screen closes without running the answer-storing step above.
                finish()
            }
        }
        // Reveals the answer views, then fills tvSrda with the user's letters, built the same way
        // as in Next.
        findViewById<QMUIAlphaImageButton>(ViewIds.btnShowAnswer).setOnClickListener {
            setAnswerVisibility(true)
            val answer: String = when (questionInfo.questionType) {
                1 -> {
                    val selectedPosition = optionAdapter.selectedPosition
                    indexToOptionLetter(selectedPosition)
                }
                2 -> {
                    optionAdapter.selectedPositions?.let {
                        it.sortWith { o1, o2 -> o1 - o2 }
                        it.fold(initial = "") { acc: String, i: Int ->
                            if (acc == "") {
                                indexToOptionLetter(i)
                            } else {
                                acc + "," + indexToOptionLetter(i)
                            }
                        }

                    } ?: ""
                } 
                else -> {
                    // For other types, the lines for the user's answer and the correct answer are
                    // hidden again, so only the analysis stays visible.
                    findViewById<TextView>(ViewIds.tvSrda).visibility = View.GONE
                    findViewById<TextView>(ViewIds.tvZqda).visibility = View.GONE
                    ""
                }
            }
            findViewById<TextView>(ViewIds.tvSrda).text = "您的答案是：$answer"

        }
        findViewById<RecyclerView>(ViewIds.rvOption).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(ViewIds.rvOption).adapter = optionAdapter
        optionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
                optionAdapter.toggleSelection(pos)
            }
        })
        showQuestion()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v?.let {
            if (it.id == R.id.etinput) {
                val editText = findViewById<EditText>(ViewIds.etInput)
                if (isEditTextScrollable(editText)) {
                    // While the input can scroll, the parent is told not to take the gesture, so
                    // drags scroll the text instead of the page. The hold is released on
                    // ACTION_UP.
                    it.parent.requestDisallowInterceptTouchEvent(true)
                    when (event?.action) {
                        MotionEvent.ACTION_UP -> {
                            it.parent.requestDisallowInterceptTouchEvent(false)
                        }
                        else -> {

                        }
                    }
                }

            }
        }
        // Returning false keeps the EditText's normal touch handling.
        return false
    }

    /**
     * Maps 0 to 5 onto A to F; any other index, including a negative one, gives an empty string.
     */
    private fun indexToOptionLetter(index: Int): String {
        return when (index) {
            0 -> "A"
            1 -> "B"
            2 -> "C"
            3 -> "D"
            4 -> "E"
            5 -> "F"
            else -> ""
        }
    }


    /**
     * Copies the URLSpan's start, end and flags so LinkSpan covers exactly the same text.
     */
    private fun makeLinkClickable(
        spannable: SpannableStringBuilder,
        span: URLSpan
    ) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        val clickable = LinkSpan()
        spannable.setSpan(clickable, start, end, flags)
    }

    /**
     * 1 is single choice, 2 is multiple choice, and every other type is labelled as a
     * comprehensive question.
     */
    private fun getQuestionTypeName(questionType: Int): String {
        return when (questionType) {
            1 -> "单选题"
            2 -> "多选题"
            else -> "综合题"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showQuestion() {
        if (listData.size == 0) {
            finish()
            return
        }
        // Looks up the question that the current WrongModel row points to, loading it eagerly.
        questionInfo =
            LitePal.where("id = ?", listData[position].questioninfo_id.toString())
                .findFirst(QuestionInfo::class.java, true)
        this.optionAdapter.setSelectionMode(questionInfo.questionType)
        this.optionAdapter.setNewInstance(this.questionInfo.options)
        findViewById<TextView>(ViewIds.tvNum).text = "${position + 1}/${listData.size}"
        optionAdapter.setSelectionMode(questionInfo.questionType)
        // A null option list marks a fill-in question, so the text input replaces the option grid.
        if (questionInfo.options == null) {
            //填写题
            findViewById<EditText>(ViewIds.etInput).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.rvOption).visibility = View.GONE
        } else {
            //选择题
            findViewById<EditText>(ViewIds.etInput).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.rvOption).visibility = View.VISIBLE
        }
        optionAdapter.setList(questionInfo.options)
        // Scrolls back to the top so each new question starts at its beginning.
        findViewById<NestedScrollView>(ViewIds.scrollView).scrollTo(0,0)

        // Hides the answers again for each new question until Show answer is pressed.
        setAnswerVisibility(false)
        findViewById<TextView>(ViewIds.tvCentext).let { tv ->
            val text = if (questionInfo.content.contains("(function(){")) {
                questionInfo.content.replace(
                    questionInfo.content.substring(
                        questionInfo.content.indexOf(
                            "(function(){"
                        )
                    ), ""
                )
            } else {
                questionInfo.content
            }

            tv.text = htmlToSpannable(text,findViewById(ViewIds.tvCentext))
        }



        findViewById<TextView>(ViewIds.tvZqda).text = "正确答案是：${questionInfo.answers}"
        // The analysis is cut the same way before it is parsed as HTML.
        findViewById<TextView>(ViewIds.tvJx).text = if (questionInfo.textAnalysis.contains("(function(){")) {
            htmlToSpannable(questionInfo.textAnalysis.replace(
                questionInfo.textAnalysis.substring(
                    questionInfo.textAnalysis.indexOf(
                        "(function(){"
                    )
                ), ""
            ),findViewById(ViewIds.tvJx))
        } else {
            htmlToSpannable(questionInfo.textAnalysis,findViewById(ViewIds.tvJx))
        }

        findViewById<TextView>(ViewIds.tvTexttype).text = getQuestionTypeName(questionInfo.questionType)

    }

    /**
     * Shows or hides the correct answer, the analysis and the user's answer together.
     */
    private fun setAnswerVisibility(visible: Boolean) {
        findViewById<TextView>(ViewIds.tvZqda).visibility =
            if (visible) View.VISIBLE else View.GONE
        findViewById<TextView>(ViewIds.tvJx).visibility =
            if (visible) View.VISIBLE else View.GONE
        findViewById<TextView>(ViewIds.tvSrda).visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
