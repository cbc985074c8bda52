/*
 * Checks that EditUserInfoActivity keeps nickname, sex and age edits and sends them to the
 * StubServer only when back is pressed. It also checks that an avatar taken from the album is
 * cropped and uploaded as a JPEG, while the camera path writes through the FileProvider. A third
 * test checks that a pending edit survives a trip out to bind a phone. Every tap and drag goes
 * through click or drag, which run the main looper afterwards, so each dialog or popup exists
 * before the next step looks it up.
 */
package com.jalterel.browser.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.makemoneycenter.MoneyCenterUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
        Launch.logIn("union-edit");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nicknameSexAndAgeEditsAreSentOnBackAndSaved() throws Exception {
        EditUserInfoActivity screen = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();

        click(screen.findViewById(R.id.rl_update_nick));
        Dialog nickDialog = ShadowDialog.getLatestDialog();
        click(nickDialog.findViewById(R.id.btn_sure));
        // Pressing confirm with the nickname field still empty leaves the dialog open.
        assertTrue("an empty nickname is refused", nickDialog.isShowing());
        ((EditText) nickDialog.findViewById(R.id.et_nick_name)).setText("小明");
        click(nickDialog.findViewById(R.id.btn_sure));
        assertFalse(nickDialog.isShowing());

        click(screen.findViewById(R.id.rl_update_sex));
        // The sex popup is confirmed without choosing anything, so it saves the preset choice. The
        // assertions below expect that to be 2.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_sure));

        click(screen.findViewById(R.id.rl_update_age));
        Dialog ageDialog = ShadowDialog.getLatestDialog();
        View wheel = ageDialog.findViewById(R.id.wheelview);
        // The finger goes down at y 400, passes y 250 and lifts at y 100, which rolls the wheel to
        // the value 13 asserted below.
        drag(wheel, 0, 400, 0, -300);
        click(ageDialog.findViewById(R.id.btn_sure));
        assertEquals("13", ((TextView) screen.findViewById(R.id.tv_age)).getText().toString());

        // Back is what sends the edits, so the test waits for the screen to finish before
        // comparing the local user with the server copy.
        screen.onBackPressed();
        Await.until(screen::isFinishing);
        UserEntity saved = UserSession.getCurrentUser();
        UserEntity remote = SignIn.onServer();
        assertEquals("小明", saved.getNickname());
        assertEquals("小明", remote.getNickname());
        assertEquals(2, remote.getSex());
        assertEquals(2, saved.getSex());
        assertEquals("13", remote.getAge());
        assertEquals("13", saved.getAge());
        assertEquals("application/json; charset=utf-8", server.receivedContentType("user/edit"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarFromTheAlbumIsCroppedUploadedAndSavedAndTheCameraWritesThroughTheFileProvider() throws Exception {
        EditUserInfoActivity screen = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        click(screen.findViewById(R.id.rl_update_head));
        // In the photo popup tv_title starts an album pick, while btn_sure further down starts the
        // camera.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_title));

        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The activity answers the picked image by starting a crop on that same URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The cropped image comes back as the "data" extra, a red 300 × 300 bitmap.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // The upload runs in the background, so the test waits until the avatar address points
        // under the server's /files/ path.
        Await.until(() -> String.valueOf(UserSession.getCurrentUser().getHeadimgurl()).contains("/files/"));
        String url = UserSession.getCurrentUser().getHeadimgurl();
        assertEquals(url, SignIn.onServer().getHeadimgurl());
        assertTrue(url, url.endsWith(".jpg"));
        try (InputStream in = new URL(url).openStream()) {
            // A JPEG file starts with the bytes 0xFF 0xD8, so reading these bytes shows the upload
            // is a real JPEG and not just a .jpg name.
            assertEquals("the .jpg holds JPEG bytes", 0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        click(screen.findViewById(R.id.rl_update_head));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_sure));
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write into a content URI from the app's FileProvider authority.
        assertEquals("com.jalterel.browser.fileprovider", photo.getAuthority());
        // The camera result has no intent because the photo is already at the output URI. The crop
        // is started on that URI.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        Intent cropPhoto = shadow.getNextStartedActivityForResult().intent;
        assertEquals(photo, cropPhoto.getData());
        // A crop app that hands back extras but no bitmap uploads nothing.
        shadow.receiveResult(cropPhoto, Activity.RESULT_OK, new Intent().putExtra("outputX", 300));
        // With no bitmap in the crop result, nothing is uploaded and the avatar address from the
        // album step stays.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, UserSession.getCurrentUser().getHeadimgurl());
    }

    @Test
    public void anEditOutlivesATripToBindAPhoneAndTheBoundPhoneShows() throws Exception {
        // The controller is kept so the test can move the screen through stop and restart later.
        ActivityController<EditUserInfoActivity> controller = Robolectric.buildActivity(EditUserInfoActivity.class).setup();
        EditUserInfoActivity screen = controller.get();
        click(screen.findViewById(R.id.rl_update_nick));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_nick_name)).setText("小红");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));

        click(screen.findViewById(R.id.rl_bind_mobile));
        assertEquals(BindMobileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen is stopped as if BindMobileActivity covered it.
        controller.pause().stop();
        // The phone is bound directly on the server while the screen is stopped.
        MoneyCenterUser.bindPhone(server, "13800000009");
        // Coming back shows the newly bound phone while the unsent nickname remains in the view.
        controller.restart().start().resume();
        assertEquals("13800000009", ((TextView) screen.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("小红", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());

        screen.onBackPressed();
        Await.until(screen::isFinishing);
        assertEquals("小红", SignIn.onServer().getNickname());
        // Sending the edits on back does not overwrite the phone bound while the screen was away.
        assertEquals("13800000009", SignIn.onServer().getPhone());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down at (x, y) and lifted at (x + dx, y + dy). */
    static void drag(View view, float x, float y, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
