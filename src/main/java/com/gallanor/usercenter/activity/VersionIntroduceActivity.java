/*
 * Shows the release history as a vertical list. onCreate sets the layout, initView wires the title
 * bar and an empty VersionAdapter, and loadVersions then fetches the history and appends it to
 * that adapter. showLoading and hideLoading bracket the request and share the loadingDialog field;
 * hideLoading sets the field back to null, so the next showLoading builds a fresh dialog. Tapping
 * a row opens VersionContentActivity with that row's item.
 */
package com.gallanor.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.user.VersionListBean;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.adapter.VersionAdapter;

import java.util.ArrayList;

public class VersionIntroduceActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView versionList;
    private VersionAdapter versionAdapter;

    /**
     * Created lazily by showLoading and set back to null by hideLoading, so null means no dialog
     * currently exists.
     */
    private LoadingDialog loadingDialog;

    private void initView(){
        DelayedClickListener delayedClickListener = new DelayedClickListener(this);
        setImmersionBar(findViewById(R.id.title_bar));
        // The return button's clicks pass through a DelayedClickListener built around this
        // activity, and onClick below handles them.
        findViewById(R.id.title_bar_return).setOnClickListener(delayedClickListener);
        TextView titleName = findViewById(R.id.title_bar_title);
        titleName.setText(R.string.version_introduce);

        versionList = findViewById(R.id.recyclerView);
        versionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        // Starts with an empty list so the screen can render before the network result arrives;
        // loadVersions fills it later.
        versionAdapter = new VersionAdapter(R.layout.user_item_version_introduce,
                new ArrayList<>());

        versionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(position) hands the tapped entry from the adapter's current data to the
                // detail page's intent factory.
                startActivity(VersionContentActivity.newIntent(VersionIntroduceActivity.this,
                        versionAdapter.getItem(position)));
            }
        });

        versionList.setAdapter(versionAdapter);
    }

    /**
     * 进入页面，加载的是所有的内容
     */
    private void loadVersions(){
        showLoading();
        // Requests the history with two fixed string arguments. Both callbacks close the loading
        // dialog before doing anything else.
        UserInterfaceUtils.fetchReleaseHistory("mi_print", "android",
                new HtCallback<VersionListBean>() {
                    @Override
                    protected void onResult(VersionListBean data) {
                        hideLoading();

                        // A result with no data list leaves the list as it is instead of passing
                        // null to addData. addData appends to whatever is already shown rather
                        // than replacing it.
                        if(data.getData() != null){
                            versionAdapter.addData(data.getData());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        hideLoading();
                        // On failure the server-supplied message is shown as a toast, and the list
                        // stays empty.
                        showToast(msg);
                    }
                });
    }

    /**
     * 隐藏loading
     */
    protected void hideLoading(){
        // Acts only when a dialog exists and is visible. Dropping the reference afterwards means
        // the next showLoading creates a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.title_bar_return){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_version_introduce);
        // initView must run before loadVersions, because the request's callback writes into
        // versionAdapter, which initView creates.
        initView();
        loadVersions();
    }

    /**
     * 显示loading
     */
    protected void showLoading() {
        // Reuses an existing dialog if there is one. Disabling cancel-on-touch-outside keeps a
        // stray tap from hiding the dialog while the request is still running.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(com.gallanor.common.R.string.toast_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Builds the explicit intent that other screens use to open this page; no extras are needed.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, VersionIntroduceActivity.class);
    }
}
