/*
 * Runs the question-bank screens end to end under Robolectric as a signed-in VIP, so the ad gate
 * never stops a tap. Home buttons open topic lists, rows open exercises, and the exercise, answer
 * sheet, wrong book and favourites are checked through their texts, visibility and drawables.
 * Answers are checked in LitePal, where each question keeps one WrongModel row holding its result,
 * its picks, its counts and its favourite flag. The helpers lay lists out before reading rows,
 * build each next activity from the intent the last one started, and pass answer-sheet results
 * back through receiveResult, so control moves between screens as the system would move it.
 */
package com.gartevex.administration.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.administration.exam.activity.DtkActivity;
import com.gartevex.administration.exam.activity.ExerciseActivity;
import com.gartevex.administration.exam.activity.FFActivity;
import com.gartevex.administration.exam.activity.LauncherActivity;
import com.gartevex.administration.exam.activity.MinescActivity;
import com.gartevex.administration.exam.activity.ZjlxActivity;
import com.gartevex.administration.exam.ads.AdConfig;
import com.gartevex.administration.exam.ads.AdSdkInitializer;
import com.gartevex.administration.exam.ads.BaseAdActivity;
import com.gartevex.administration.exam.catalog.ExamCatalog;
import com.gartevex.administration.exam.catalog.ThisUtils;
import com.gartevex.administration.exam.entity.JsonBaseModel;
import com.gartevex.administration.exam.entity.QuestionInfo;
import com.gartevex.administration.exam.entity.WrongModel;
import com.gartevex.administration.exam.entity.name_moedl;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.util.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Topic lists, practice, the answer sheet, the wrong book and favourites, then the
 * rules they rest on: grading and recording, the favourite toggle, the answer sheet, the import.
 * Question sets come from assets/questions.json: 导论 is single (C), multiple (B,C,D), essay.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    @Before
    public void vipUser() throws Exception {
        // A signed-in VIP passes the ad gate straight on (the gate itself is another job's test)
        Waits.freshEventBus();
        // Every test starts as a VIP with ads on, so the gate is passed rather than switched off;
        // the ad flags and the pending activity name are static and are reset before anything is
        // built.
        AdSdkInitializer.init();
        AdConfig.adEnabled = true;
        AdConfig.isVipUser = true;
        BaseAdActivity.pendingActivityName = null;
        User vip = new User();
        vip.setIsVip(1);
        UserManager.getInstance().saveUser(vip);
    }

    /** Builds the activity that from started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // Robolectric removes the intent from its queue, so each started activity is built only
        // once; a null means the tap started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Row pos of a list, laid out. */
    private static View row(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        // Pending main-thread work, such as adapter updates, runs first. The list is then measured
        // 1080 wide and unbounded in height, so every row gets a view holder; without this layout,
        // findViewHolderForAdapterPosition would find no holder for rows not yet placed.
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void tap(Activity a, int listId, int... rows) {
        for (int pos : rows) row(a, listId, pos).performClick();
    }

    private static void click(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Resource a view's image or background was made from. */
    private static int res(View v, int id, boolean background) {
        View view = v.findViewById(id);
        // Robolectric's drawable shadow records the resource a drawable was made from, which is
        // how star states and sheet-cell states are told apart.
        return shadowOf(background ? view.getBackground() : ((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** A button of the main screen's Home tab -> the screen it opens. */
    private static <T extends Activity> T fromHome(int button) throws Exception {
        // A new launcher screen is built on each call, so a test can return to Home while still
        // holding the activities it opened earlier.
        LauncherActivity main = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(main, button);
        return next(main);
    }

    /** Home 考点练习 or 历年真题, list shown. */
    private static ZjlxActivity topics(int button) throws Exception {
        ZjlxActivity list = fromHome(button);
        // The adapter is set only once the data has loaded, so waiting for it avoids reading an
        // empty list.
        Waits.until(() -> ((RecyclerView) list.findViewById(R.id.rv_lnzt)).getAdapter() != null);
        return list;
    }

    /** Tapping a topic row opens its exercise, questions loaded. */
    private static ExerciseActivity open(ZjlxActivity list, int pos) throws Exception {
        tap(list, R.id.rv_lnzt, pos);
        ExerciseActivity ex = next(list);
        // tv_num is filled only once the questions have loaded, for example with 1/3.
        Waits.until(() -> text(ex, R.id.tv_num).length() > 0);
        return ex;
    }

    /** The exercise of 考点练习's first chapter, 导论. */
    private static ExerciseActivity intro() throws Exception {
        return open(topics(R.id.btn_practice), 0);
    }

    private static List<QuestionInfo> questionsOf(String entry) {
        // Questions are tied to their entry through jsonbasemodel_id; passing true to find loads
        // their associations eagerly.
        JsonBaseModel m = LitePal.where("name = ?", entry).findFirst(JsonBaseModel.class);
        return LitePal.where("jsonbasemodel_id = ?", "" + m.getId()).find(QuestionInfo.class, true);
    }

    private static WrongModel record(QuestionInfo q) {
        // A question's answer, favourite flag and counts live in one WrongModel row keyed by
        // questioninfo_id; findFirst returns null when there is none.
        return LitePal.where("questioninfo_id = ?", "" + q.getId()).findFirst(WrongModel.class);
    }

    /** The exercise's sheet icon -> the answer sheet, with the request it answers. */
    private static DtkActivity sheet(ExerciseActivity ex, IntentForResult[] req) {
        click(ex, R.id.iv_shuati);
        // The sheet is started for a result, and the request is kept in req so that the sheet's
        // result can later be delivered to the exercise.
        req[0] = shadowOf(ex).getNextStartedActivityForResult();
        assertEquals(DtkActivity.class.getName(), req[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(DtkActivity.class, req[0].intent).setup().get();
    }

    private static void answer(ExerciseActivity ex, IntentForResult req, Activity sheet) {
        // Passes the sheet's result code and intent to the exercise, as the system does when the
        // sheet finishes.
        shadowOf(ex).receiveResult(req.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    @Test
    public void topicListsOpenTheTappedEntry() throws Exception {
        ZjlxActivity chapters = topics(R.id.btn_practice);
        // The practice list has 65 chapters and, below, the past-paper list has 39 papers.
        assertEquals(65, count(chapters, R.id.rv_lnzt));
        assertEquals("涉税专业服务程序与方法", text(row(chapters, R.id.rv_lnzt, 2), R.id.tv_title));
        ExerciseActivity ex = open(chapters, 2);
        List<QuestionInfo> qs = questionsOf("涉税专业服务程序与方法");
        assertEquals("1/3", text(ex, R.id.tv_num));
        // Stored content may carry the marker (function(){}), which the screen does not show, so
        // the marker is removed and the shown text trimmed before comparing.
        assertEquals(qs.get(0).getContent().replace("(function(){})", ""), text(ex, R.id.tv_centext).trim());

        ZjlxActivity papers = topics(R.id.btn_past_papers);
        assertEquals(39, count(papers, R.id.rv_lnzt));
        assertEquals("涉税实务历年真题2013", text(row(papers, R.id.rv_lnzt, 0), R.id.tv_title));
        ExerciseActivity paper = open(papers, 0);
        assertEquals(questionsOf("涉税实务历年真题2013").get(0).getContent().replace("(function(){})", ""),
                text(paper, R.id.tv_centext).trim());
    }

    @Test
    public void practiceGradesRecordsAndCloses() throws Exception {
        ExerciseActivity ex = intro();
        List<QuestionInfo> qs = questionsOf("导论");
        assertEquals("【单项选择题】", text(ex, R.id.tv_texttype));
        // Before submitting, only the submit button shows; the correct answer and the next button
        // appear only after a submission.
        assertTrue(shown(ex, R.id.qtv_submit) && !shown(ex, R.id.tv_zqda) && !shown(ex, R.id.qib_downyt));
        tap(ex, R.id.rv_option, 2);  // C: right
        click(ex, R.id.qtv_submit);
        assertEquals("您的答案是：C", text(ex, R.id.tv_srda));
        assertEquals("正确答案是：C", text(ex, R.id.tv_zqda));
        assertEquals("税务机关依法对涉税专业服务实施监管。", text(ex, R.id.tv_jx));
        assertTrue(shown(ex, R.id.tv_jx) && shown(ex, R.id.qib_downyt) && !shown(ex, R.id.qtv_submit));
        // As the asserts in this class show, selecttype is 1 for a right answer, 2 for a wrong one
        // and 3 for an essay.
        assertEquals(1, record(qs.get(0)).getSelecttype());

        click(ex, R.id.qib_downyt);
        assertEquals("2/3", text(ex, R.id.tv_num));
        assertEquals("【多项选择题】", text(ex, R.id.tv_texttype));
        assertFalse(shown(ex, R.id.tv_zqda));
        tap(ex, R.id.rv_option, 0, 1);  // A,B: wrong
        click(ex, R.id.qtv_submit);
        assertEquals("您的答案是：A,B", text(ex, R.id.tv_srda));
        WrongModel wrong = record(qs.get(1));
        assertEquals(2, wrong.getSelecttype());
        assertEquals("A,B", wrong.getSelectcheck());
        // A wrong answer also raises errornum, here to 1 on the first attempt.
        assertEquals(1, wrong.getErrornum());

        click(ex, R.id.qib_upyt);  // back: question 1 shows its own options
        assertEquals("1/3", text(ex, R.id.tv_num));
        assertEquals("公安机关", text(row(ex, R.id.rv_option, 0), R.id.tv_cent).trim());
        // Two steps forward from question 1 reach the essay, which shows an input box instead of
        // options.
        click(ex, R.id.qib_downyt, R.id.qib_downyt);
        assertEquals("【综合问答题】", text(ex, R.id.tv_texttype));
        assertTrue(shown(ex, R.id.etinput) && !shown(ex, R.id.rv_option));
        click(ex, R.id.qtv_submit);  // essay: recorded, not graded
        assertTrue(shown(ex, R.id.tv_jx) && !shown(ex, R.id.tv_srda) && !shown(ex, R.id.tv_zqda));
        WrongModel essay = record(qs.get(2));
        assertEquals(3, essay.getSelecttype());
        // An essay adds to neither the answered count nor the error count, so their sum stays 0.
        assertEquals(0, essay.getAnswernum() + essay.getErrornum());

        click(ex, R.id.qib_upyt);
        assertEquals("2/3", text(ex, R.id.tv_num));
        // Question 2 is submitted again, then question 3, and the next tap on the last question
        // shows a toast and closes the exercise.
        click(ex, R.id.qtv_submit, R.id.qib_downyt, R.id.qtv_submit, R.id.qib_downyt);
        assertEquals("已经最后一题", ShadowToast.getTextOfLatestToast());
        assertTrue(ex.isFinishing());
    }

    @Test
    public void answerSheetJumpsToTheTappedQuestion() throws Exception {
        ExerciseActivity ex = intro();
        tap(ex, R.id.rv_option, 0);
        click(ex, R.id.qtv_submit);
        IntentForResult[] req = new IntentForResult[1];
        DtkActivity sheet = sheet(ex, req);
        assertEquals(3, count(sheet, R.id.rv_dtk));
        View cell0 = row(sheet, R.id.rv_dtk, 0);
        View cell2 = row(sheet, R.id.rv_dtk, 2);
        assertEquals("1", text(cell0, R.id.tv_name));
        assertEquals("3", text(cell2, R.id.tv_name));
        // Answered cells have the dtksleect background and the others dtkselect_u.
        assertEquals("answered", R.mipmap.dtksleect, res(cell0, R.id.tv_name, true));
        assertEquals(R.mipmap.dtkselect_u, res(cell2, R.id.tv_name, true));
        cell2.performClick();
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        // The sheet returns the tapped cell's zero-based index, so cell 2 is question 3 and the
        // exercise then shows 3/3.
        assertEquals(2, shadowOf(sheet).getResultIntent().getIntExtra("pos", -1));
        answer(ex, req[0], sheet);
        assertEquals("3/3", text(ex, R.id.tv_num));
        assertEquals("【综合问答题】", text(ex, R.id.tv_texttype));
        assertTrue("the chosen question is not yet answered",
                shown(ex, R.id.qtv_submit) && !shown(ex, R.id.tv_zqda) && !shown(ex, R.id.tv_jx));
    }

    @Test
    public void wrongBookAndFavouritesStepThroughTheirRows() throws Exception {
        // With no answer stored yet, the wrong book shows a toast and finishes at once.
        MinescActivity empty = fromHome(R.id.btn_wrong_questions);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        ThisUtils.getChapters();  // stored; question 1's text then loses its script marker
        QuestionInfo plain = questionsOf("导论").get(0);
        // The edited content is saved, so the book row below can be compared with plain text.
        plain.setContent(plain.getContent().replace("(function(){})", ""));
        plain.save();
        ExerciseActivity ex = intro();
        List<QuestionInfo> qs = questionsOf("导论");
        assertEquals(plain.getContent(), text(ex, R.id.tv_centext).trim());
        tap(ex, R.id.rv_option, 0);  // A: wrong
        click(ex, R.id.qtv_submit, R.id.qib_downyt);
        tap(ex, R.id.rv_option, 0);  // A: wrong
        click(ex, R.id.qtv_submit, R.id.iv_pos);  // and a favourite
        click(ex, R.id.qib_downyt, R.id.iv_pos);  // the essay too

        MinescActivity book = fromHome(R.id.btn_wrong_questions);
        // Only the two choice questions were answered wrong; the essay was only starred, so the
        // book has two rows.
        assertEquals(2, count(book, R.id.rvFa));
        View first = row(book, R.id.rvFa, 0);
        assertEquals("单项选择题", text(first, R.id.tv_type));
        assertEquals("涉税专业服务机构及其涉税服务人员接受（ ）的行业监管。", text(first, R.id.tv_content));
        // One error in one attempt reads 做错 1次 累计作答 1.
        assertEquals("做错 1次 累计作答 1", text(first, R.id.tv_num));
        first.performClick();
        FFActivity ff = next(book);
        assertEquals("1/2", text(ff, R.id.tv_num));
        assertEquals("单选题", text(ff, R.id.tv_texttype));
        assertFalse(shown(ff, R.id.tv_zqda));
        tap(ff, R.id.rv_option, 2);
        // Picking C and showing the answer grades the question here as well; moving on stores the
        // pick, as the record below confirms.
        click(ff, R.id.btnShowAnswer);
        assertEquals("正确答案是：C", text(ff, R.id.tv_zqda));
        assertEquals("您的答案是：C", text(ff, R.id.tv_srda));
        assertTrue(shown(ff, R.id.tv_jx));
        click(ff, R.id.btnNext);
        assertEquals("answer recorded", "C", record(qs.get(0)).getSelectcheck());
        assertEquals("2/2", text(ff, R.id.tv_num));
        assertEquals("多选题", text(ff, R.id.tv_texttype));
        assertFalse(shown(ff, R.id.tv_zqda));
        click(ff, R.id.btnPrev);
        assertEquals("1/2", text(ff, R.id.tv_num));
        // From 1/2, the first step reaches the last row and the second shows the toast and closes
        // the screen.
        click(ff, R.id.btnNext, R.id.btnNext);
        assertEquals("已经最后一题", ShadowToast.getTextOfLatestToast());
        assertTrue(ff.isFinishing());
        tap(book, R.id.rvFa, 1);
        // Tapping the second row opens the review at that row, 2/2.
        assertEquals("2/2", text(next(book), R.id.tv_num));

        MinescActivity favs = fromHome(R.id.btn_favorites);
        assertEquals(2, count(favs, R.id.rvFa));
        // The favourites are question 2 and the essay, so their review opens at question 2.
        tap(favs, R.id.rvFa, 0);
        FFActivity fav = next(favs);
        assertEquals("1/2", text(fav, R.id.tv_num));
        assertEquals("多选题", text(fav, R.id.tv_texttype));
        tap(fav, R.id.rv_option, 2, 1);
        click(fav, R.id.btnNext);
        // Picks made as C then B are stored sorted, as B,C.
        assertEquals("multiple choice recorded", "B,C", record(qs.get(1)).getSelectcheck());
    }

    /** Unchosen single choice is wrong; a question keeps one row counting answers and errors; picks are sorted. */
    @Test
    public void gradingCountsOnOneRowAndSortsPicks() throws Exception {
        ExerciseActivity ex = intro();
        QuestionInfo q1 = questionsOf("导论").get(0);
        // Submitting a single choice with nothing picked counts as a wrong answer with an empty
        // pick.
        click(ex, R.id.qtv_submit);  // nothing chosen
        WrongModel single = record(q1);
        assertEquals(2, single.getSelecttype());
        assertEquals("", single.getSelectcheck());
        assertEquals(1, single.getErrornum());
        assertEquals(1, single.getAnswernum());
        click(ex, R.id.qib_downyt, R.id.qib_upyt);
        assertEquals("1/3", text(ex, R.id.tv_num));
        tap(ex, R.id.rv_option, 2);  // C: right now
        click(ex, R.id.qtv_submit);
        single = record(q1);
        assertEquals(1, single.getSelecttype());
        assertEquals("C", single.getSelectcheck());
        assertEquals(1, single.getErrornum());
        assertEquals(2, single.getAnswernum());
        // The second submission updates the same row: selecttype becomes 1, answernum reaches 2,
        // errornum stays 1, and only one row exists for the question.
        assertEquals(1, LitePal.where("questioninfo_id = ?", "" + q1.getId()).find(WrongModel.class).size());

        click(ex, R.id.qib_downyt);
        tap(ex, R.id.rv_option, 3, 0, 1, 2, 0);  // D, A, B, C, A again: B,C,D
        click(ex, R.id.qtv_submit);
        assertEquals("您的答案是：B,C,D", text(ex, R.id.tv_srda));
        WrongModel multi = record(questionsOf("导论").get(1));
        assertEquals(1, multi.getSelecttype());
        assertEquals("B,C,D", multi.getSelectcheck());
        assertEquals(0, multi.getErrornum());
        // questiontype holds the kind of question, 2 for this multiple choice, apart from
        // selecttype, which holds the grade.
        assertEquals(2, multi.getQuestiontype());
    }

    /** The star flips isfar on the question's own row, keeps its answer, follows the question, persists. */
    @Test
    public void favouriteToggleIsStoredPerQuestion() throws Exception {
        ExerciseActivity ex = intro();
        QuestionInfo q1 = questionsOf("导论").get(0);
        // sc_u is the empty star and icon_sc the filled one.
        assertEquals(R.mipmap.sc_u, res(ex.getWindow().getDecorView(), R.id.iv_pos, false));
        click(ex, R.id.iv_pos);
        assertEquals(1, record(q1).getIsfar());
        assertEquals(R.mipmap.icon_sc, res(ex.getWindow().getDecorView(), R.id.iv_pos, false));
        click(ex, R.id.iv_pos);
        assertEquals(0, record(q1).getIsfar());
        assertEquals(R.mipmap.sc_u, res(ex.getWindow().getDecorView(), R.id.iv_pos, false));
        tap(ex, R.id.rv_option, 0);
        // Starring after answering sets the flag and keeps the answer's selecttype on the same
        // row.
        click(ex, R.id.qtv_submit, R.id.iv_pos);
        assertEquals(1, record(q1).getIsfar());
        assertEquals(2, record(q1).getSelecttype());
        click(ex, R.id.qib_downyt);
        // The star follows the shown question, so question 2 starts empty.
        assertEquals("question 2 is no favourite", R.mipmap.sc_u, res(ex.getWindow().getDecorView(), R.id.iv_pos, false));
        click(ex, R.id.qtv_submit, R.id.qib_upyt);
        assertEquals(R.mipmap.icon_sc, res(ex.getWindow().getDecorView(), R.id.iv_pos, false));
        // A fresh exercise reads the flag back from the stored row.
        assertEquals("stored", R.mipmap.icon_sc, res(intro().getWindow().getDecorView(), R.id.iv_pos, false));
    }

    /** Only questions with an answer are marked; leaving the sheet without a pick keeps the place. */
    @Test
    public void answerSheetMarksOnlyAnsweredAndBackKeepsPlace() throws Exception {
        ExerciseActivity ex = intro();
        click(ex, R.id.qtv_submit, R.id.qib_downyt);  // single choice, nothing chosen
        tap(ex, R.id.rv_option, 1);
        click(ex, R.id.qtv_submit);
        IntentForResult[] req = new IntentForResult[1];
        DtkActivity sheet = sheet(ex, req);
        for (int i = 0; i < 3; i++) {
            // Only question 2, which had a pick, is marked; question 1 was submitted with nothing
            // chosen and stays unmarked even though its record exists.
            assertEquals(i == 1 ? R.mipmap.dtksleect : R.mipmap.dtkselect_u, res(row(sheet, R.id.rv_dtk, i), R.id.tv_name, true));
        }
        // Leaving with back returns no pick, so delivering the sheet's result leaves the exercise
        // on question 2 with its answer still shown.
        sheet.onBackPressed();
        answer(ex, req[0], sheet);
        assertEquals("2/3", text(ex, R.id.tv_num));
        assertEquals("您的答案是：B", text(ex, R.id.tv_srda));
    }

    /** Each entry of both lists gets its own shipped questions, stored once, under distinct ids. */
    @Test
    public void questionImportStoresEachEntryOnce() throws Exception {
        // The \A delimiter reads the whole asset as one token, which is parsed into a map from
        // entry name to that entry's shipped questions.
        Map<String, JsonBaseModel> files = new Gson().fromJson(
                new Scanner(App.getContext().getAssets().open("questions.json"), "UTF-8").useDelimiter("\\A").next(),
                new TypeToken<Map<String, JsonBaseModel>>() { }.getType());
        List<name_moedl> chapters = ThisUtils.getChapters();
        List<name_moedl> all = new ArrayList<>(chapters);
        all.addAll(ThisUtils.getPastPapers());
        // The two lists together hold one entry for each catalog book and each past paper.
        assertEquals(ExamCatalog.getAllBooks().size() + ExamCatalog.getAllPastPapers().size(), all.size());
        Set<Integer> ids = new HashSet<>();
        for (name_moedl e : all) {
            assertTrue("distinct id for " + e.getName(), ids.add(e.getId()));
            // An entry's stored questions must match its shipped list in order, by content and
            // answers, and must have options exactly when the shipped ones do.
            List<QuestionInfo> qs = LitePal.where("jsonbasemodel_id = " + e.getId()).find(QuestionInfo.class, true);
            List<QuestionInfo> shipped = files.get(e.getName()).getData();
            assertEquals(e.getName(), shipped.size(), qs.size());
            for (int i = 0; i < qs.size(); i++) {
                assertEquals(shipped.get(i).getContent(), qs.get(i).getContent());
                assertEquals(shipped.get(i).getAnswers(), qs.get(i).getAnswers());
                assertEquals(shipped.get(i).getOptions() == null, qs.get(i).getOptions() == null);
            }
        }
        int stored = LitePal.where("id > 0").find(QuestionInfo.class).size();
        // A second getChapters imports nothing: the question and entry counts stay the same and
        // every chapter keeps its id.
        List<name_moedl> again = ThisUtils.getChapters();
        assertEquals(stored, LitePal.where("id > 0").find(QuestionInfo.class).size());
        assertEquals(all.size(), LitePal.where("id > 0").find(JsonBaseModel.class).size());
        for (int i = 0; i < again.size(); i++) assertEquals(chapters.get(i).getId(), again.get(i).getId());
    }
}
