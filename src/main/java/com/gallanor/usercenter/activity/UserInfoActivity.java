/*
 * Shows the signed-in user's avatar and nickname and lets the user change either. The user record
 * is reread from AccountManager in every onResume and drawn by initData, so changes saved
 * elsewhere, such as by the crop screen, appear on return. The avatar row opens a two-option
 * dialog whose chosen index selects the camera or the album; both routes hand the picker result to
 * UserAvatarCropActivity under a shared intent key. The name row opens an input dialog whose
 * confirmed text goes to submitNickName, and the title bar's extra icon opens
 * UserInfoDownloadActivity.
 */
package com.gallanor.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.util.EditInputFilter;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * UserInfoActivity
 * 个人信息界面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {


    private ImageView avatarView;
    private TextView nameView;
    private LinearLayout avatarLayout;
    private LinearLayout nameLayout;

    /**
     * Set in onResume, which Android runs after onCreate, so it is present by the time the rows
     * can be tapped.
     */
    private MiUserInfoEntity userInfo;

    /**
     * Index 0 is the camera entry and index 1 the album entry, in the order onCreate adds them;
     * the positive button of the avatar dialog relies on that order.
     */
    private List<TitleChoiceLine> avatarChoices;
    /**
     * Index selected in the avatar dialog. It is reset to 0 (camera) each time the dialog opens
     * and updated as the selection changes.
     */
    private int selectedAvatarSource;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.home_personal_info_title);
        findViewById(R.id.title_bar_return)
                .setOnClickListener(new DelayedClickListener(this));

        // Shows the right-hand title-bar slot and puts the download icon in it; that icon's click
        // goes to onClick, which opens the data download screen.
        findViewById(R.id.title_bar_next).setVisibility(View.VISIBLE);
        ImageView download = findViewById(R.id.iv_next);
        download.setImageResource(R.mipmap.ic_privacy_download);

        // Unlike the other views here, this listener is the activity itself and is not wrapped in
        // DelayedClickListener.
        findViewById(R.id.iv_next).setOnClickListener(this);
    }

    private void initView() {
        avatarView = findViewById(R.id.iv_user_avatar);
        nameView = findViewById(R.id.tv_user_name);
        avatarLayout = findViewById(R.id.ll_user_avatar);
        nameLayout = findViewById(R.id.ll_user_name);

        avatarLayout.setOnClickListener(new DelayedClickListener(this));
        nameLayout.setOnClickListener(new DelayedClickListener(this));

    }

    private void initData() {
        // Loads the avatar URL cropped to a circle, with the default avatar drawable as
        // placeholder.
        ImageLoader.forActivity(this)
                .load(userInfo.getAvatar())
                .circleCrop()
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatarView);
        nameView.setText(userInfo.getNick_name());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_bar_return) {
            onBackPressed();
        } else if (viewId == R.id.iv_next) {
            startActivity(UserInfoDownloadActivity.newIntent(this));
        } else if (viewId == R.id.ll_user_avatar) {
            selectedAvatarSource = 0;
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.set_avatar))
                    .setSingleChoiceItems(avatarChoices, new SingleChoiceProcessor(){
                        @Override
                        public void onItemSelectChanged(int selectedIndex) {
                            selectedAvatarSource = selectedIndex;
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any index other than 0 falls through to the album, so only the
                            // camera entry has to stay first.
                            if (selectedAvatarSource == 0) {
                                pickPhotoFromCamera();
                            } else {
                                pickPhotoFromAlbum();
                            }
                        }
                    })
                    .show();

        } else if(viewId == R.id.ll_user_name){
            new CircleDialog.Builder(UserInfoActivity.this)
                    .setTitle(getString(R.string.modify_user_name_title))
                    .setInputCounter(10)
                    .setInputHint("")
                    .setInputText(userInfo.getNick_name())
                    .configInput(new ConfigInput() {
                        @Override
                        public void onConfig(InputParams params) {
                            // The filter reports whether the typed text contains special
                            // characters, and a toast explains the error when it does.
                            params.inputFilter = new EditInputFilter(new EditInputFilter.InputFilterListener() {
                                @Override
                                public void onFilter(boolean containSpecialCharacter) {
                                    if (containSpecialCharacter){
                                        showToast(R.string.error_character_txt);
                                    }
                                }
                            });
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositiveInput(getString(R.string.button_confirm), new OnInputClickListener() {
                        @Override
                        public void onClick(String text, View v) {
                            // 提交Nickname
                            submitNickName(text);
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_user_info);
        initTitleBar();
        initView();
        // Built after initView but before any click can open the avatar dialog.
        avatarChoices = new ArrayList<>();
        avatarChoices.add(new TitleChoiceLine(getString(R.string.btn_phone_camera)));
        avatarChoices.add(new TitleChoiceLine(getString(R.string.select_from_album_txt)));
    }

    private void pickPhotoFromAlbum() {
        PickPhotoEntity arguments = new PickPhotoEntity();
        arguments.setImageWidth(0);
        arguments.setImageHeight(0);

        PhotoPickService service = RouterUtil.getPhotoPickService();
        // The response callback is registered before openPhotoPick. It starts the crop screen from
        // this activity with the picker result under the key that UserAvatarCropActivity reads.
        service.setPhotoPickResponse(new Function2<Activity, PhotoPickModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity activity, PhotoPickModuleResultEntity photoPickModuleResultEntity) {
                Intent intent = new Intent(activity, UserAvatarCropActivity.class);
                intent.putExtra("intent_key_module_result", photoPickModuleResultEntity);
                startActivity(intent);
                return null;
            }
        });

        service.openPhotoPick(arguments);
    }

    private void pickPhotoFromCamera() {
        PickPhotoEntity arguments = new PickPhotoEntity();
        // The camera route sets finish on its arguments and uses the for-result response setter;
        // its callback otherwise does the same hand-off as the album route.
        arguments.setFinish(true);

        PhotoPickService service = RouterUtil.getPhotoPickService();
        service.setPhotoPickForResultResponse(new Function2<Activity, PhotoPickModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity activity, PhotoPickModuleResultEntity photoPickModuleResultEntity) {
                Intent intent = new Intent(activity, UserAvatarCropActivity.class);
                intent.putExtra("intent_key_module_result", photoPickModuleResultEntity);
                startActivity(intent);
                return null;
            }
        });

        service.openCamera(arguments);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新用户信息
        this.userInfo = AccountManager.getUserInfo();
        initData();
    }

    /**
     * 提交Nickname
     */
    private void submitNickName(String nickname) {
        // Sends an empty avatar string with the nickname; the server's reply, not the typed text,
        // is what gets shown.
        UserInterfaceUtils.updateUserInfo("", nickname, new HtCallback<MiUserInfoEntity>() {

            @Override
            protected void onResult(MiUserInfoEntity result) {
                // Copies both fields into the existing object and stores the full result in
                // AccountManager, so the next onResume reads the same values.
                userInfo.setAvatar(result.getAvatar());
                userInfo.setNick_name(result.getNick_name());
                AccountManager.updateUserInfo(result);
                initData();
            }

            @Override
            protected void onFailure(int err, String data) {
                // On failure the server message is logged and shown as a toast, and the displayed
                // nickname is left unchanged.
                Log.w("UserInfoActivity", "updateUserInfo failed: " + err + " " + data);
                showToast(data);
            }
        });
    }
}
