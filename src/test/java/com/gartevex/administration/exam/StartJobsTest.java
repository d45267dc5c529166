/*
 * Checks the first-run privacy prompt and the main screen's tab paging through Robolectric. The
 * launch helper builds the manifest's launcher activity and hands it back through a one-slot
 * array, while returning the privacy dialog only if it is showing. Within one test, the stored
 * answer and the LitePal database persist between launches. This lets a second launch check that
 * acceptance is remembered and that the stored news are not duplicated. The tab test builds the
 * main screen directly and taps the tab labels, checking the pager page and the selected text
 * colour after each tap.
 */
package com.gartevex.administration.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartevex.administration.exam.activity.LauncherActivity;
import com.gartevex.administration.exam.activity.StartActivity;
import com.gartevex.administration.exam.adapter.TabPagerAdapter;
import com.gartevex.administration.exam.entity.ZxModel;
import com.gartevex.administration.exam.fragment.HomeFragment;
import com.gartevex.administration.exam.fragment.MineFragment;
import com.gartevex.administration.exam.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start with its privacy dialog, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** Taps the launcher icon: builds the manifest's launcher activity; returns its privacy dialog or null. */
    private static Dialog launch(Activity[] out) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gartevex.administration.exam");
        // Pins the manifest's launcher entry to StartActivity before any test relies on it.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        // Without the reset, a second launch in the same test could get the dialog left over from
        // the first launch.
        ShadowDialog.reset();
        out[0] = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was created but is no longer showing counts as no prompt.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void firstRunAcceptOpensLauncherAndIsRemembered() throws Exception {
        Activity[] start = new Activity[1];
        Dialog privacy = launch(start);
        assertTrue("privacy dialog on first run", privacy != null);
        // AppInitializer ran: the shipped news are stored
        assertFalse(LitePal.where("id != 0").find(ZxModel.class).isEmpty());
        // No activity may be started while the dialog is still waiting for an answer.
        assertNull("nothing opens before an answer", shadowOf(start[0]).getNextStartedActivity());
        privacy.findViewById(R.id.btn_agree).performClick();
        assertFalse(privacy.isShowing());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(start[0]).getNextStartedActivity().getComponent().getClassName());
        // The start screen finishes itself after starting the next screen.
        assertTrue(start[0].isFinishing());

        // second start: no dialog, straight on; news are not stored twice
        int news = LitePal.where("id != 0").find(ZxModel.class).size();
        // A null return means no dialog is showing on this launch. That holds only because the
        // acceptance was stored earlier in this same test.
        assertNull("accepted once, not shown again", launch(start));
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(start[0]).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start[0].isFinishing());
        assertEquals(news, LitePal.where("id != 0").find(ZxModel.class).size());
    }

    @Test
    public void declineClosesAndAsksAgainNextTime() throws Exception {
        Activity[] start = new Activity[1];
        Dialog privacy = launch(start);
        // Declining finishes the screen without starting another one. Because no acceptance was
        // stored, the relaunch shows the dialog again.
        privacy.findViewById(R.id.btn_disagree).performClick();
        assertTrue(start[0].isFinishing());
        assertNull(shadowOf(start[0]).getNextStartedActivity());
        assertTrue("not accepted, so asked again", launch(start) != null);
    }

    @Test
    public void mainScreenPagesThreeTabs() {
        // Built without an intent. The idle lets posted work run before the pager and its pages
        // are inspected.
        LauncherActivity main = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = main.findViewById(R.id.view_pager);
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof HomeFragment);
        assertTrue(adapter.getItem(1) instanceof NewsFragment);
        assertTrue(adapter.getItem(2) instanceof MineFragment);
        TextView home = main.findViewById(R.id.tab_home);
        TextView news = main.findViewById(R.id.tab_news);
        TextView mine = main.findViewById(R.id.tab_mine);
        // The selected tab is recognised by its text colour equal to colorPrimary. The unselected
        // colour is only checked to differ from it.
        int selected = main.getResources().getColor(R.color.colorPrimary);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, home.getCurrentTextColor());
        // Each tab click must move the pager to that tab's page and recolour the tapped label.
        news.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, news.getCurrentTextColor());
        assertTrue(home.getCurrentTextColor() != selected);
        mine.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, mine.getCurrentTextColor());
        // each page shows its fragment's own screen
        assertTrue(adapter.getItem(0).getView().findViewById(R.id.btn_practice).isShown());
        home.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, home.getCurrentTextColor());
    }
}
