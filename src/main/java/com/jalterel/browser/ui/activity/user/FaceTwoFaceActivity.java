/*
 * Shows the signed-in user's invite code as text and a QR code image built from a URL that the
 * launching intent passes under the QRCODE_URL extra. The base activity drives it through
 * getContentView, setTitle, initView, initData and the presenter hooks. Only initData does any
 * work, and there is no presenter. When no user is signed in, both views keep whatever the layout
 * gives them.
 */
package com.jalterel.browser.ui.activity.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.util.DensityUtils;
import com.jalterel.browser.util.ImageUtils;

import java.util.Locale;

public class FaceTwoFaceActivity extends BaseActivity {
    @BindView(R.id.iv_qrcode)
    ImageView ivQRCode;

    @BindView(R.id.iv_ercode)
    ImageView ivErcode;

    /**
     * Intent extra key: the caller puts the URL to encode under this name, and initData reads it
     * back with getStringExtra, so a launch without the extra gives null.
     */
    public static final
    String QRCODE_URL = "QRCODE_URL";

    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @Override
    public int getContentView() {
        return R.layout.activity_face_two_face;
    }

    @Override
    public void initView() {

    }

    @Override
    public String setTitle() {
        return "面对面邀请";
    }

    String qrCodeUrl;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is read before the user check, so the field holds it even when no user is
        // signed in.
        qrCodeUrl = getIntent().getStringExtra(QRCODE_URL);
        UserEntity currentUser = UserSession.getCurrentUser();

        if (currentUser != null) {
            // Locale.US keeps String.format free of locale-specific formatting, and %s inserts the
            // raw invite code, without the "DX" prefix that InviteFriendActivity adds.
            tvInviteCode.setText(String.format(Locale.US, "邀请码：%s", currentUser.getInvitecode()));

            // Black-on-white QR code of the invite URL
            Bitmap qrcodeBitmap = ImageUtils.generateQrCode(qrCodeUrl,
                    DensityUtils.dp2px(this, 165.0F), null, null, "2",
                    Color.BLACK, Color.WHITE, null);

            // The QR bitmap goes into ivErcode; its pixel size comes from converting 165 dp with
            // dp2px, so it scales with screen density.
            ivErcode.setImageBitmap(qrcodeBitmap);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
