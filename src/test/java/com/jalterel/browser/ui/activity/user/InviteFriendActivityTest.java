/*
 * Each test starts the StubServer, clears RecordedShare.image and logs in as "me". RecordedShare's
 * shadows record the platform and image of each share, which lets the tests decode the QR codes in
 * the posters. The tests cover copying the code, sharing posters, the face-to-face QR, earnings,
 * withdrawals and the paged friend list. Helpers open the screen and then run the looper, find a
 * page fragment by type, read text from a page or from the latest dialog, and decode QR codes.
 * inviteFriends has other users enter my code. startUp saves the invite setting that the poster
 * and face-to-face QR codes use.
 */
package com.jalterel.browser.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.RecordedShare;
import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.model.init.InviteSettingEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.makemoneycenter.BindAliPayActivity;
import com.jalterel.browser.ui.activity.makemoneycenter.CashExchangeRecordActivity;
import com.jalterel.browser.ui.activity.makemoneycenter.MoneyCenterUser;
import com.jalterel.browser.ui.fragment.LoadMoreBaseFragment;
import com.jalterel.browser.ui.fragment.invite.FriendFragment;
import com.jalterel.browser.ui.fragment.invite.InviteFragment;
import com.jalterel.browser.util.DatabaseManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StubServer;

/** The invite screen, its two pages and the face-to-face screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RecordedShare.class, RecordedShare.Image.class})
public class InviteFriendActivityTest {
    private StubServer server;
    // Replaced by inviteFriends after it logs in again, so this holds the current user's invite
    // code and state.
    private UserEntity me;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
        // Cleared so that waiting for an image only succeeds on a share made in this test.
        RecordedShare.image = null;
        me = Launch.logIn("me");
    }

    @After
    public void tearDown() {
        server.stop();
        ApiFactory.baseUrl = null;
    }

    @Test
    public void copyPutsTheDxCodeOnTheClipboard() throws Exception {
        InviteFriendActivity invite = open().get();
        // The screen shows the code with an uppercase "DX" prefix, and copy puts the same text on
        // the clipboard.
        assertEquals("DX" + me.getInvitecode(), invite.tvInviteCode.getText().toString());
        invite.btnCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DX" + me.getInvitecode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePosterCarriesAQrOfTheInviteUrlToTheShare() throws Exception {
        // startUp must run before the screen opens so the setting with the invite addresses is
        // already saved.
        InviteSettingEntity setting = startUp();
        open().get().btnWchatInvite.performClick();
        Await.until(() -> RecordedShare.image != null);
        assertEquals(SHARE_MEDIA.WEIXIN, RecordedShare.platform);
        // The shared poster must carry a QR code that decodes to the picture invite address from
        // the saved setting.
        assertEquals(setting.pictureinviteurl, decodeQr(RecordedShare.image));
    }

    @Test
    public void withNoInviteSettingThePanelStillSharesTheBundledPosterAndFaceToFaceShowsTheCode() throws Exception {
        // startUp is not called here, so no invite setting is saved.
        InviteFriendActivity invite = open().get();
        invite.btnInvite.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_qzone_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SHARE_MEDIA.QZONE, RecordedShare.platform);
        assertNotNull(RecordedShare.image);

        invite.btnFaceInvite.performClick();
        // The face-to-face screen is built from the intent the invite screen started, so whatever
        // that intent carries reaches it.
        FaceTwoFaceActivity face = Robolectric.buildActivity(FaceTwoFaceActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        assertEquals("邀请码：" + me.getInvitecode(), face.tvInviteCode.getText().toString());
        // Without a setting, the face-to-face screen still shows the code, but its QR drawable
        // holds no bitmap.
        assertNull(((BitmapDrawable) face.ivErcode.getDrawable()).getBitmap());
    }

    @Test
    public void theFaceToFaceQrDecodesToTheInviteUrl() throws Exception {
        InviteSettingEntity setting = startUp();
        InviteFriendActivity invite = open().get();
        invite.btnFaceInvite.performClick();
        Intent next = shadowOf(invite).getNextStartedActivity();
        FaceTwoFaceActivity face = Robolectric.buildActivity(FaceTwoFaceActivity.class, next).setup().get();
        assertEquals("邀请码：" + me.getInvitecode(), face.tvInviteCode.getText().toString());
        Bitmap qr = ((BitmapDrawable) face.ivErcode.getDrawable()).getBitmap();
        assertEquals(setting.facetofaceinviteurl, decodeQr(qr));
    }

    @Test
    public void theEarningsShowTheServersValues() throws Exception {
        inviteFriends(2);
        InviteFragment page = page(open().get(), InviteFragment.class);
        // With two friends invited, the server reports 4 for both the quick-withdraw balance and
        // the total. Both labels are loaded in the background, so the test waits for them.
        Await.until(() -> text(page, R.id.tv_invite_balance).equals("快速提现金额4元"));
        assertEquals("您邀请好友累计获得4元", text(page, R.id.tv_total_cash));
    }

    @Test
    public void aWithdrawalGoesToAlipayFirstThenSucceedsOnceAndTheSecondTheSameDayIsAlready() throws Exception {
        inviteFriends(1);
        ActivityController<InviteFriendActivity> controller = open();
        InviteFriendActivity invite = controller.get();
        InviteFragment page = page(invite, InviteFragment.class);
        page.getView().findViewById(R.id.btn_cash).performClick();
        // With no Alipay account bound, the first withdrawal opens BindAliPayActivity instead of
        // sending a request.
        assertEquals(BindAliPayActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());

        MoneyCenterUser.bindAlipay("13800000000");
        // Pausing and resuming makes the screen see the newly bound account.
        controller.pause().resume();
        // Each later click on the withdraw button comes 1.1 s after the one before, and the checks
        // after it rely on that click being acted upon.
        Thread.sleep(1100);
        page.getView().findViewById(R.id.btn_cash).performClick();
        Await.until(() -> "恭喜您提现申请成功！".equals(dialogText(R.id.tv_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Confirming the success dialog opens the withdrawal record screen.
        assertEquals(CashExchangeRecordActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        Await.until(() -> text(page, R.id.tv_invite_balance).equals("快速提现金额0元"));
        assertEquals("application/json; charset=utf-8", server.receivedContentType("withdraw"));

        Thread.sleep(1100);
        page.getView().findViewById(R.id.btn_cash).performClick();
        // The expected message ends with a space, and equals needs that exact text.
        Await.until(() -> "今天已经提过现了，明天再来吧 ".equals(dialogText(R.id.tv_message)));
    }

    @Test
    public void aWithdrawalThatCannotReachTheServerTakesTheLoadingDialogDown() throws Exception {
        MoneyCenterUser.bindAlipay("13800000000");
        InviteFragment page = page(open().get(), InviteFragment.class);
        server.stop();
        // The account is bound but the server is stopped, so the withdrawal request itself fails.
        assertFalse(Launch.loadingAfterNetworkError(() -> page.getView().findViewById(R.id.btn_cash).performClick()));
    }

    @Test
    public void anEmptyInviteBalanceIsRefusedWithTheServersMessage() throws Exception {
        MoneyCenterUser.bindAlipay("13800000000");
        InviteFragment page = page(open().get(), InviteFragment.class);
        page.getView().findViewById(R.id.btn_cash).performClick();
        Await.until(() -> "暂无可提现的邀请奖励".equals(ShadowToast.getTextOfLatestToast()));
        // The empty balance is reported only as a toast, so no dialog with a message is showing.
        assertNull(dialogText(R.id.tv_message));
    }

    @Test
    public void theFriendListShowsTheServersFriendsAndPages() throws Exception {
        inviteFriends(21);
        InviteFriendActivity invite = open().get();
        FriendFragment friends = page(invite, FriendFragment.class);
        // Twenty-one friends fill one page of 20 before paging.
        Await.until(() -> friends.getContentAdapter().getItemCount() == 20);
        assertEquals("application/json; charset=utf-8", server.receivedContentType("friend/list"));
        // The cast is needed to reach the list's mRecyclerView field.
        RecyclerView list = ((LoadMoreBaseFragment) friends).mRecyclerView;
        Await.until(() -> list.getChildCount() > 0);
        TextView newest = list.getChildAt(0).findViewById(R.id.tv_friend_nick);
        // The first row is friend21, the last friend to enter the code, so the newest friend is
        // listed first.
        assertEquals("friend21", newest.getText().toString());

        friends.loadNextPage();
        // The next page adds the one remaining friend.
        Await.until(() -> friends.getContentAdapter().getItemCount() == 21);
    }

    private static ActivityController<InviteFriendActivity> open() {
        ActivityController<InviteFriendActivity> controller = Robolectric.buildActivity(InviteFriendActivity.class).setup();
        // Running the looper after setup lets the posted first loads start before a test reads the
        // pages.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    // Returns the first attached fragment of the given type and fails the test if there is none.
    private static <T extends Fragment> T page(InviteFriendActivity invite, Class<T> type) {
        for (Fragment fragment : invite.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    // Returns null when no dialog has been shown or the dialog has no view with this id.
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    // The bitmap's ARGB pixels are passed to ZXing as a luminance source. HybridBinarizer turns it
    // into a black-and-white image, and TRY_HARDER makes the search slower but more thorough. If
    // no readable QR is found, decode throws.
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /** Friends 1..n sign in and enter my code, friend n last; then I sign in again. */
    private void inviteFriends(int n) throws Exception {
        // Each friend becomes the current session before entering the code, so every entry counts
        // as a different invitee.
        for (int i = 1; i <= n; i++) {
            Launch.logIn("friend" + i);
            MoneyCenterUser.enterInviteCode(me.getInvitecode());
        }
        // Logging in again restores my session and refreshes me with the server's view of my
        // invites.
        me = Launch.logIn("me");
    }

    /** The app's start, which saves the invite setting from the server's startup config. */
    private static InviteSettingEntity startUp() throws Exception {
        // Launch.toHome runs the app's start, during which the setting is written to the
        // DatabaseManager store read on the next line.
        Launch.toHome();
        return DatabaseManager.getInstance(UserSession.context).getInviteSetting();
    }
}
