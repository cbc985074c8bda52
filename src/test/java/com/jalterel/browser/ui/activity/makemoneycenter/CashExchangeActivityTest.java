/*
 * Robolectric tests of the coin budget list, the cash exchange screen, the Alipay binding screen
 * and the exchange records list. Every test runs against a StubServer that setUp starts through
 * Launch and tearDown stops. A test signs in its own user with Launch.logIn, builds up that user's
 * coins and records by driving presenters or MoneyCenterUser's screens, and then opens the
 * activity under test. It waits with Await.until for the activity's asynchronous loads before
 * asserting on views, the database, toasts, dialogs and started intents. Several tests also check
 * the Content-Type the server received on a named endpoint.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.NotifiedRows;
import com.jalterel.browser.R;
import com.jalterel.browser.RecordingView;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.NewsPresenter;
import com.jalterel.browser.presenter.invite.InvitePresenter;
import com.jalterel.browser.presenter.money.CashPresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CashExchangeActivityTest {
    /**
     * A new server is made before every test and stopped after it; the offline test stops it early
     * to cut the screen off.
     */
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
    public void theBudgetListPagesTwentyAtATime() throws Exception {
        // Each test signs in under a name no other test uses, so coins and records from one test
        // do not show up in another.
        Launch.logIn("union-budget");
        // The new-user red packet and twenty read rewards: 21 rows.
        RecordingView view = new RecordingView();
        // NewsPresenter is driven directly with RecordingView. reward is cleared before each call
        // and awaited after it, so the twenty rewards for article ids 100001 to 100020 are paid
        // one at a time.
        NewsPresenter news = new NewsPresenter();
        news.attachView(view);
        for (int article = 100001; article <= 100020; article++) {
            view.reward = null;
            news.rewardArticle(String.valueOf(article));
            Await.until(() -> view.reward != null);
        }
        // The activity is only created here, not started, so NotifiedRows is watching the adapter
        // before the first page arrives.
        ActivityController<BudgetDetialActivity> controller = Robolectric.buildActivity(BudgetDetialActivity.class).create();
        NotifiedRows rows = NotifiedRows.of(controller.get().adapter);
        BudgetDetialActivity budget = controller.start().postCreate(null).resume().visible().get();
        // With 21 rows and pages of 20, the first load stops at 20.
        Await.until(() -> budget.adapter.getItemCount() == 20);
        // The first page takes the placeholder's row and adds the rest, as the list was told.
        assertEquals(20, rows.count());
        // 10200 is the 10000-coin red packet plus twenty rewards of 10 coins. At 10000 coins to
        // the yuan that reads as 1.02.
        assertEquals("10200", text(budget.findViewById(R.id.tv_coin_balance)));
        assertEquals("约1.02元", text(budget.findViewById(R.id.tv_valuation_cash)));

        RecyclerView list = budget.mRecyclerView;
        // The list has no window, so it is measured and laid out by hand at 1080 by 1200 before
        // the scroll to the last row, which is what should bring in the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The smooth scroll runs on the main looper, so three seconds of it are played out here.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Await.until(() -> budget.adapter.getItemCount() == 21);
        // Two pages have now come in, 20 rows and then 1, and pageNo has moved on to 3.
        assertEquals(3, budget.pageNo);
        assertEquals(21, rows.count());
        assertEquals("application/json; charset=utf-8", server.receivedContentType("budget/list"));
        // Row 20 is the 21st and last row. Scrolling there and laying out again makes its view
        // holder, which is the red packet paid at sign-in, before any reward.
        list.scrollToPosition(20);
        list.layout(0, 0, 1080, 1200);
        assertEquals("新用户红包", text(list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.tv_budget_title)));
        assertEquals("+10000金币", text(list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.tv_money)));

        // The click's work is posted, so the looper is idled before reading the started intent.
        budget.findViewById(R.id.btn_get_cash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CashExchangeActivity.class.getName(), shadowOf(budget).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangingWithEnoughCoinsMakesARecordAndLowersTheBalanceAndTooFewIsRefused() throws Exception {
        // Both a phone and an Alipay account are bound first; the next test shows that without
        // Alipay the exchange goes to binding instead.
        UserEntity user = Launch.logIn("union-cash");
        MoneyCenterUser.bindPhone(server, "13800000001");
        MoneyCenterUser.bindAlipay("13800000001");
        // The balance as the sign-in's account refresh keeps it.
        Await.until(() -> DatabaseManager.getInstance(UserSession.context).getAccount(user.get_id()).getCoinbalance() == 10000);
        CashExchangeActivity exchange = Robolectric.buildActivity(CashExchangeActivity.class).setup().get();
        // selectedCommodity is set once the goods list has loaded. The tier it picks costs 10000
        // coins, exactly this user's balance.
        Await.until(() -> exchange.selectedCommodity != null);
        assertEquals("合计：10000金币", text(exchange.tvTotal));
        assertEquals("最低兑换档位，1-3个工作日到账", text(exchange.tvCashTips));

        // 10000 minus 10000 leaves 0, which is why the database balance, the label and the
        // disabled button all reflect an empty account.
        exchange.btnCash.performClick();
        Await.until(() -> dialogWith("恭喜您提现申请成功！") != null);
        assertEquals(0, DatabaseManager.getInstance(UserSession.context).getAccount(user.get_id()).getCoinbalance());
        Await.until(() -> text(exchange.tvBalance).equals("当前余额：0金币") && text(exchange.btnCash).equals("余额不足"));
        assertFalse(exchange.btnCash.isEnabled());

        // The success dialog's button starts the records screen. That intent is passed to
        // buildActivity so the screen opens as the app would open it.
        dialogWith("恭喜您提现申请成功！").findViewById(R.id.btn_sure).performClick();
        Intent records = shadowOf(exchange).getNextStartedActivity();
        CashExchangeRecordActivity list = Robolectric.buildActivity(CashExchangeRecordActivity.class, records).setup().get();
        // The only record is the exchange just made.
        Await.until(() -> list.recordAdapter.getItemCount() == 1);
        assertEquals("application/json; charset=utf-8", server.receivedContentType("goods/list"));
        assertEquals("application/json; charset=utf-8", server.receivedContentType("withdraw"));
    }

    @Test
    public void withoutAlipayTheExchangeGoesToBindAliPayWhichRefusesABadAccount() throws Exception {
        Launch.logIn("union-alipay");
        MoneyCenterUser.bindPhone(server, "13800000002");
        CashExchangeActivity exchange = Robolectric.buildActivity(CashExchangeActivity.class).setup().get();
        Await.until(() -> exchange.selectedCommodity != null);
        // This user has a phone but no Alipay account, so the tap shows a toast and starts
        // BindAliPayActivity instead of withdrawing.
        exchange.btnCash.performClick();
        assertEquals("请设置支付宝账号", ShadowToast.getTextOfLatestToast());
        Intent bind = shadowOf(exchange).getNextStartedActivity();
        assertEquals(BindAliPayActivity.class.getName(), bind.getComponent().getClassName());

        BindAliPayActivity alipay = Robolectric.buildActivity(BindAliPayActivity.class, bind).setup().get();
        ((EditText) alipay.findViewById(R.id.et_aliaccount)).setText("1380000");
        ((EditText) alipay.findViewById(R.id.et_real_name)).setText("张三");
        // "1380000" is refused by the screen's own account check.
        alipay.btnSumbit.performClick();
        assertEquals("请输入正确的支付宝账号", ShadowToast.getTextOfLatestToast());

        // Waits just over a second so the second submit comes more than a second after the first.
        Thread.sleep(1100);
        ((EditText) alipay.findViewById(R.id.et_aliaccount)).setText("zhang.san@example.com");
        alipay.btnSumbit.performClick();
        Await.until(() -> "支付宝账号绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second of looper time lets the work posted after the success toast run before the
        // result code is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1002, shadowOf(alipay).getResultCode());
        assertEquals("zhang.san@example.com", UserSession.getCurrentUser().getAlipayaccount());
        assertEquals("application/json; charset=utf-8", server.receivedContentType("budget/submit"));
    }

    @Test
    public void anAlipayBindingThatCannotReachTheServerTakesTheLoadingDialogDown() throws Exception {
        // The Alipay screen is opened and filled while the server is still up, and only the submit
        // happens offline.
        Launch.logIn("union-alipay-offline");
        BindAliPayActivity alipay = MoneyCenterUser.alipayTypedIn("zhang.san@example.com");
        server.stop();
        // loadingAfterNetworkError makes the click with the server down. A false result means no
        // loading dialog is left showing.
        assertFalse(Launch.loadingAfterNetworkError(alipay.btnSumbit::performClick));
    }

    @Test
    public void theRecordsListShowsTheThreeStates() throws Exception {
        UserEntity user = Launch.logIn("union-records");
        // Two exchanges of goods "1", each reviewed by the server: the first with status 3 and a
        // reason, the second with status 2. The list later shows the first as failed with that
        // reason and the second as successful.
        MoneyCenterUser.bindAlipay("zhang.san@example.com");
        exchange("1");
        server.reviewCash(user.getToken(), 3, "支付宝账号与姓名不符");
        exchange("1");
        server.reviewCash(user.getToken(), 2, null);
        // Invite cash: another user enters this user's code.
        Launch.logIn("union-friend");
        MoneyCenterUser.enterInviteCode(user.getInvitecode());
        Launch.logIn("union-records");
        withdrawInviteCash();

        // As with the budget list, the activity is created first so NotifiedRows sees the rows
        // arrive.
        ActivityController<CashExchangeRecordActivity> controller = Robolectric.buildActivity(CashExchangeRecordActivity.class).create();
        NotifiedRows rows = NotifiedRows.of(controller.get().recordAdapter);
        CashExchangeRecordActivity records = controller.start().postCreate(null).resume().visible().get();
        // The three rows are, newest first: the unreviewed invite cash, the status-2 exchange and
        // the status-3 exchange.
        Await.until(() -> records.recordAdapter.getItemCount() == 3);
        assertEquals(3, rows.count());
        assertEquals("application/json; charset=utf-8", server.receivedContentType("cash/records"));
        RecyclerView list = records.mRecyclerView;
        // A 1920-pixel height is tall enough for getChildAt to reach all three rows as laid-out
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("审核中", text(list.getChildAt(0).findViewById(R.id.tv_status)));
        assertEquals("成功", text(list.getChildAt(1).findViewById(R.id.tv_status)));
        assertEquals("失败", text(list.getChildAt(2).findViewById(R.id.tv_status)));
        assertEquals("支付宝账号与姓名不符", text(list.getChildAt(2).findViewById(R.id.tv_fail_res)));
        assertEquals("支付宝：zhang.san@example.com", text(list.getChildAt(2).findViewById(R.id.tv_record_title)));
    }

    /** A goods exchange as the exchange screen's CashPresenter asks for it. */
    private static void exchange(String goodsId) throws Exception {
        RecordingView view = new RecordingView();
        CashPresenter presenter = new CashPresenter();
        presenter.attachView(view);
        // Waits until RecordingView has received the cash result, so the next review acts on a
        // record that exists.
        presenter.withdraw("2", goodsId);
        Await.until(() -> view.cash != null);
    }

    /** The invite cash as the invite page's InvitePresenter asks for it. */
    private static void withdrawInviteCash() throws Exception {
        RecordingView view = new RecordingView();
        InvitePresenter presenter = new InvitePresenter();
        presenter.attachView(view);
        // Waits on view.cash just as exchange does.
        presenter.withdraw("1", "");
        Await.until(() -> view.cash != null);
    }

    /**
     * Returns the first shown dialog whose tv_message text equals message, or null if there is
     * none. Dialogs without tv_message are skipped. It serves both as an await condition and to
     * fetch the dialog afterwards.
     */
    private static Dialog dialogWith(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(R.id.tv_message);
            if (view != null && text(view).equals(message)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The view must be a non-null TextView, or this throws.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
