/*
 * Entry page of the document module, reached by router path, that offers four sources: scanned
 * documents, phone documents, a commonly used apps guide and the photo album. onCreate reads the
 * caller's DocArgumentsEntity from the intent and hands it to the DocController singleton before
 * the views are set up, because the album entry is shown only when those arguments allow image
 * picking. The phone-document and album entries share one storage-permission check. pickMode
 * records which entry was tapped, so the asynchronous grant callback knows whether to open
 * DocumentActivity or start photo picking, whose single file is validated and returned through
 * DocApi.moduleResult.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.api.DocApi;
import com.gallanor.common_config.api.PhotoPickApi;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.DocArgumentsEntity;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.common.DocController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.List;

/**
 * 目录选择页，分已扫描文档、手机文档、常用应用和手机相册
 */
@Route(path = "/module_doc/DirectoryListActivity")
public class DirectoryListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout docScannedLayout;
    private LinearLayout phoneDocLayout;
    private LinearLayout commonlyUsedDocLayout;
    private LinearLayout docPhotoLayout;
    private DocArgumentsEntity docArguments;

    /**
     * 手机文档
     */
    private final int modePhoneDoc = 1;
    /**
     * 手机相册
     */
    private final int modePhotoPick = 2;

    /**
     * Defaults to the phone-document mode; onClick overwrites it right before each permission
     * check, and onGranted reads it later, so it must be set first.
     */
    private int pickMode = modePhoneDoc;

    private void loadArguments() {
        Intent intent = getIntent();
        // A missing extra leaves docArguments null, and initView dereferences it, so callers must
        // pass the arguments under this key.
        docArguments = intent.getParcelableExtra("intent_key_doc_arguments");
        DocController.getInstance().setDocArguments(docArguments);
    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView tvTitle = findViewById(R.id.title_bar_title);
        tvTitle.setText(R.string.home_navi_doc_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        docScannedLayout = findViewById(R.id.ll_doc_scanned);
        phoneDocLayout = findViewById(R.id.ll_phone_doc);
        commonlyUsedDocLayout = findViewById(R.id.ll_commonly_used_doc);
        docPhotoLayout = findViewById(R.id.ll_doc_photo);

        docScannedLayout.setOnClickListener(new DelayedClickListener(this));
        phoneDocLayout.setOnClickListener(new DelayedClickListener(this));
        commonlyUsedDocLayout.setOnClickListener(new DelayedClickListener(this));
        // Image picking is offered only when the caller's arguments allow it; otherwise the entry
        // is hidden and gets no listener.
        if (docArguments.isHasImagePick()) {
            docPhotoLayout.setVisibility(View.VISIBLE);
            docPhotoLayout.setOnClickListener(new DelayedClickListener(this));
        } else {
            docPhotoLayout.setVisibility(View.GONE);
        }
    }

    private void checkStoragePermissionAndPick() {
        // Request code 1007 identifies this request; the listener receives it, but neither branch
        // looks at it.
        checkAndRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.allow_storage_permission_txt),
                1007, new OnPermissionListener() {
                    @Override
                    public void onDenied(int requestCode) {
                        showLackPermissionDialog(getString(R.string.no_storage_permission_txt));
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        // Reads pickMode at grant time, which may come after the system permission
                        // dialog, so the entry tapped last decides the action.
                        if (pickMode == modePhoneDoc) {
                            Intent intent = new Intent(DirectoryListActivity.this, DocumentActivity.class);
                            startActivity(intent);
                        } else if (pickMode == modePhotoPick) {
                            PhotoPickApi.startModuleActivity(new PickPhotoEntity(), new PhotoPickApi.PhotoPickModuleCallback() {
                                @Override
                                public void onResult(@Nullable Activity activity, @Nullable PhotoPickModuleResultEntity resultEntity) {
                                    // A null result ends the pick with no message.
                                    if (resultEntity == null) {
                                        return;
                                    }
                                    List<?> pickedList = resultEntity.getUriList();
                                    // Only the first picked Uri is used; any further ones are
                                    // ignored.
                                    Uri uri = (Uri) pickedList.get(0);
                                    // Converts the picked Uri to a File through the shared file
                                    // helper; the steps below check its path and then its
                                    // existence.
                                    File file = FileOperateUtil.INSTANCE.uriToFile(uri, null);
                                    //校验文件
                                    DocController docController = DocController.getInstance();
                                    // When checkFileLimit rejects the path (it shows its own dialog), this callback returns
                                    // without any further message.
                                    if (!docController.checkFileLimit(file.getPath())) {
                                        return;
                                    }

                                    // Checked after the limit check, so a file that passes the
                                    // limit but no longer exists shows this dialog. Its only
                                    // button exits by finishing every activity on the stack.
                                    if (!file.exists()) {
                                        new CircleDialog.Builder((FragmentActivity) activity)
                                                .setTitle(activity.getString(R.string.default_alert_title))
                                                .setText(activity.getString(R.string.file_has_been_deleted_txt))
                                                .setPositive(activity.getString(R.string.button_out), new View.OnClickListener() {
                                                    @Override
                                                    @SensorsDataInstrumented
                                                    public void onClick(View v) {
                                                        ActivityStack.finishAllActivities();
                                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                    }
                                                }).show();
                                        return;
                                    }

                                    // Reports the file's absolute path back as the module's
                                    // result, using the activity handed to the callback.
                                    DocApi.moduleResult(activity, new DocModuleResultEntity(file.getAbsolutePath(), false));
                                }
                            });
                        }
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Each id maps to one entry. The two storage entries set pickMode before the shared
        // permission check, while scanned documents open directly without a check.
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_doc_scanned) {
            Intent intent = new Intent(this, DocumentScannedActivity.class);
            startActivity(intent);
        } else if (id == R.id.ll_phone_doc) {
            pickMode = modePhoneDoc;
            checkStoragePermissionAndPick();
        } else if (id == R.id.ll_commonly_used_doc) {
            // The commonly used apps entry is handed to the MiHome service rather than started
            // here; its guide opens on the first app, WeChat, as CommonlyAppActivity does.
            RouterUtil.getMiHomeService().openCommonlyApp("wx");
        } else if (id == R.id.ll_doc_photo) {
            pickMode = modePhotoPick;
            checkStoragePermissionAndPick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_activity_directory_list);
        // Arguments must be loaded before initView, which reads isHasImagePick from them.
        loadArguments();
        setupTitleBar();
        initView();
    }
}
