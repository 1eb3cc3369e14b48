/*
 * Lists device documents in four tabs (PDF, Word, Excel, PPT), each a fragment hosted in
 * R.id.fragment_layout. onCreate sets the container, title bar and radio group, then shows a
 * loading dialog and starts DocumentLoader with this activity as its listener. Both listener
 * callbacks dismiss the dialog on the main thread. On completion the four fragments are added in
 * PDF, Word, Excel, PPT order and changeFragment(0) is called. On error a toast appears instead.
 * Checking a radio button switches the visible fragment by class.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.common.DocumentLoader;
import com.gallanor.module_doc.xiaomi.fragment.ExcelFragment;
import com.gallanor.module_doc.xiaomi.fragment.PdfFragment;
import com.gallanor.module_doc.xiaomi.fragment.PptFragment;
import com.gallanor.module_doc.xiaomi.fragment.WordFragment;

/**
 * 文件列表界面，支持“pdf”、“word”、“excel”、“ppt”类文件筛选
 */
@SuppressWarnings("FieldCanBeLocal")
public class DocumentActivity extends BaseActivity implements View.OnClickListener, DocumentLoader.DocLoadListener {

    private RadioGroup rg_group;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_activity_document);
        // The container is set before initData starts the load whose completion adds the
        // fragments.
        setFragmentContainer(R.id.fragment_layout);
        initTitleBar();
        initView();
        initData();
    }

    private void initData() {
        loadingDialog = new LoadingDialog(this);
        // Shown before loading starts. onError and onCompleted each dismiss it.
        loadingDialog.show();
        DocumentLoader.getInstance(this)
                .setListener(this)
                .load();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        // The click is routed through this activity's onClick, which handles the return button by
        // its id.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.doc_phone_title);
    }

    private void initView() {
        rg_group = findViewById(R.id.rg_app_group);
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id outside these four leaves the current fragment unchanged.
                if (checkedId == R.id.rb_pdf) {
                    changeFragment(PdfFragment.class);
                } else if (checkedId == R.id.rb_word) {
                    changeFragment(WordFragment.class);
                } else if (checkedId == R.id.rb_excel) {
                    changeFragment(ExcelFragment.class);
                } else if (checkedId == R.id.rb_ppt) {
                    changeFragment(PptFragment.class);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // The dialog and toast are touched through runOnUiThread, whatever thread DocumentLoader
        // calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToast(R.string.doc_toast_load_document_fail);
            }
        });
    }

    @Override
    public void onCompleted() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                addFragment(PdfFragment.class);
                addFragment(WordFragment.class);
                addFragment(ExcelFragment.class);
                addFragment(PptFragment.class);
                // The fragments are added regardless, but the switch happens only while the
                // activity is still alive, since loading may finish after the user has left.
                if (!isFinishing() && !isDestroyed()) {
                    changeFragment(0);
                }
            }
        });

    }
}
