/*
 * Runs the main invite screen. It shows the user's code with a "DX" prefix and a ViewPager whose
 * tabs are drawn by a MagicIndicator. Its buttons copy the code, open FaceTwoFaceActivity with the
 * face-to-face URL, or share a poster via SHARE_MEDIA.QQ, WEIXIN or WEIXIN_CIRCLE, and a bottom
 * popup offers the same actions plus QZONE. initData caches the user and the invite setting that
 * onClick and the popup read later. shareToPlatform downloads one configured poster template on an
 * IO thread, or falls back to a bundled asset. sharePoster then stamps a QR code and the code text
 * onto the poster and hands it to ShareUtils.share.
 */
package com.jalterel.browser.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalterel.browser.R;
import com.jalterel.browser.model.init.InviteSettingEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.adapter.invite.InviteFriendPagerAdapter;
import com.jalterel.browser.ui.adapter.invite.InviteSharePancelViewHolder;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.ImageUtils;
import com.jalterel.browser.util.ShareUtils;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.weight.CustomPopupWindow;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.titles.ScaleTransitionPagerTitleView;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_invite)
    Button btnInvite;

    @BindView(R.id.toolbar_tab)
    MagicIndicator toolbarTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public int getContentView() {
        return R.layout.activity_invite_friend_temp;
    }

    @Override
    public void initView() {
        // The activity itself is the listener for every button, and onClick tells them apart by
        // view id.
        btnInvite.setOnClickListener(this);

        // The adapter must exist before initNavigator runs, because the navigator's getCount and
        // getTitleView read pagerAdapter.
        pagerAdapter = new InviteFriendPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        initNavigator();

        btnFaceInvite.setOnClickListener(this);
        btnQqInvite.setOnClickListener(this);
        btnFriendCircleInvite.setOnClickListener(this);
        btnWchatInvite.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
    }

    @Override
    public String setTitle() {
        return "邀请好友";
    }

    /**
     * Set once in initData. The copy branch of onClick and sharePoster both call
     * user.getInvitecode(), so they need initData to have found a signed-in user.
     */
    private UserEntity user;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @BindView(R.id.btn_copy)
    TextView btnCopy;
    /**
     * Created in initView; supplies both the pages and, through getPageTitle, the tab titles.
     */
    InviteFriendPagerAdapter pagerAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        user = UserSession.getCurrentUser();

        // Cached for the face-to-face URL, and may be null; both face-to-face paths check for
        // that. shareToPlatform does not use this field and reads the database again itself.
        inviteSetting = DatabaseManager.getInstance(this).getInviteSetting();

        if (user != null) {
            // Example: an invite code "7ab9" shows as "DX7ab9". InvitationCodeActivity lowercases
            // and strips this prefix again when such a code is entered.
            StringBuffer inviteCode = new StringBuffer("DX").append(user.getInvitecode());
            tvInviteCode.setText(inviteCode.toString());
        }
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Because InvitationCodeActivity prefills from clipboard text that starts with "dx" in any
     * case, a code copied here is picked up there on the next visit.
     */
    private void copyInviteCode(String inviteCode) {
        // 得到剪贴板管理器
        ClipData clipData = ClipData.newPlainText("text", inviteCode);

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast(this, "邀请码已复制");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @BindView(R.id.btn_qq_invite)
    TextView btnQqInvite;

    @BindView(R.id.btn_friend_circle_invite)
    TextView btnFriendCircleInvite;

    @BindView(R.id.btn_wchat_invite)
    TextView btnWchatInvite;

    @BindView(R.id.btn_face_invite)
    TextView btnFaceInvite;
    /**
     * Read only by the two face-to-face paths; assigned in initData.
     */
    InviteSettingEntity inviteSetting;


    @Override
    public void onClick(View view) {
        // An id that no case matches is ignored.
        switch (view.getId()) {
            case R.id.btn_face_invite:
                Intent intent = new Intent(this, FaceTwoFaceActivity.class);
                // This URL becomes the QR code content on the next screen. With no invite setting
                // there is none, and that screen shows the code without a QR code.
                intent.putExtra(FaceTwoFaceActivity.QRCODE_URL, inviteSetting == null ? null : inviteSetting.facetofaceinviteurl);
                startActivity(intent);
                break;
            case R.id.btn_qq_invite:
                // The second argument is passed on to ShareUtils.share. Every caller here
                // passes an empty string.
                shareToPlatform(SHARE_MEDIA.QQ, "");
                break;
            case R.id.btn_friend_circle_invite:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, "");
                break;
            case R.id.btn_wchat_invite:
                shareToPlatform(SHARE_MEDIA.WEIXIN, "");
                break;
            case R.id.btn_invite:
                showSharePanel();
                break;
            case R.id.btn_copy:
                // An empty or null invite code copies nothing and shows no toast.
                String invitecode = user.getInvitecode();
                if (!TextUtils.isEmpty(invitecode))
                    copyInviteCode(new StringBuffer("DX").append(invitecode).toString());
                break;
        }
    }

    private View sharePanelView;
    private CustomPopupWindow sharePopup;
    private InviteSharePancelViewHolder sharePanelHolder;

    private void showSharePanel() {
        // The panel view and its holder are built once and reused. The popup is rebuilt on every
        // call, and sharePopup always refers to the newest one, which is the one onCancel
        // dismisses.
        if (sharePanelView == null) {
            sharePanelView = View.inflate(this, R.layout.layout_invite_share_panel, null);
            sharePanelHolder = new InviteSharePancelViewHolder(sharePanelView);
        }

        sharePopup = new CustomPopupWindow.Builder(this)
                .setView(sharePanelView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .create();
        // Anchored to the activity's content root at bottom center with no offset, so the
        // full-width panel set above sits on the bottom edge.
        sharePopup.showAtLocation((View) this.findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // The listener is set again on the reused holder each time the panel opens. The share
        // callbacks leave the popup showing; only onCancel dismisses it.
        sharePanelHolder.setListener(new InviteSharePancelViewHolder.SharePanelListener() {
            @Override
            public void onWeixinInvite() {
                shareToPlatform(SHARE_MEDIA.WEIXIN, "");
            }

            @Override
            public void onErcodeInvite() {
                Intent intent = new Intent(InviteFriendActivity.this, FaceTwoFaceActivity.class);
                // Same extra as the face-to-face button, so both paths show the same QR content.
                intent.putExtra(FaceTwoFaceActivity.QRCODE_URL, inviteSetting == null ? null : inviteSetting.facetofaceinviteurl);
                startActivity(intent);
            }

            @Override
            public void onCircleInvite() {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, "");
            }

            @Override
            public void onQQInvite() {
                shareToPlatform(SHARE_MEDIA.QQ, "");
            }

            @Override
            public void onQzoneInvite() {
                // QZONE can be reached only from this panel; the button row has no QZONE entry.
                shareToPlatform(SHARE_MEDIA.QZONE, "");
            }

            @Override
            public void onCancel() {
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });

    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSmoothScroll(true);
        CommonNavigatorAdapter navigator = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the pager adapter, so the tabs and pages stay in step.
                return pagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);

                titleView.setText(pagerAdapter.getPageTitle(index));
                titleView.setTextSize(16);
                titleView.setMinScale(0.9f);
                titleView.setNormalColor(Color.parseColor("#8B8B8B"));
                titleView.setSelectedColor(Color.parseColor("#3A3A3A"));

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager to that title's page; the scroll
                        // listener below then moves the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(6f);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                // With MODE_EXACTLY the line is drawn at this fixed 26 dp width rather than at the
                // title's width.
                indicator.setLineWidth(UIUtil.dip2px(context, 26));
                indicator.setColors(Color.parseColor("#FFBB0F"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigator);
        toolbarTab.setNavigator(commonNavigator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each ViewPager callback is forwarded unchanged, so the indicator line and the
                // title scaling follow the swipe.
                toolbarTab.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                toolbarTab.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                toolbarTab.onPageScrollStateChanged(state);
            }
        });
        ViewPagerHelper.bind(toolbarTab, mViewPager);
    }

    @SuppressLint("CheckResult")
    private void shareToPlatform(final SHARE_MEDIA shareMedia, String title) {
        // The setting is read fresh on every share, not taken from the cached field.
        InviteSettingEntity inviteSettingEntity = DatabaseManager.getInstance(this).getInviteSetting();
        // A missing setting becomes an empty URL, which skips the download and goes to the bundled
        // template below.
        String url = inviteSettingEntity == null ? "" : inviteSettingEntity.invitepicturetempleturl;
        if (!TextUtils.isEmpty(url)) {
            // Pick one of the comma-separated poster templates at random
            String[] strings = url.split(",");
            // split drops trailing empty strings, so a value made only of commas gives an empty
            // array and also falls through to the bundled template.
            if (strings.length != 0) {
                // Worked example: for "a.png,b.png,c.png", Math.random() in [0,1) times 3 lies in
                // [0,3), and the cast gives 0, 1 or 2, so each template is equally likely.
                int i = (int) (Math.random() * strings.length);
                final String url_temp = strings[i];

                Observable.create((ObservableOnSubscribe<File>) e -> {
                    // Glide's submit().get() blocks until the file is downloaded, which is why
                    // this runs on Schedulers.io(). A failed load throws and goes to the error
                    // consumer.
                    File file = Glide.with(UserSession.context).asFile().load(url_temp).submit().get();
                    e.onNext(file);
                    e.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Consumer<File>() {
                                       @Override
                                       public void accept(File file) throws Exception {
                                           try {
                                               // observeOn(newThread) means the poster is built and
                                               // shared off the main thread. Any exception here,
                                               // such as a file that does not decode, is caught and
                                               // dropped, and the error consumer is not called.
                                               sharePoster(title, shareMedia, inviteSettingEntity.pictureinviteurl, BitmapFactory.decodeFile(file.getPath()));
                                           } catch (Exception e) {

                                           }

                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A failed download falls back to the bundled asset, so
                                        // the share still happens.
                                        ThrowableExtension.printStackTrace(throwable);
                                        //描绘默认模版
                                        Bitmap template = ImageUtils.loadAssetBitmap(InviteFriendActivity.this, "share_template.png");
                                        // inviteSettingEntity is non-null on this path, because
                                        // the template URL was taken from it.
                                        sharePoster(title, shareMedia, inviteSettingEntity.pictureinviteurl, template);
                                    }
                                });
                // Returning here keeps the bundled-template share below from also running while
                // the download is in progress.
                return;
            }
        }
        //描绘默认模版
        Bitmap template = ImageUtils.loadAssetBitmap(this, "share_template.png");
        // Without an invite setting there is no invite URL, so the poster goes out without a QR code.
        sharePoster(title, shareMedia, inviteSettingEntity == null ? null : inviteSettingEntity.pictureinviteurl, template);

    }

    /**
     * Order matters: the QR code of inviteUrl is merged onto the template first, then
     * "邀请码：DX<code>" is drawn, then the result is shared. The QR size is a fixed 360 px, while the
     * face-to-face screen scales its 165 dp size to the screen.
     */
    private void sharePoster(String title, SHARE_MEDIA shareMedia, String inviteUrl, Bitmap poster) {
        //生成二维码
        poster = ImageUtils.combineBitmaps(poster, ImageUtils.generateQrCode(inviteUrl, 360, "utf-8", null, "1",
                Color.BLACK, Color.WHITE, null), 200, 754);

        //描绘邀请码
        poster = ImageUtils.drawTextOnBitmap(poster, new StringBuffer("邀请码：DX").append(user.getInvitecode()).toString());

        //分享给指定平台
        ShareUtils.share(InviteFriendActivity.this, shareMedia, poster, title, null, null, null);

    }
}
