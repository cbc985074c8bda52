/*
 * Shows the current user's profile and lets the user edit nickname, sex and age locally, replace
 * the avatar, and rebind the phone on a separate screen. Text edits go into the updatedInfo map
 * and set infoChanged. Nothing is sent until back is pressed; then the whole map goes to the
 * presenter, and editSuccess copies it into the session user, saves it and closes. The avatar
 * follows its own chain: album or camera, then a crop request, then a saved JPEG uploaded through
 * the presenter, after which editHeadSuccess stores and shows the returned address. Request codes
 * tie each result back to its step in onActivityResult.
 */
package com.jalterel.browser.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalterel.browser.R;
import com.jalterel.browser.dialog.CenterDialog;
import com.jalterel.browser.dialog.viewholder.ChoseDialogViewHolder;
import com.jalterel.browser.dialog.viewholder.UpdateAgeViewHolder;
import com.jalterel.browser.dialog.viewholder.UpdateNickNameViewHolder;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.user.UserEditPresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.view.user.EditUserInfoView;
import com.jalterel.browser.weight.CustomPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EditUserInfoActivity extends BaseActivity implements EditUserInfoView {

    @BindView(R.id.rl_update_head)
    RelativeLayout rlUpdateHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    private CustomPopupWindow choosePopup;
    private CenterDialog dialog;
    private UserEditPresenter presenter;

    private static final int REQUEST_PICK_IMAGE = 1; //从相册选择
    private static final int REQUEST_CAPTURE_IMAGE = 2; //拍照
    private static final int REQUEST_CROP_IMAGE = 3; // 裁剪

    /**
     * Set by takePhoto and read again when the camera returns, so the crop step gets the same
     * file.
     */
    private File photoFile;  //拍照文件路径
    /**
     * Once true, back sends the map instead of closing, and onResume stops reloading the text
     * fields.
     */
    private boolean infoChanged = false; //用户数据是否有更新
    /**
     * Holds every field the edit request sends, not just the changes: refreshUserInfo fills all of
     * them plus token and id, and each dialog overwrites one entry.
     */
    Map<String, String> updatedInfo = new HashMap<>();  //更新数据的缓存

    @Override
    public int getContentView() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs again on every resume, including the return from BindMobileActivity, the
        // camera, the album and the crop screen. Once nickname, sex or age has been edited and not
        // yet sent, only the phone is refreshed, so those edits are kept for back to send.
        if (!infoChanged) {
            refreshUserInfo();
        } else if (UserSession.getCurrentUser() != null) {
            tvMobile.setText(UserSession.getCurrentUser().getPhone());
        }
    }


    // 刷新用户数据
    private void refreshUserInfo() {
        // With no session user the map keeps its old contents and the views keep their old text.
        UserEntity userEntity = UserSession.getCurrentUser();
        if (userEntity != null) {
            // Refilling the map here discards any earlier local edits, which is why onResume skips
            // this once infoChanged is set.
            updatedInfo.put("nickname", userEntity.getNickname());
            updatedInfo.put("sex", String.valueOf(userEntity.getSex()));
            updatedInfo.put("age", String.valueOf(userEntity.getAge()));
            updatedInfo.put("token", UserSession.getUserToken());
            updatedInfo.put("id", userEntity.getUserid());

            // The head image is drawn as a circle, with the default head icon shown until the load
            // finishes.
            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_default_head);
            Glide.with(UserSession.context).load(userEntity.getHeadimgurl()).apply(options).into(ivHead);
            tvNickname.setText(userEntity.getNickname());
            // Sex code 1 shows the first label; every other value, 2 included, shows the second.
            tvSex.setText(userEntity.getSex() == 1 ? "男" : "女");
            tvAge.setText(String.valueOf(userEntity.getAge()));
            tvMobile.setText(userEntity.getPhone());
        }
    }

    @Override
    public String setTitle() {
        return "编辑资料";
    }

    @Override
    public void initPresenter() {
        presenter = new UserEditPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    // 修改头像
    @OnClick(R.id.rl_update_head)
    void updateHead() {
        // The same chooser layout is reused by updateSex; here its title row opens the album and
        // its confirm button opens the camera, each dismissing the popup first.
        View view = View.inflate(this, R.layout.dialog_chose_view, null);
        ChoseDialogViewHolder holder = new ChoseDialogViewHolder(view);
        holder.setTitleWithClick("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePopup != null) {
                    choosePopup.dismiss();
                }
                pickFromAlbum();
            }
        }).setSureButton("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePopup != null) {
                    choosePopup.dismiss();
                }
                takePhoto();
            }
        }).setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePopup != null) {
                    choosePopup.dismiss();
                }
            }
        });

        // choosePopup is replaced on each open, and the click handlers dismiss whichever popup is
        // current when they run.
        choosePopup = new CustomPopupWindow.Builder(this)
                .setView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .build();
        choosePopup.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 拍照
    private void takePhoto() {
        // The photo file is placed at the external storage root and named by the current time in
        // milliseconds plus ".jpg".
        photoFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 7.0 及以上通过 FileProvider 传递拍照文件的 Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string must match a provider declared for the app, or getUriForFile
            // throws.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.jalterel.browser.fileprovider", photoFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    // 从相册选择
    private void pickFromAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        startActivityForResult(albumIntent, REQUEST_PICK_IMAGE);
    }

    private void cropImage(Uri sourceUri) {
        // Asks an external crop activity for a square 300 by 300 result returned as a bitmap in
        // the result extras, with read and write grants on the source URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album and camera results go on only on RESULT_OK, so a cancelled pick or photo ends the
        // chain; the crop case checks data and its bitmap extra instead of the result code.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    cropImage(data.getData());
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Rebuilds from photoFile the same kind of URI that takePhoto gave the
                        // camera, so the version split must match in both places.
                        cropImage(FileProvider.getUriForFile(this, "com.jalterel.browser.fileprovider", photoFile));
                    } else {
                        cropImage(Uri.fromFile(photoFile));
                    }
                }
                break;
            case REQUEST_CROP_IMAGE:
                if (data == null) return;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    // A crop app that returns no bitmap under "data" ends here without uploading.
                    if (photo == null) return;
                    // The file name is fixed, so each crop overwrites the previous
                    // user_header.jpg.
                    File headFile = saveImage("user_header", photo);
                    UserEntity user = UserSession.getCurrentUser();
                    if (user != null) {
                        presenter.uploadHeader(UserSession.getUserToken(), user.getUserid(), headFile);
                    }
                }
                break;
            default:
                break;
        }
    }

    // 将头像保存到SD卡
    public File saveImage(String name, Bitmap bmp) {
        // Writes to the external storage root and creates the directory only when it is missing.
        File appDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            // Full-quality JPEG; on IOException the stack trace is printed and null is returned
            // instead of the file.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    // 修改昵称
    @OnClick(R.id.rl_update_nick)
    public void updateNickName() {
        View view = View.inflate(this, R.layout.dialog_update_nickname, null);
        final UpdateNickNameViewHolder holder = new UpdateNickNameViewHolder(view);
        // The handlers below read the dialog field, which updateAge also assigns, and any
        // exception from dismiss is caught and ignored.
        dialog = new CenterDialog(this, view, R.style.custom_dialog, 0.8f);
        dialog.setCanceledOnTouchOutside(false);
        holder.clearInput();
        holder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }).setSureButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = holder.getNickName();
                // An empty nickname keeps the dialog open with a warning; a value updates the
                // label and the map and marks the info as changed.
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showWarning(EditUserInfoActivity.this, "您还没有输入您的爱称呢");
                } else {
                    tvNickname.setText(nickName);
                    updatedInfo.put("nickname", nickName);
                    infoChanged = true;
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
        dialog.show();
    }

    // 修改年龄
    @OnClick(R.id.rl_update_age)
    public void updateAge() {
        View view = View.inflate(this, R.layout.dialog_update_age, null);
        final UpdateAgeViewHolder holder = new UpdateAgeViewHolder(view);
        dialog = new CenterDialog(this, view, R.style.custom_dialog, 0.8f);
        dialog.setCanceledOnTouchOutside(false);
        holder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }).setSureButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Age is taken as the holder gives it, with no empty check, and the dialog is
                // dismissed before the map and label change.
                String selectAge = holder.getSelectedAge();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                updatedInfo.put("age", selectAge);
                tvAge.setText(selectAge);
                infoChanged = true;
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rl_update_sex)
    public void updateSex() {
        View view = View.inflate(this, R.layout.dialog_chose_view, null);
        ChoseDialogViewHolder holder = new ChoseDialogViewHolder(view);
        // In this chooser the title row picks code "1" and the confirm button picks "2";
        // editSuccess later parses these values as int.
        holder.setTitleWithClick("男", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePopup != null) {
                    choosePopup.dismiss();
                }
                updatedInfo.put("sex", "1");
                tvSex.setText("男");
                infoChanged = true;
            }
        }).setSureButton("女", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePopup != null) {
                    choosePopup.dismiss();
                }
                updatedInfo.put("sex", "2");
                tvSex.setText("女");
                infoChanged = true;
            }
        }).setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePopup != null) {
                    choosePopup.dismiss();
                }
            }
        });
        choosePopup = new CustomPopupWindow.Builder(this)
                .setView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .build();
        choosePopup.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 修改绑定手机号
    @OnClick(R.id.rl_bind_mobile)
    public void bindMobile() {
        // Opened without waiting for a result; the new number reaches this screen when onResume
        // reads the session user.
        Intent intent = new Intent(this, BindMobileActivity.class);
        startActivity(intent);
    }

    // 返回监听，用户数据更新时回调修改用户数据接口
    @Override
    public void onBackPressed() {
        // Without edits, back just closes; with edits it sends the request and the screen stays
        // open, and on this path it closes in editSuccess.
        if (!infoChanged) {
            finish();
        } else {
            presenter.editInfo(updatedInfo);
        }
    }

    // 修改用户基本信息成功，同步更新到本地
    @Override
    public void editSuccess() {
        // Copies back only non-empty entries; sex is parsed as an int, e.g. "2" becomes 2, while
        // age is set as the string, and then the user is saved and the screen closes.
        UserEntity user = UserSession.getCurrentUser();
        String nickname = updatedInfo.get("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            user.setNickname(nickname);
        }
        String sex = updatedInfo.get("sex");
        if (!TextUtils.isEmpty(sex)) {
            user.setSex(Integer.parseInt(sex));
        }
        String age = updatedInfo.get("age");
        if (!TextUtils.isEmpty(age)) {
            user.setAge(age);
        }
        DatabaseManager.getInstance(this).saveUser(user);
        finish();
    }

    // 修改头像地址成功，对头像进行保存
    @Override
    public void editHeadSuccess(String headUrl) {
        // An empty address leaves both the stored user and the shown image unchanged.
        if (!TextUtils.isEmpty(headUrl)) {
            UserEntity user = UserSession.getCurrentUser();
            user.setHeadimgurl(headUrl);
            DatabaseManager.getInstance(this).saveUser(user);

            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_default_head);
            Glide.with(this).load(headUrl).apply(options).into(ivHead);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the popup reference when the screen is destroyed.
        if (choosePopup != null) {
            choosePopup = null;
        }
    }
}
