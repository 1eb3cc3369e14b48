/*
 * Shows the converted document and the user's free-use quota before saving. The intent's source
 * URL, download URL and type initialise the view model, and the type picks the preview fragment: 0
 * gets Ofc2PdfPreviewFragment and any other value gets OfficePreviewFragment. Account and VIP
 * LiveData drive the free-limit label and the VIP save icon, while save and label taps go to the
 * view model. A result for the view model's request code refreshes the VIP state, and a result for
 * request 810 is read as a payment outcome.
 */
package com.gallanor.orion.activity.img2ofc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.orion.PpvAccountEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriActivityImg2ofcPreviewBinding;
import com.gallanor.orion.fragment.Ofc2PdfPreviewFragment;
import com.gallanor.orion.fragment.OfficePreviewFragment;
import com.gallanor.orion.vm.img2ofc.Img2OfcPreviewViewModel;

public class Img2OfcPreviewActivity extends BaseActivity {
    private static final String TAG = "Img2OfcPreviewActivity";
    private OriActivityImg2ofcPreviewBinding binding;
    private Img2OfcPreviewViewModel viewModel;
    // 加载框
    private LoadingDialog loadingDialog;

    // 传递的key
    private static final String EXTRA_SOURCE_URL = "intent_key_source_url";
    private static final String EXTRA_DOWNLOAD_URL = "intent_key_download_url";
    private static final String EXTRA_EXTENSION = "intent_key_extension";

    // 类型
    private int type;


    public static Intent createIntent(Context context, String docSourceUrl, String downloadUrl,int type){
        Intent intent = new Intent(context, Img2OfcPreviewActivity.class);
        intent.putExtra(EXTRA_SOURCE_URL,docSourceUrl);
        intent.putExtra(EXTRA_DOWNLOAD_URL,downloadUrl);
        intent.putExtra("intent_key_type",type);
        // Type 1 maps to "xlsx" and every other type to "docx".
        intent.putExtra(EXTRA_EXTENSION,type == 1 ? "xlsx" :"docx");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityImg2ofcPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // viewmodel 初始化
        viewModel = new ViewModelProvider(this).get(Img2OfcPreviewViewModel.class);

        // 意图传递的数据
        loadIntentData();

        initTitleBar();
        initView();
        observeViewModel();
    }

    /**
     * desperate: 意图传递数据加载
     */
    private void loadIntentData() {
        // 源文件路径
        final String mImg2OfcSourceUrl = getIntent().getStringExtra(EXTRA_SOURCE_URL);
        // 文件下载路径
        final String mImg2OfcDownloadUrl = getIntent().getStringExtra(EXTRA_DOWNLOAD_URL);
        // 0=word、1=excel
        type = getIntent().getIntExtra("intent_key_type",0);
        // 初始化实例
        viewModel.init(this,
                type,
                mImg2OfcSourceUrl,
                mImg2OfcDownloadUrl);
    }

    /**
     * desperate: 初始化观察者模式
     */
    private void observeViewModel(){
        // 加载框
        viewModel.loadingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The null checks guard the dialog, which initView creates before the observers
                // are registered.
                if (isLoading) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });

        // Each account update recomputes the label and icon from the counts.
        viewModel.accountLiveData.observe(this, this::updateFreeLimit);

        viewModel.vipLiveData.observe(this,this::onVipStateChanged);
    }

    private void updateFreeLimit(PpvAccountEntity entity) {
        // VIP users see neither the label nor the icon. For other users, remaining is total minus
        // used, floored at 0. Example: total 3 and used 5 give 0, so the label shows 0 and the
        // icon appears. Total 5 with free 3 and some uses left hides the label. Total 3, free 3
        // and used 1 show 2 left.
        final boolean isVip = viewModel.checkMiVipSync();
        int visibility = View.GONE;
        if (!isVip) {
            int remaining = entity.getTotalCount() - entity.getUsedCount();
            if (remaining < 0) {
                remaining = 0;
            }
            if ( remaining== 0) {
                binding.tvFreeLimit.setVisibility(View.VISIBLE);
                binding.tvFreeLimit.setText(getString(R.string.img2ofc_free_limit_txt, remaining));
                visibility = View.VISIBLE;
            }
            else if (entity.getTotalCount() > entity.getFreeCount()) {
                binding.tvFreeLimit.setVisibility(View.GONE);
            } else {
                binding.tvFreeLimit.setVisibility(View.VISIBLE);
                binding.tvFreeLimit.setText(getString(R.string.img2ofc_free_limit_txt, remaining));
            }
        } else {
            binding.tvFreeLimit.setVisibility(View.GONE);
        }
        // The icon is visible only in the zero-remaining case; every other path leaves it GONE.
        binding.ivVipSave.setVisibility(visibility); // 控制 IV 的显示
    }
    /**
     * 根据 VIP 状态更新 UI
     * @param isVip 当前 VIP 状态
     */
    private void onVipStateChanged(Boolean isVip) {
        // Only a true value changes the views. A false value leaves whatever updateFreeLimit last
        // set.
        if (isVip) {
            binding.ivVipSave.setVisibility(View.GONE);
            binding.tvFreeLimit.setVisibility(View.GONE);
        }
    }

    /**
     * desperation: 初始化标题栏
     */
    private void initTitleBar(){
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText("转换结果预览");
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onReturnClick);
    }

    /**
     * desperate: 初始化控件
     */
    private void initView() {
        // The container is set before any fragment is added. Index 0 is the single fragment added,
        // chosen by type.
        setFragmentContainer(R.id.fragment_layout);
        // 根据类型选择预览页
        if(type == 0){
            addFragment(Ofc2PdfPreviewFragment.class);
        } else {
            addFragment(OfficePreviewFragment.class);
        }
        changeFragment(0);
        loadingDialog = new LoadingDialog(this);
        // 设置点击事件，增加快速点击间隔
        binding.layoutSave.setOnClickListener(new DelayedClickListener(this::onSaveClick));
        // 点击会员中心
        binding.tvFreeLimit.setOnClickListener(new DelayedClickListener(this::onFreeLimitClick));
        // Requests the account. The result reaches updateFreeLimit through accountLiveData once
        // observeViewModel has registered its observers.
        viewModel.loadAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for the view model's own request code only refreshes the VIP status. Request
        // 810 carries a payment result, with the outcome in the data's "code" extra.
        if (requestCode == viewModel.requestCode) {
            viewModel.refreshVipStatus();
        }else if (requestCode ==810){
        if (resultCode == RESULT_OK) { // 支付正常返回的值
            // 获取支付正常返回的 Intent
            int code = data.getIntExtra("code", -1); // 获取错误码
            String message = data.getStringExtra("message"); // 获取错误消息
            String result = data.getStringExtra("result"); // 获取 info 数据
            LogUtils.w("miYoung", "code = "+code+" , message = " +message+" ,result = "+result);
            // 根据返回码进行判断
            if (code == 0) {
                // Under RESULT_OK, code 0 starts an order status check, 2 counts as cancelled and
                // 1 as failed. Any other code, including the default -1, is only logged.
                viewModel.checkOrderStatus(); // 支付成功
            } else {
                if (code == 2) {
                    onPayCancelled(); // 支付取消
                } else if (code == 1) {
                    onPayFailed(); // 支付失败
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // RESULT_CANCELED is treated as a user cancel without reading the data.
            LogUtils.w("miYoung", "cancel");
            onPayCancelled(); // 用户取消支付
        } else {
            // 其他错误情况
            if (data != null) {
                // For any other result code, code 2 in the data counts as cancelled. Any other
                // code, or no data at all, counts as failed.
                int code = data.getIntExtra("code", -1); // 获取错误码
                String message = data.getStringExtra("message"); // 获取错误消息
                String result = data.getStringExtra("result"); // 获取 info 数据
                LogUtils.w("miYoung", "code1 = "+code+" , message1 = " +message+" ,result1 = "+result);
                if (code == 2) {
                    onPayCancelled(); // 支付未完成
                } else {
                    onPayFailed(); // 支付失败
                }
            } else {
                LogUtils.w("miYoung", "data is null");
                onPayFailed(); // 没有获取到正常的返回数据
            }
        }
    }
    }




    /**
     * Cancellation shows the same buy_fail message as onPayFailed.
     */
    private void onPayCancelled() {
        // 处理支付取消的逻辑
        showToast(getString(R.string.buy_fail));
    }

    private void onPayFailed() {
        // 处理支付失败的逻辑
        showToast(getString(R.string.buy_fail));
    }
    /**
     * desperate: 返回
     *
     * @param view 返回
     */
    private void onReturnClick(View view) {
        onBackPressed();
    }

    /**
     * desperate: 保存
     *
     * @param view 保存
     */
    private void onSaveClick(View view) {
        viewModel.onSaveClicked();
    }

    /**
     * desperate: 免费额度点击跳转会员中心
     *
     * @param view 额度
     */
    private void onFreeLimitClick(View view) {
        viewModel.openMemberCenter();
    }
}
