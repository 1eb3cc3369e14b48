/*
 * Shows a sorted list of one document type and opens a tapped document, with an optional tip
 * before spreadsheets. onCreate reads the type, folder and title from the intent and binds an
 * adapter to the shared documents list. It then calls loadDocuments, which shows a blocking
 * progress dialog and starts the scan on a new thread. The loader's callback fills and sorts
 * documents and sends message 1, and scanDoneHandler then refreshes the adapter on the handler's
 * thread. The tap handler and the dialog's OK button both end in openDocument, which reads the
 * tapped entry by position.
 */
package com.gallanor.common.android.activity.document;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigButton;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.document.adapter.DocumentListAdapter;
import com.gallanor.common.android.activity.document.model.DocumentFile;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.common_config.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lists the documents of one type from DirPath. The scan runs on a worker thread and the list
 * refreshes through scanDoneHandler.
 */
public class DocumentListActivity extends CommonBaseActivity {

    private RecyclerView recyclerView;
    private DocumentListAdapter documentAdapter;

    /**
     * The backing list is shared with the adapter. It is filled in place and never replaced, so
     * the adapter sees the scan result once notifyDataSetChanged runs.
     */
    private List<DocumentFile> documents;
    private LinearLayout titleBar;
    private SharedPreferencesHelper preferences;
    private CheckBox previewCheckBox;
    private int documentType;
    private String dirPath;
    private LoadingDialog processingDialog;

    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the activity and runs the adapter refresh there rather than on the scan thread. A
     * failed dismiss is printed and does not stop the refresh.
     */
    private Handler scanDoneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    processingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                documentAdapter.notifyDataSetChanged();
            }
        }
    };

    private void loadDocuments() {
        processingDialog = new LoadingDialog(this);
        processingDialog.setMessage(getString(R.string.toast_process));
        processingDialog.show();
        // Touches outside the dialog do not close it, so the list stays blocked until the scan
        // reports.
        processingDialog.setCanceledOnTouchOutside(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.info("scan initData");
                final DocumentLoader loader = new DocumentLoader(activity(), dirPath);
                loader.loadDocumentMap(documentType, new DocumentLoader.DocumentMapCallback() {
                    @Override
                    public void onDocumentMapLoaded(Map<String, List<DocumentFile>> map) {
                        LogUtils.info("scanComplete");
                        processingDialog.dismiss();
                        if (map != null && map.size() != 0) {
                            List<DocumentFile> tempList = new ArrayList<DocumentFile>();
                            for (String suffix : map.keySet()) {
                                List<DocumentFile> list = map.get(suffix);
                                if (list != null && list.size() > 0) {
                                    tempList.addAll(list);
                                }
                            }
                            // 根据文件所属的类别，组装数据
                            for (DocumentFile documentFile : tempList) {
                                if (documentFile.getType() != documentType) {
                                    continue;
                                }
                                LogUtils.debug("scan documentFile.getPath() = " + documentFile.getPath());
                                documents.add(documentFile);
                            }
                            if (documents.size() > 0) {
                                // 对文件列表排序
                                Collections.sort(documents, new DocumentLoader.DocumentComparator());
                            }
                        }
                        // Sent in every case, including an empty result, so the handler always
                        // runs and the list is refreshed.
                        scanDoneHandler.obtainMessage(1).sendToTarget();
                    }
                });
            }
        }).start();
    }

    /**
     * 打开当前点击的文件
     */
    private void openDocument(int position) {
        Intent it = new Intent();
        // The document path is passed under "imagePath" with jobType 3. The target is
        // entity's class.
        it.putExtra("imagePath", documents.get(position).getPath());
        it.putExtra("jobType", 3);
        startActivity(it, entity.getClassName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);

        // Without a DOCUMENT_TYPE extra the type is -1, and then only files whose getType()
        // returns -1 pass the filter in loadDocuments.
        documentType = getIntent().getIntExtra("DOCUMENT_TYPE", -1);
        dirPath = getIntent().getStringExtra("DirPath");
        // Created before the adapter so both share this one list. loadDocuments only appends to
        // it, and it is called once, at the end of onCreate.
        documents = new ArrayList<>();

        titleBar = activity().findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        TextView titleView = activity().findViewById(R.id.title_bar_title);
        View returnView = activity().findViewById(R.id.title_bar_return);
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setText(getIntent().getStringExtra("typeDes"));

        recyclerView = activity().findViewById(R.id.document_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        documentAdapter = new DocumentListAdapter(activity(), documents);
        recyclerView.setAdapter(documentAdapter);
        documentAdapter.setOnDocumentClickListener(new DocumentListAdapter.OnDocumentClickListener() {
            @Override
            public void onDocumentClick(View view, int position) {
                //只有excel文件需要显示预览的弹框
                int docType = FileUtils.getFileType(documents.get(position).getPath());
                // For type 2 the tip shows while the show_excel_tip preference is true, which is
                // its default. Otherwise the document opens at once.
                if (docType == 2) {
                    preferences = new SharedPreferencesHelper("share_preferences_file");
                    if ((boolean) preferences.get("show_excel_tip", true)) {
                        CircleDialog.Builder builder = new CircleDialog.Builder(DocumentListActivity.this);
                        builder.setTitle(getString(R.string.default_alert_title));
                        builder.setBodyView(R.layout.dialog_document_preiview, new OnCreateBodyViewListener() {
                            @Override
                            public void onCreateBodyView(View view) {
                                TextView textView = view.findViewById(R.id.tv_dialog_msg);
                                textView.setText(R.string.excel_active_txt);
                                // The checkbox starts checked, so pressing OK without unchecking
                                // it stores false and the tip is not shown again.
                                previewCheckBox = view.findViewById(R.id.cb_dialog_document_preview);
                                previewCheckBox.setChecked(true);
                            }
                        });
                        builder.setNegative(getString(R.string.button_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // previewCheckBox is set in onCreateBodyView above, when the
                                // dialog body is built.
                                if (previewCheckBox.isChecked()) {
                                    preferences.put("show_excel_tip", false);
                                }
                                openDocument(position);
                            }
                        });
                        builder.configTitle(new ConfigTitle() {
                            @Override
                            public void onConfig(TitleParams params) {
                                params.backgroundColor = activity().getResources().getColor(R.color.white);
                            }
                        });
                        builder.configButtons(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.backgroundColor = activity().getResources().getColor(R.color.white);
                            }
                        });
                        builder.show();
                        // Returns so that this tap opens the document only through the OK button
                        // and not a second time.
                        return;
                    }
                }
                //其它文件直接打开
                openDocument(position);
            }
        });
        // Runs last so the adapter and click listener are in place before results arrive.
        loadDocuments();
    }
}
