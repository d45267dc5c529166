/*
 * Drives the app's content screens under Robolectric the way a user reaches them: each test starts
 * from the launcher or a built intent, taps views, and builds the next activity from the intent
 * the previous one started. A fake media-store provider answers the picker's queries, a WebView
 * shadow records every script a page runs, and the StubServers helper answers network calls.
 * Static state shared between tests (ad flags, the provider's rows, the stub server's delays) is
 * reset in setUp, so each test starts from the same point. Most checks compare the flattened
 * visible text of a view tree, built by texts, with an expected string.
 */
package com.gartevex.administration.exam;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.administration.exam.activity.FeedbackActivity;
import com.gartevex.administration.exam.activity.LauncherActivity;
import com.gartevex.administration.exam.activity.PickerMediaActivity;
import com.gartevex.administration.exam.activity.PrivacyActivity;
import com.gartevex.administration.exam.adapter.AudioAdapter;
import com.gartevex.administration.exam.ads.AdConfig;
import com.gartevex.administration.exam.ads.BaseAdActivity;
import com.gartevex.administration.exam.config.AppConfig;
import com.gartevex.administration.exam.entity.MediaModel;
import com.gartevex.administration.exam.entity.ZxModel;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.loginAndVip.ui.VipDialog;
import com.gartevex.administration.exam.storage.OssFile;
import com.gartevex.administration.exam.storage.OssManager;
import com.gartevex.administration.exam.util.UserManager;
import com.google.gson.Gson;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import stubserver.StubServers;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video lessons, news, policy pages, picking media, feedback and about us, driven from their
 * starts as a user taps through them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * The three media-store collections the picker can query; a row stored under one of these URIs
     * comes back only from a query on that same URI.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    /**
     * Robolectric's application, used to build intents, read string resources and grant
     * permissions through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store: rows {uri, path, duration ms}, served as the columns asked for. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static because Robolectric, not the test, creates the provider instance, so setUp must
         * clear it; each entry is {uri, path, duration} as added by media().
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The caller's projection becomes the cursor's columns, and each matching row fills
            // them in order. For example, a two-column projection on {VIDEOS, "/sdcard/a.mp4",
            // 65000L} gives ["/sdcard/a.mp4", 65000]. A projection longer than two gets null in
            // the extra columns, because copyOfRange pads past the array's end. Selection, args
            // and sort order are ignored, so rows come back in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                if (row[0].equals(uri)) cursor.addRow(Arrays.copyOfRange(row, 1, 1 + projection.length));
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing and report no rows, so the only rows that ever exist are those set
         * up through media().
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Keeps every script a WebView runs (ShadowWebView keeps only the last). */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * Static so the test can read it after the activity's WebView has made its calls; page()
         * clears it before firing onPageFinished, so only that page's scripts are compared.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Still delegates, so the parent shadow's own record of the last script keeps working.
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The stub server must be running, with its per-test settings cleared, before any activity
        // is built, because the main screen requests listings as soon as it starts.
        StubServers.start();
        Waits.freshEventBus();
        StubServers.reset();
        // The ad flags are static, so values left by another test would change whether a tap opens
        // the VIP gate or an ad; a non-VIP user with ads on is the baseline these tests expect.
        AdConfig.isVipUser = false;
        AdConfig.adEnabled = true;
        AdConfig.adShowCounter = 0;
        BaseAdActivity.pendingActivityName = null;
        // The rows are emptied and the provider is registered under the media authority, so
        // MediaStore URIs resolve to MediaStoreRows for the rest of the test.
        MediaStoreRows.rows.clear();
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
    }

    @After
    public void tearDown() {
        StubServers.reset();  // no slow listing left for later tests
    }

    @Test
    public void videoLessons_bothFoldersListed_tapPassesTheGateAndPlays() throws Exception {
        // the second folder's listing answers a second late, after the first one has been drawn
        StubServers.slowListing("video/税务师/税法二/", 1000);
        // Waiting for four rows also waits for the delayed second listing. The order asserted
        // below then shows that the late listing is added after the first, rather than replacing
        // it or coming before it.
        Activity main = main();
        RecyclerView rv = main.findViewById(R.id.home_rv);
        Waits.until(() -> rv.getChildCount() == 4);
        AudioAdapter adapter = (AudioAdapter) rv.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each row is matched to its item through the adapter position, not the child index,
            // so the check holds however the children are ordered.
            OssFile file = adapter.getItem(rv.getChildAdapterPosition(rv.getChildAt(i)));
            assertTrue(texts(rv.getChildAt(i)).startsWith(file.getTitle() + "|"));
            // Path segment 2 of the file URL is its folder, so each entry reads folder/title. For
            // example, the path video/税务师/税法一/01 第一讲.mp4 gives 税法一/01 第一讲.
            shown.add(HttpUrl.get(file.getUrl()).pathSegments().get(2) + "/" + file.getTitle());
        }
        assertEquals("[税法一/01 第一讲, 税法一/02 第二讲, 税法二/01 第一讲, 税法二/02 第二讲]", shown.toString());

        // not a VIP: the gate's dialog, no player
        rv.getChildAt(0).performClick();
        // Without VIP the tap only raises VipDialog and starts no activity; the dialog is
        // dismissed before the next tap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // A saved user whose JSON has isVip 1 is what lets the next tap pass the gate and start
        // the player.
        UserManager.getInstance().saveUser(new Gson().fromJson("{username: 'v1', loginType: '1', isVip: 1}", User.class));
        OssFile file = adapter.getItem(rv.getChildAdapterPosition(rv.getChildAt(3)));
        rv.getChildAt(3).performClick();
        Activity player = next(main);
        NiceVideoPlayer video = player.findViewById(R.id.videoPlayer);
        assertTrue(video.isPlaying());
        assertEquals(file.getUrl(), video.getUrl());
        assertEquals(file.getTitle() + "|", texts(player.findViewById(R.id.topBar)));
        assertEquals(file.getTitle() + "|", texts(video));
        // The URL's path segments name the bucket file. Reading that file under
        // stubs/server/bucket and comparing it with what the URL serves shows the player was given
        // a URL that really downloads that file.
        List<String> key = HttpUrl.get(video.getUrl()).pathSegments();
        assertEquals(file.getTitle() + ".mp4", key.get(3));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/bucket", key.toArray(new String[0]))),
                new URL(video.getUrl()).openStream().readAllBytes());
    }

    @Test
    public void videoLessons_bucketDown_nothingListedNoCrash() throws Exception {
        // With the server stopped, every listing fails; the finally block restarts it so that
        // tearDown's reset and later tests find it running.
        StubServers.stop();
        try {
            Activity main = main();
            List<Object> answers = new ArrayList<>();  // a listing asked after the Home tab's two
            // The callback receives null when the listing fails, so its first answer marks the
            // moment the failures have come back.
            OssManager.getInstance().listFiles("video/", answers::add);
            Waits.until(() -> !answers.isEmpty());
            assertNull(answers.get(0));
            // The sleep, followed by idling the main looper, lets failure callbacks already posted
            // to the main thread run before the list is checked. An empty adapter then shows those
            // callbacks left it empty, rather than that they had not run yet.
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            RecyclerView rv = main.findViewById(R.id.home_rv);
            assertEquals(0, rv.getAdapter().getItemCount());
            assertEquals(0, rv.getChildCount());
            assertFalse(main.isFinishing());
        } finally {
            StubServers.start();
        }
    }

    @Test
    public void news_storedArticlesListed_tapShowsTheArticle() throws Exception {
        Activity main = main();
        main.findViewById(R.id.tab_news).performClick();
        // All stored articles, found through the condition id != 0; the list must show all three
        // in this stored order.
        List<ZxModel> stored = LitePal.where("id != 0").find(ZxModel.class);
        assertEquals(3, stored.size());
        RecyclerView rv = main.findViewById(R.id.homeRv);
        Waits.until(() -> rv.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Each row shows the name and then the time, so texts gives name|time|.
            assertEquals(stored.get(i).getName() + "|" + stored.get(i).getTime() + "|", texts(rv.getChildAt(i)));
        }
        rv.getChildAt(1).performClick();
        Activity article = next(main);
        assertEquals(stored.get(1).getName() + "|", texts(article.findViewById(R.id.topBar)));
        WebView web = article.findViewById(R.id.webView);
        // The body is loaded as data with a base URL rather than as a URL, so the shadow's last
        // loadDataWithBaseURL call holds it.
        assertEquals(stored.get(1).getContent(), shadowOf(web).getLastLoadDataWithBaseURL().data);

        // the app is left while the News tab's query still waits for the database: no crash
        Field field = LitePal.class.getDeclaredField("db");
        field.setAccessible(true);
        SQLiteDatabase db = (SQLiteDatabase) field.get(null);
        // An open transaction on this connection holds the database, so the News tab query started
        // below waits until endTransaction.
        db.beginTransaction();
        ActivityController<LauncherActivity> left = Robolectric.buildActivity(LauncherActivity.class).setup();
        Thread[] query = new Thread[1];
        // Scans every live thread's stack for a frame from NewsFragment and keeps the first such
        // thread; the one-element array lets the lambda hand that thread back to the test.
        Waits.until(() -> (query[0] = Thread.getAllStackTraces().entrySet().stream()
                .filter(t -> Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().contains("NewsFragment")))
                .map(Map.Entry::getKey).findFirst().orElse(null)) != null);
        List<Throwable> crashes = new ArrayList<>();
        // Anything that thread throws after its screen is gone is collected here instead of ending
        // the run, so the test can assert that nothing was thrown.
        query[0].setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // The activity is destroyed while the query still waits. Only after that is the
        // transaction ended, so the query finishes against a dead screen; join then waits up to
        // five seconds for it to end.
        left.pause().stop().destroy();
        db.endTransaction();
        query[0].join(5000);
        assertEquals("[]", crashes.toString());
    }

    @Test
    @Config(shadows = ScriptLog.class)
    public void policyPages_eachTypeLoadsItsPageAndFillsInTheNames() throws Exception {
        Activity main = main();
        // The app and company names are read from string resources, so the expected scripts follow
        // the resource values.
        String company = "setCompany('" + app.getString(R.string.companyname) + "')";
        String name = "textModify('" + app.getString(R.string.app_name) + "')";
        String qq = "setQQ('contact@mail.example')";
        page(open(menu(main, 2)), "隐私政策", "privacy_policy.html", company, name, qq);
        page(open(menu(main, 4)), "用户协议", "user_agreement.html", company, name, qq);
        // Type 2 is opened directly rather than from the menu; that page runs two more scripts,
        // one for the VIP text and one for AppConfig.qq.
        page(open(new Intent(app, PrivacyActivity.class).putExtra("type", 2)), "购买须知", "vip.html",
                company, name, qq, "setVipContent('专业题库，视频课程，无广告打扰')", "setqq('" + AppConfig.qq + "')");
    }

    @Test
    public void aboutUs_showsNameAndVersion() throws Exception {
        // Entry 3 of the Mine tab's menu opens the about page, and the whole window's texts are
        // compared in view order.
        Activity about = open(menu(main(), 3));
        assertEquals("关于我们|税务师考试题库|版本 1.0.0|", texts(about.getWindow().getDecorView()));
    }

    @Test
    public void pickMedia_listsTheStoresVideos_returnsThePicks() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Durations print as mm:ss: 65_000 ms is 01:05 and 5_000 ms is 00:05. The image and audio
        // rows are there to show that a video picker leaves them out.
        media(VIDEOS, "/sdcard/a.mp4", 65_000L, "/sdcard/b.mp4", 5_000L);
        media(IMAGES, "/sdcard/c.jpg", null);
        media(AUDIO, "/sdcard/d.mp3", 125_000L);
        // pick(type, max, min): type 2 lists videos, allowing up to two picks and requiring at
        // least one.
        Activity picker = open(pick(2, 2, 1));
        assertEquals("确定|视频|01:05|00:05|", texts(picker.getWindow().getDecorView()));
        RecyclerView rv = picker.findViewById(R.id.recyclerPickerMedia);
        rv.getChildAt(1).performClick();
        picker.findViewById(R.id.top_bar_right_text).performClick();
        // Only the second row was tapped, so the result holds just its path.
        assertEquals("[/sdcard/b.mp4]", picks(picker).toString());

        // Type 3 lists only the audio row; 125_000 ms prints as 02:05.
        assertEquals("确定|音频|02:05|", texts(open(pick(3, 1, 1)).getWindow().getDecorView()));
    }

    @Test
    public void pickMedia_enforcesMaxAndMin() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        media(IMAGES, "/sdcard/a.jpg", null, "/sdcard/b.jpg", null, "/sdcard/c.jpg", null);
        // Type 1 lists images, with max and min both 2, so both a single pick and a third pick are
        // refused.
        Activity picker = open(pick(1, 2, 2));
        RecyclerView rv = picker.findViewById(R.id.recyclerPickerMedia);
        View ok = picker.findViewById(R.id.top_bar_right_text);
        ok.performClick();
        assertEquals("请选择图片|", dialogTexts());
        rv.getChildAt(0).performClick();
        ok.performClick();
        assertEquals("最少2张图片|", dialogTexts());
        rv.getChildAt(1).performClick();
        // Row 2 would be a third pick over the max of 2, so it is refused with a dialog and only a
        // and b stay picked.
        rv.getChildAt(2).performClick();
        assertTrue(dialogTexts().startsWith("最多2张图片！|"));
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(picker.isFinishing());
        rv.getChildAt(0).performClick();  // taking one back works at the limit
        // With a unpicked, c fits under the max, which leaves b and c picked.
        rv.getChildAt(2).performClick();
        ok.performClick();
        assertEquals("[/sdcard/b.jpg, /sdcard/c.jpg]", picks(picker).toString());
    }

    @Test
    public void pickMedia_permissionDenied_promptsThenLoadsAfterSettings() throws Exception {
        // No permission is granted here, so the picker requests both storage permissions when it
        // starts.
        media(IMAGES, "/sdcard/a.jpg", null);
        Activity picker = open(pick(1, 1, 1));
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertEquals("[" + WRITE_EXTERNAL_STORAGE + ", " + READ_EXTERNAL_STORAGE + "]",
                Arrays.toString(asked.requestedPermissions));
        // Denying both makes the picker show its empty view, with the prompt and a button, in
        // place of the list.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("确定|图片|未授予访问存储权限，无法访问本地图片！|去授权|", texts(picker.getWindow().getDecorView()));
        picker.findViewById(R.id.empty_view_button).performClick();
        // The button opens the app's system settings for a result. Granting the permissions and
        // then delivering that result, even as RESULT_CANCELED, makes the picker load and list the
        // one image.
        Intent settings = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        shadowOf(picker).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.recyclerPickerMedia)).getAdapter().getItemCount());
    }

    @Test
    public void feedback_sendsTheTextAndPickedImages() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        media(IMAGES, "/sdcard/a.jpg", null, "/sdcard/b.jpg", null);
        Activity feedback = open(menu(main(), 1));
        ((EditText) feedback.findViewById(R.id.et_content)).setText(" 第3题答案有误 ");
        feedback.findViewById(R.id.btn_pick).performClick();
        // The pick button starts the picker for a result. That intent is built into a real picker,
        // and the picker's result is handed back to feedback through receiveResult, as the system
        // would do.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Activity picker = open(pick);
        RecyclerView rv = picker.findViewById(R.id.recyclerPickerMedia);
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        picker.findViewById(R.id.top_bar_right_text).performClick();
        shadowOf(feedback).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已添加2张图片", ((TextView) feedback.findViewById(R.id.tv_images)).getText().toString());
        feedback.findViewById(R.id.btn_send).performClick();
        feedback.findViewById(R.id.btn_send).performClick();  // again before the first answer
        // Waiting for two toasts lets the outcome of both taps appear. The screen must then have
        // finished, left no loading dialog showing, and shown the success text last.
        Waits.until(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(feedback.isFinishing());
        assertTrue("no loading dialog left", ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof QMUITipDialog && d.isShowing()));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The fields checked are those of the first request the stub server recorded.
        Map<String, String> sent = StubServers.feedback().get(0);
        assertEquals("第3题答案有误", sent.get("content"));
        assertEquals("/sdcard/a.jpg,/sdcard/b.jpg", sent.get("images"));
        assertEquals("", sent.get("username"));
    }

    @Test
    public void feedback_blankTextRefused() throws Exception {
        Activity feedback = open(new Intent(app, FeedbackActivity.class));
        // Text made only of spaces is refused with the same dialog as empty text, so blank input
        // is judged after trimming.
        for (String text : new String[]{"", "   "}) {
            ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
            feedback.findViewById(R.id.btn_send).performClick();
            assertEquals("请输入反馈内容|", dialogTexts());
        }
        assertFalse(feedback.isFinishing());
    }

    /** Launcher icon -> StartActivity -> privacy accepted -> the main screen. */
    private Activity main() throws Exception {
        // The package manager's launch intent starts the launcher activity, whose privacy dialog
        // must be agreed to before it starts the main screen.
        Activity start = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        return next(start);
    }

    /** Taps entry i of the Mine tab's menu; the intent it starts. */
    private static Intent menu(Activity main, int i) {
        // The Mine tab is shown first so that its menu list is laid out; entry i is then the i-th
        // child of that list.
        main.findViewById(R.id.tab_mine).performClick();
        ((RecyclerView) main.findViewById(R.id.recycler_mine1)).getChildAt(i).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Activity open(Intent intent) throws Exception {
        // The class to build comes from the intent's component, so any activity an intent names
        // can be opened; setup takes it through create, start and resume until it is visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity next(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    private Intent pick(int type, int max, int min) {
        // In these tests type 1 lists images, 2 videos and 3 audio; max and min bound the number
        // of picks.
        return new Intent(app, PickerMediaActivity.class).putExtra("type", type).putExtra("max", max).putExtra("min", min);
    }

    private static void media(Uri uri, Object... pathsAndDurations) {
        // Arguments come in pairs of path then duration, so an odd count fails at i + 1; image
        // rows pass null as their duration.
        for (int i = 0; i < pathsAndDurations.length; i += 2) {
            MediaStoreRows.rows.add(new Object[]{uri, pathsAndDurations[i], pathsAndDurations[i + 1]});
        }
    }

    /** The picker's answer: RESULT_OK and the picked paths. */
    @SuppressWarnings("unchecked")
    private static List<String> picks(Activity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> paths = new ArrayList<>();
        // The picks come back as a serializable list of MediaModel under the pickerMedia extra.
        for (MediaModel m : (List<MediaModel>) shadowOf(picker).getResultIntent().getSerializableExtra("pickerMedia")) {
            paths.add(m.getPath());
        }
        return paths;
    }

    /** Checks a policy page: title, bundled page, and the scripts run once it has loaded. */
    private static void page(Activity page, String title, String asset, String... scripts) throws Exception {
        WebView web = page.findViewById(R.id.webView);
        assertEquals(title + "|", texts(page.findViewById(R.id.topBar)));
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        ScriptLog.scripts.clear();
        // onPageFinished is fired by hand because no page really loads under Robolectric; the
        // scripts it runs must match the expected list exactly and in the same order.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(Arrays.asList(scripts), ScriptLog.scripts);
        String html = new String(page.getAssets().open(asset).readAllBytes(), UTF_8);
        for (String script : scripts) {
            // The function name before '(' must be defined in the asset; for example,
            // setCompany(...) needs "function setCompany(" in the page.
            assertTrue(script, html.contains("function " + script.substring(0, script.indexOf('(')) + "("));
        }
    }

    private static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The non-empty texts of the visible views under v, each followed by "|". */
    private static String texts(View v) {
        // A hidden or gone view adds nothing, and neither do any of its children.
        if (v.getVisibility() != View.VISIBLE) return "";
        // QMUIQQFaceView is not a TextView, so its text is read separately; any other view adds
        // only its children's texts.
        CharSequence text = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof QMUIQQFaceView ? ((QMUIQQFaceView) v).getText() : "";
        StringBuilder all = new StringBuilder(text.length() > 0 ? text + "|" : "");
        // Children are visited depth first in index order, so the result follows the layout's
        // order; for example, a top bar whose only text is 关于我们 gives 关于我们|.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }
}
