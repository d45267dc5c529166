/*
 * Exercises ads and the VIP gate through real screens, with shared state held in static AdConfig
 * fields, the AdManager and UserManager singletons, and BaseAdActivity.pendingActivityName. setUp
 * resets all of them before each test. Every screen opened through open is recorded in built, and
 * tearDown destroys them newest first so none stays registered on EventBus. Starts recorded by
 * Robolectric are consumed in order through next and nextOf, which build each started screen.
 * tapRow returns the VipDialog a row shows, or null if the row opened directly. Counts of shown
 * VipDialogs and of log lines tell whether a gate or an ad appeared.
 */
package com.gartevex.administration.exam.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.Waits;
import com.gartevex.administration.exam.activity.ExerciseActivity;
import com.gartevex.administration.exam.activity.LauncherActivity;
import com.gartevex.administration.exam.activity.SimplePlayer;
import com.gartevex.administration.exam.activity.ZjlxActivity;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.loginAndVip.ui.RegisterActivity;
import com.gartevex.administration.exam.loginAndVip.ui.VipActivity;
import com.gartevex.administration.exam.loginAndVip.ui.VipDialog;
import com.gartevex.administration.exam.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads and the VIP gate on the app's gated screens. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndVipGateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in opening order, so tearDown can walk the list backwards.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Cleared before any screen of this test registers.
        Waits.freshEventBus();
        AdSdkInitializer.init();  // as StartActivity does; the rule tests open screens directly
        // The singleton outlives each test, so it is released before every test starts.
        AdManager.getInstance().release();
        AdConfig.adEnabled = true;
        AdConfig.isVipUser = false;
        // With an interval of 6 and a counter of 0, the frequency test expects call 1 to show an
        // ad, calls 2 to 7 to skip and call 8 to show again.
        AdConfig.adShowInterval = 6;
        AdConfig.adShowCounter = 0;
        // Null means no screen is waiting for an ad to close.
        BaseAdActivity.pendingActivityName = null;
    }

    @After
    public void tearDown() {  // unregisters the screens from EventBus, which outlives the test
        // Each screen is paused, stopped and destroyed in reverse order of opening.
        for (int i = built.size() - 1; i >= 0; i--) built.get(i).pause().stop().destroy();
    }

    @Test
    public void adsAndGateFromTheLauncher() throws Exception {
        StubServers.start();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The agree click starts the main screen, which next() then builds.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        Activity main = next();
        main.findViewById(R.id.btn_practice).performClick();
        ZjlxActivity topics = (ZjlxActivity) next();
        ViewGroup banner = topics.findViewById(R.id.bannerContainer);
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
        // adPending is false once the frequency ad shown when the screen opened has closed.
        assertFalse("the frequency ad shown on opening has closed", topics.adPending);

        // Clicking the banner shows DislikeDialog. Picking the reason at position 1 must dismiss
        // the dialog and empty the banner.
        banner.getChildAt(0).performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        assertTrue(dislike instanceof DislikeDialog && dislike.isShowing());
        ListView words = dislike.findViewById(R.id.lv_dislike_custom);
        assertEquals("不感兴趣 内容质量差 看过了", texts(words));
        words.performItemClick(words.getChildAt(1), 1, 1);
        assertFalse(dislike.isShowing());
        assertEquals(0, banner.getChildCount());

        // Row 0's gate offers an ad. Taking it opens the exercise with the row's name and a query
        // built from its id, so id 5 gives "jsonbasemodel_id = 5".
        VipDialog gate = tapRow(topics, 0);
        assertEquals(View.VISIBLE, gate.findViewById(R.id.showAd).getVisibility());
        gate.findViewById(R.id.showAd).performClick();
        assertFalse(gate.isShowing());
        Activity exercise = nextOf(ExerciseActivity.class);
        assertEquals(topics.listdatas.get(0).getName(), exercise.getIntent().getStringExtra("title"));
        assertEquals("jsonbasemodel_id = " + topics.listdatas.get(0).getId(),
                exercise.getIntent().getStringExtra("querystr"));
        ViewGroup exerciseBanner = exercise.findViewById(R.id.fl_ad_container);
        assertEquals("广告", ((TextView) exerciseBanner.getChildAt(0)).getText().toString());

        RecyclerView videos = main.findViewById(R.id.home_rv);
        // The home list fills from a server answer posted back to the main looper, so the test
        // waits for its four items.
        Waits.until(() -> videos.getChildCount() == 4);
        videos.getChildAt(0).performClick();
        VipDialog videoGate = (VipDialog) ShadowDialog.getLatestDialog();
        assertEquals("VIP-only video: no ad offered", View.GONE,
                videoGate.findViewById(R.id.showAd).getVisibility());
        // Buying from the video gate opens RegisterActivity with isBuy true and closes the gate.
        videoGate.findViewById(R.id.buy).performClick();
        assertTrue(nextOf(RegisterActivity.class).getIntent().getBooleanExtra("isBuy", false));
        assertFalse(videoGate.isShowing());
    }

    /** showFrequencyAd: call 1 shows, 2..7 skip, 8 shows; every call ends the screen's wait, a failed load too. */
    @Test
    public void frequencyAdCounterAndAdsOff() {
        // Opening the player counts as call 1.
        SimplePlayer player = open(SimplePlayer.class, new Intent(app, SimplePlayer.class)
                .putExtra("title", "第一讲").putExtra("url", "http://127.0.0.1/1.mp4"));
        // After each call, the running total of "FrequencyAd show" log lines is appended.
        // "11111112" means the total stays 1 through call 7 and reaches 2 at call 8.
        StringBuilder shows = new StringBuilder().append(frequencyShows());
        assertFalse(player.adPending);
        for (int call = 2; call <= 8; call++) {
            player.showFullScreenAd();
            shows.append(frequencyShows());
            assertFalse("call " + call + " left the screen waiting", player.adPending);
        }
        assertEquals("11111112", shows.toString());

        // Snapshot of the counter. The next two calls, one with ads off and one as VIP, must leave
        // it unchanged and log no show.
        int counter = AdConfig.adShowCounter;
        AdConfig.adEnabled = false;
        player.showFullScreenAd();
        assertFalse(player.adPending);
        AdConfig.adEnabled = true;
        AdConfig.isVipUser = true;
        player.showFullScreenAd();
        assertFalse(player.adPending);
        assertEquals(2, frequencyShows());
        assertEquals("ads off and VIP calls are not counted", counter, AdConfig.adShowCounter);
        // A player opened while VIP, and another opened with ads off, both leave the banner
        // container empty.
        SimplePlayer vipPlayer = open(SimplePlayer.class, player.getIntent());
        assertEquals(0, ((ViewGroup) vipPlayer.findViewById(R.id.bannerContainer)).getChildCount());
        AdConfig.isVipUser = false;
        AdConfig.adEnabled = false;
        SimplePlayer adsOff = open(SimplePlayer.class, player.getIntent());
        assertEquals(0, ((ViewGroup) adsOff.findViewById(R.id.bannerContainer)).getChildCount());
        AdConfig.adEnabled = true;
        AdConfig.adShowCounter = 0;  // an ad is due, but the device is offline: its load fails
        // Clearing the active network makes the device offline, so the due ad fails to load.
        // adPending must still end.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        adsOff.showFullScreenAd();
        assertFalse(adsOff.adPending);
    }

    /** AdConfig.isVipUser: refreshInfoFirst rows check login and VIP; other rows open at once. */
    @Test
    public void gateForVipUsers() {
        // With isVipUser set, row 2 goes to RegisterActivity with no user, to VipActivity for a
        // non-VIP user, and to the exercise for a VIP user. After logout, row 0 opens at once.
        AdConfig.isVipUser = true;
        ZjlxActivity topics = topics();
        long dialogs = vipDialogs();
        assertNull(tapRow(topics, 2));
        assertTrue(nextOf(RegisterActivity.class).getIntent().getBooleanExtra("isBuy", false));
        saveUser(0);
        tapRow(topics, 2);
        nextOf(VipActivity.class);
        saveUser(1);
        tapRow(topics, 2);
        assertEquals(topics.listdatas.get(2).getName(), nextOf(ExerciseActivity.class).getIntent().getStringExtra("title"));
        UserManager.getInstance().logout();
        tapRow(topics, 0);
        assertEquals(topics.listdatas.get(0).getName(), nextOf(ExerciseActivity.class).getIntent().getStringExtra("title"));
        assertEquals("no VIP dialog", dialogs, vipDialogs());
        // No screen is left waiting for an ad.
        assertNull(BaseAdActivity.pendingActivityName);
    }

    /** Non-VIP users get VipDialog unless the account is VIP or ads are off. */
    @Test
    public void gateForOtherUsers() {
        ZjlxActivity topics = topics();
        // For the VIP-only row, the gate hides the ad button. Closing it opens nothing, and buying
        // with a logged-in non-VIP user opens VipActivity.
        VipDialog vipOnly = tapRow(topics, 2);
        assertEquals(View.GONE, vipOnly.findViewById(R.id.showAd).getVisibility());
        vipOnly.findViewById(R.id.close).performClick();
        assertFalse(vipOnly.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        saveUser(0);
        tapRow(topics, 2).findViewById(R.id.buy).performClick();
        nextOf(VipActivity.class);

        // close on a row that allows ads: an ad is loaded and shown, then the row opens
        tapRow(topics, 0).findViewById(R.id.close).performClick();
        assertEquals(topics.listdatas.get(0).getName(), nextOf(ExerciseActivity.class).getIntent().getStringExtra("title"));
        // the ad preloaded on that close is the one shown now
        tapRow(topics, 1).findViewById(R.id.showAd).performClick();
        assertEquals(topics.listdatas.get(1).getName(), nextOf(ExerciseActivity.class).getIntent().getStringExtra("title"));

        // From here on, a VIP account and ads being off must each skip the dialog. Comparing the
        // counts proves that no VipDialog was shown.
        long dialogs = vipDialogs();
        saveUser(1);
        tapRow(topics, 2);
        assertEquals(topics.listdatas.get(2).getName(), nextOf(ExerciseActivity.class).getIntent().getStringExtra("title"));
        saveUser(0);
        AdConfig.adEnabled = false;
        tapRow(topics, 3);
        assertEquals(topics.listdatas.get(3).getName(), nextOf(ExerciseActivity.class).getIntent().getStringExtra("title"));
        assertEquals("no VIP dialog", dialogs, vipDialogs());
    }

    /** The ad's close reaches only the screen that waits for it, and only once. */
    @Test
    public void onlyTheWaitingScreenContinuesOnce() throws Exception {
        StubServers.start();
        Activity main = open(new Intent(app, LauncherActivity.class));
        ZjlxActivity topics = topics();
        // Closing the VIP-only gate leaves the topic list registered as the screen waiting for an
        // ad.
        tapRow(topics, 2).findViewById(R.id.close).performClick();  // left without an ad
        assertEquals(ZjlxActivity.class.getName(), BaseAdActivity.pendingActivityName);

        saveUser(1);  // the account is VIP now: the video opens without a dialog
        RecyclerView videos = main.findViewById(R.id.home_rv);
        Waits.until(() -> videos.getChildCount() == 4);
        // The VIP account opens the player directly. The empty start queue afterwards shows that
        // the pending topic list opened nothing.
        videos.getChildAt(1).performClick();
        Intent player = nextOf(SimplePlayer.class).getIntent();
        assertEquals("02 第二讲", player.getStringExtra("title"));
        assertTrue(player.getStringExtra("url").endsWith(".mp4"));
        assertNull("the topic list opened nothing", shadowOf(app).getNextStartedActivity());

        // A further ad close for the topic list must still start nothing.
        AdManager.getInstance().withActivity(topics).loadFullScreenAd(true);  // another ad closes
        assertNull(shadowOf(app).getNextStartedActivity());

        saveUser(0);
        tapRow(topics, 0).findViewById(R.id.showAd).performClick();
        nextOf(ExerciseActivity.class);
        // The row has already opened once, so this extra ad close must not open it a second time.
        AdManager.getInstance().loadFullScreenAd(true);
        assertNull("the row opened twice", shadowOf(app).getNextStartedActivity());
    }

    /**
     * ShadowLog keeps every log of the test under the tag, so the count is a running total.
     */
    private int frequencyShows() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("广告TAG")) {
            if (item.msg.contains("FrequencyAd show")) n++;
        }
        return n;
    }

    private static long vipDialogs() {
        // getShownDialogs lists every dialog shown so far in the test, so a difference between two
        // counts shows new gates.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VipDialog).count();
    }

    /**
     * Stores a user with only isVip set, where 0 is a non-VIP account and 1 a VIP one. Logout
     * clears it.
     */
    private static void saveUser(int isVip) {
        User user = new User();
        user.setIsVip(isVip);
        UserManager.getInstance().saveUser(user);
    }

    private static String texts(ListView list) {
        // Waits until the list has laid out its rows, then joins their texts with single spaces.
        Waits.until(() -> list.getChildCount() > 0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i)).getText());
        }
        return s.toString();
    }

    private ZjlxActivity topics() {
        return open(ZjlxActivity.class, new Intent(app, ZjlxActivity.class).putExtra("title", "考点练习"));
    }

    /** Taps a row of the topic list; returns the VipDialog it showed, or null. */
    private static VipDialog tapRow(ZjlxActivity topics, int row) {
        RecyclerView rows = topics.findViewById(R.id.rv_lnzt);
        // Waits until more than three rows are bound, so rows 0 to 3 exist. The child index equals
        // the row number only while the list is unscrolled.
        Waits.until(() -> rows.getChildCount() > 3);
        Dialog before = ShadowDialog.getLatestDialog();
        rows.getChildAt(row).performClick();
        Dialog after = ShadowDialog.getLatestDialog();
        // The result counts only a dialog that is new, is a VipDialog and is showing. A row that
        // opens directly therefore returns null.
        return after != before && after instanceof VipDialog && after.isShowing() ? (VipDialog) after : null;
    }

    private Activity nextOf(Class<? extends Activity> expected) {
        Activity a = next();
        assertEquals(expected, a.getClass());
        return a;
    }

    private Activity next() {
        // Takes the oldest start not yet consumed and fails if there is none.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no screen opened", intent != null);
        return open(intent);
    }

    private Activity open(Intent intent) {
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup brings the screen to resumed. The controller is recorded for tearDown, and the
        // no-op wait drains the main looper once before returning.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        Waits.until(() -> true);
        return controller.get();
    }
}
