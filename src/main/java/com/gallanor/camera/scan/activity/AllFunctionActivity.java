/*
 * Lists every sub-function from the plugin service in a three-column grid and returns the chosen
 * one to the calling activity. onCreate inflates the binding and sets up the title bar before the
 * list. A tapped cell looks up its entry in the shared functions list, puts that entry's func type
 * in a "funType" extra, sets RESULT_OK and finishes. The title bar's return button goes through
 * onBackPressed, so that path sets no "funType" result.
 */
package com.gallanor.camera.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.adapter.AllFunAdapter;
import com.gallanor.camera.scan.databinding.CamActivityAllFunctionBinding;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.camera.SubTabEntity;
import com.gallanor.foundation.listener.DelayedItemClickListener;

import java.util.List;

public class AllFunctionActivity extends BaseActivity{

    private static final String TAG = "AllFunctionActivity";
    /**
     * Shared by the adapter and onFunctionPicked, so an adapter position always indexes this same
     * list.
     */
    private List<SubTabEntity> functions;
    private AllFunAdapter adapter;
    private RecyclerView recyclerView;

    private CamActivityAllFunctionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityAllFunctionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        binding.commonTitleBar.titleBar.setBackgroundColor(getColor(R.color.common_bg_grey));
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.all_function_title));
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onTitleBarReturn);
    }

    private void initView() {
        // Assigned before the adapter is built so the list passed to it below is the one the click
        // handler reads.
        functions = RouterUtil.getPluginService().getAllSubFunctions();
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new AllFunAdapter(R.layout.cam_layout_item_allfun,functions);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DelayedItemClickListener(this::onFunctionPicked));
    }

    private void onFunctionPicked(BaseQuickAdapter quickAdapter, View view, int position) {
        Intent intent = new Intent();
        // The position indexes functions directly; for example, the first cell of the second row
        // is position 3 and returns functions.get(3).getFuncType().
        intent.putExtra("funType",functions.get(position).getFuncType());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Delegates to back handling rather than finishing with a result.
     */
    private void onTitleBarReturn(View view) {
        onBackPressed();
    }
}
