/*
 * Screen with four fragments (document, photo, picture, scan) behind a radio group, opening on the
 * one named by the FUNCTION_TYPE intent extra. onCreate sets the layout, prepares the title bar
 * and reads the extra, then registers the fragments and checks the matching radio button. That
 * check fires the group listener, which switches to the fragment at the index for that button, so
 * the order fragments are added in initView must match the indices in onDocumentGroupChecked.
 */
package com.gallanor.functioncore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.common_config.widget.NetworkState;
import com.gallanor.comres.entity.FunctionType;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.functioncore.R;
import com.gallanor.functioncore.fragment.DocumentFragment;
import com.gallanor.functioncore.fragment.PhotoFragment;
import com.gallanor.functioncore.fragment.PictureFragment;
import com.gallanor.functioncore.fragment.ScanFragment;

@Route(path = "/Function/FunctionActivity")
public class FunctionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key; its value must be a serialized FunctionType, since it is cast to that type
     * when read.
     */
    public static final String EXTRA_FUNCTION_TYPE = "FUNCTION_TYPE";

    private RadioGroup documentGroup;
    private View titleBar;
    /**
     * Used when the intent carries no extra.
     */
    private FunctionType functionType = FunctionType.DOCUMENT;

    private void initTitleBar(){
        titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        ((TextView)findViewById(R.id.title_bar_title)).setText(R.string.xh_app_printing_tools);
        // The listener is given this activity, whose onClick handles the return button id.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        // The extra, when present, replaces the DOCUMENT default; without it the default stays.
        // It must run before initView reads it.
        FunctionType extraType = (FunctionType) getIntent().getSerializableExtra(EXTRA_FUNCTION_TYPE);
        if (extraType != null) functionType = extraType;
    }

    private void initView() {
        // The container must be set before fragments are added so they have somewhere to be shown.
        setFragmentContainer(R.id.layout_fragment);
        documentGroup = findViewById(R.id.document_group);
        // Add order fixes the indices: document 0, photo 1, picture 2, scan 3, as used by
        // onDocumentGroupChecked.
        addFragment(DocumentFragment.class);
        addFragment(PhotoFragment.class);
        addFragment(PictureFragment.class);
        addFragment(ScanFragment.class);
        // Attached before the initial check below, so that check also switches to the matching
        // fragment.
        documentGroup.setOnCheckedChangeListener((group, checkedId) -> onDocumentGroupChecked(group, checkedId));

        // A FunctionType outside these four checks no button and leaves the group unchecked.
        if (functionType == FunctionType.DOCUMENT)
            documentGroup.check(R.id.document_print);
        else if (functionType == FunctionType.PHOTO)
            documentGroup.check(R.id.photo_print);
        else if (functionType == FunctionType.CAMERA_SCAN)
            documentGroup.check(R.id.picture_scan);
        else if (functionType == FunctionType.DEVICE_SCAN)
            documentGroup.check(R.id.scanner_copy);
    }

    /**
     * Ids not listed, such as -1 when the group's check is cleared, change nothing.
     */
    private void onDocumentGroupChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.document_print)
            changeFragment(0);
        else if (checkedId == R.id.photo_print)
            changeFragment(1);
        else if (checkedId == R.id.picture_scan)
            changeFragment(2);
        else if (checkedId == R.id.scanner_copy)
            changeFragment(3);
    }

    @Override
    public void onClick(View v) {
         if(v.getId() == R.id.title_bar_return){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before the init methods call findViewById.
        setContentView(R.layout.activity_function);

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // initTitleBar sets titleBar, which NetworkState.register receives below, so it must run
        // first.
        initTitleBar();
        initView();

        NetworkState.register(this,titleBar,true,false);
    }
}
