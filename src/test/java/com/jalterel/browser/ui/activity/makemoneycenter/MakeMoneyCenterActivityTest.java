/*
 * Robolectric tests of MakeMoneyCenterActivity: the entry on the home screen, the first-time red
 * packet popup, the balance, sign-in days and task rows, signing in, task taps and the offline
 * loading dialog. Each test signs in through Launch against a StubServer that setUp starts and
 * tearDown stops. The test then opens the centre and waits until the list has all its rows. The
 * static helpers are package-visible for other tests. openCentre waits for the list and lays it
 * out. layOut measures the list tall enough that rowAt finds a view holder for every position.
 * rewardDialogs picks the popups out of ShadowDialog's shown dialogs.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.NotifiedRows;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.WelcomeActivity;
import com.jalterel.browser.ui.activity.setting.SettingActivity;
import com.jalterel.browser.ui.activity.user.InvitationCodeActivity;
import com.jalterel.browser.ui.activity.user.InviteFriendActivity;
import com.jalterel.browser.ui.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MakeMoneyCenterActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHomeScreenOpensTheCentreWithTheServersCoinsSignDaysAndTasks() throws Exception {
        // The home screen is opened before signing in, so the await below sees the entry turn
        // visible once a user exists.
        MainActivity home = Launch.toHome();
        // A new user, as LoginActivity keeps one, after the start-up config has been saved.
        Launch.logIn("union-centre");
        View entry = home.findViewById(R.id.tv_money_center);
        Await.until(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        // Idles the looper so the click's posted start has run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MakeMoneyCenterActivity.class.getName(), opened.getComponent().getClassName());

        MakeMoneyCenterActivity centre = Robolectric.buildActivity(MakeMoneyCenterActivity.class, opened).setup().get();
        // The new-user red packet, as the start-up config gave it, shows once.
        assertEquals(1, rewardDialogs().size());
        // Folding a blank line lets the check ignore line spacing. 10000 coins at 10000 to the
        // yuan gives 1.0.
        assertEquals("1.0元\n(10000金币)", text(rewardDialogs().get(0).findViewById(R.id.tv_reward_num)).replace("\n\n", "\n"));
        assertEquals(2, UserSession.getCurrentUser().getIsnewuser());

        // Seven sign-in days and ten list rows mean both the sign data and the task data have
        // arrived.
        Await.until(() -> centre.signAdapter.getItemCount() == 7 && centre.mRecyclerView.getAdapter().getItemCount() == 10);
        layOut(centre);
        assertEquals("10000", text(centre.mRecyclerView.findViewById(R.id.tv_balance)));
        // Same rate as the budget list: 10000 coins shows as 1.00.
        assertEquals("约1.00元", text(centre.mRecyclerView.findViewById(R.id.tv_valuation)));
        assertEquals("1天", text(centre.signRecyclerView.getChildAt(0).findViewById(R.id.tv_sign)));
        assertEquals("100", text(centre.signRecyclerView.getChildAt(6).findViewById(R.id.tv_sign_coin)));
        // The new-user tasks from the asset, with the server's statuses: none done yet.
        View newTasks = centre.mRecyclerView.findViewById(R.id.ll_new_task);
        // The new-task container holds four task views. Child 2 is phone binding, and its finished
        // mark stays hidden because this user has bound no phone.
        assertEquals(4, ((android.view.ViewGroup) newTasks).getChildCount());
        assertEquals("绑定手机号", text(((android.view.ViewGroup) newTasks).getChildAt(2).findViewById(R.id.tv_task_name)));
        assertEquals(View.GONE, ((android.view.ViewGroup) newTasks).getChildAt(2).findViewById(R.id.iv_finish).getVisibility());
        assertEquals("阅读资讯", text(rowAt(centre, 5).findViewById(R.id.tv_task_title)));
        assertEquals("去邀请", text(rowAt(centre, 8).findViewById(R.id.btn_task)));

        // Clears the recorded dialogs so the check below sees only what a second opening of the
        // centre shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(MakeMoneyCenterActivity.class).setup();
        assertTrue(rewardDialogs().isEmpty());
    }

    @Test
    public void signingInAddsTheCoinsAndMarksTheDay() throws Exception {
        Launch.logIn("union-sign");
        MakeMoneyCenterActivity centre = openCentre();
        // Tapping day 1 pays 10 coins, so the balance goes from 10000 to 10010 and the custom
        // toast reads +10.
        centre.signRecyclerView.getChildAt(0).performClick();
        Await.until(() -> "10010".equals(text(centre.mRecyclerView.findViewById(R.id.tv_balance))));
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("+10", text(toast.findViewById(R.id.tv_toast_message)));
        // Lays out again so the sign row is rebound with its signed state.
        layOut(centre);
        assertEquals("已签", text(centre.signRecyclerView.getChildAt(0).findViewById(R.id.tv_sign)));
        assertEquals("application/json; charset=utf-8", server.receivedContentType("center/info"));
        assertEquals("application/json; charset=utf-8", server.receivedContentType("center/sign"));
    }

    @Test
    public void offlineTheSignInAndTheCentreTakeTheLoadingDialogDown() throws Exception {
        Launch.logIn("union-offline");
        MakeMoneyCenterActivity centre = openCentre();
        server.stop();
        // Both the sign-in tap and a fresh centre are run with the server down, and neither may
        // leave the loading dialog up.
        assertFalse(Launch.loadingAfterNetworkError(() -> centre.signRecyclerView.getChildAt(0).performClick()));
        assertFalse(Launch.loadingAfterNetworkError(() -> Robolectric.buildActivity(MakeMoneyCenterActivity.class).setup()));
    }

    @Test
    public void aTaskTapStartsItsScreen() throws Exception {
        Launch.logIn("union-tasks");
        MakeMoneyCenterActivity centre = openCentre();
        // Row 5, the reading task, goes back to MainActivity with HOME_PAGE_JUMP set to read, and
        // row 8 opens the invite screen.
        rowAt(centre, 5).findViewById(R.id.btn_task).performClick();
        Intent read = shadowOf(centre).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("read", read.getStringExtra("HOME_PAGE_JUMP"));

        rowAt(centre, 8).findViewById(R.id.btn_task).performClick();
        assertEquals(InviteFriendActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        ((android.view.ViewGroup) centre.mRecyclerView.findViewById(R.id.ll_new_task)).getChildAt(0).performClick();
        assertEquals(InvitationCodeActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        // The banner's first page: channel 6.
        android.support.v4.view.ViewPager banner = centre.mRecyclerView.findViewById(R.id.vp_banner);
        View page = banner.getChildAt(0).findViewById(R.id.iv_banner);
        page.performClick();
        assertEquals(InviteFriendActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        centre.findViewById(R.id.btn_setting).performClick();
        // The settings click is posted, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        centre.mRecyclerView.findViewById(R.id.btn_cash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CashExchangeActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // Starting the cash screen leaves the centre open.
        assertFalse(centre.isFinishing());
    }

    @Test
    public void signedOutTheCentreShowsTheTasksAndATaskTapAsksForASignIn() throws Exception {
        // Only created and started, so NotifiedRows attaches before postCreate and resume trigger
        // the loads.
        ActivityController<MakeMoneyCenterActivity> controller = Robolectric.buildActivity(MakeMoneyCenterActivity.class).create().start();
        NotifiedRows rows = NotifiedRows.of(controller.get().mRecyclerView.getAdapter());
        MakeMoneyCenterActivity centre = controller.postCreate(null).resume().visible().get();
        Await.until(() -> centre.signAdapter.getItemCount() == 7 && centre.mRecyclerView.getAdapter().getItemCount() == 10);
        // The new-user row, the banner and the task rows each came in as inserted rows.
        assertEquals(10, rows.count());
        layOut(centre);
        assertEquals("阅读资讯", text(rowAt(centre, 5).findViewById(R.id.tv_task_title)));
        // With no one signed in, a task tap starts LoginActivity instead of the task's screen.
        rowAt(centre, 5).findViewById(R.id.btn_task).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRewardPopupReadsTheAmountAfterTheDailyResetWithoutTheStartUpConfig() throws Exception {
        Launch.logIn("union-reset");
        // Stopping the server before the splash keeps the start-up config from arriving.
        server.stop();
        // A new day: the splash resets the day's values, and the start-up config does not come.
        Robolectric.buildActivity(WelcomeActivity.class, Launch.launcherIntent()).setup();
        Robolectric.buildActivity(MakeMoneyCenterActivity.class).setup();
        // The popup still shows, with 0.0 and 0 coins read from the day's reset values.
        assertEquals("0.0元\n(0金币)", text(rewardDialogs().get(0).findViewById(R.id.tv_reward_num)).replace("\n\n", "\n"));
    }

    /**
     * Waits for ten rows and a balance other than "0", so callers need a signed-in user whose
     * server balance is not zero.
     */
    static MakeMoneyCenterActivity openCentre() throws Exception {
        MakeMoneyCenterActivity centre = Robolectric.buildActivity(MakeMoneyCenterActivity.class).setup().get();
        Await.until(() -> centre.mRecyclerView.getAdapter().getItemCount() == 10
                && centre.mRecyclerView.findViewById(R.id.tv_balance) != null
                && !"0".equals(text(centre.mRecyclerView.findViewById(R.id.tv_balance))));
        layOut(centre);
        return centre;
    }

    /**
     * Collects every shown dialog that has tv_reward_num; ShadowDialog.reset empties the list.
     */
    static List<Dialog> rewardDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_reward_num) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** Lays the list out tall enough that every row is made. */
    static void layOut(MakeMoneyCenterActivity centre) {
        // Idles first so pending adapter updates are applied before the 20000-pixel layout makes
        // every row.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = centre.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /**
     * Needs layOut first, or the view holder is null and this throws.
     */
    static View rowAt(MakeMoneyCenterActivity centre, int position) {
        return centre.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
