/*
 * Uploads a local image through `PreLessonPreviewViewModel` and shows one of three fragments
 * (loading, failed, preview) according to the view model's `statusCode`. When a PDF path arrives,
 * it is loaded into the preview fragment. The loading LiveData shows or hides a dialog. Back
 * navigation is allowed only after success, and then only through a confirm dialog that returns
 * home. Returning from the view model's member-center request triggers a VIP re-check.
 */
package com.gallanor.orion.activity.prelesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.xiaomi.MiHomeService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriActivityPrelessonPreviewBinding;
import com.gallanor.orion.fragment.prelesson.PreviewFailedFragment;
import com.gallanor.orion.fragment.prelesson.PreviewFragment;
import com.gallanor.orion.fragment.prelesson.PreviewLoadingFragment;
import com.gallanor.orion.vm.prelesson.PreLessonPreviewViewModel;

public class PreLessonPreviewActivity extends BaseActivity {
    private OriActivityPrelessonPreviewBinding binding;
    /**
     * Owns the upload state; this activity only writes `localFilePath` into it and observes its
     * LiveData.
     */
    private PreLessonPreviewViewModel viewModel;

    private PreviewFragment previewFragment;
    private PreviewFailedFragment previewFailedFragment;

    // 是否可以返回上一页
    private boolean canGoBack;

    /**
     * Created in `initView`; the loading observer null-checks it before showing or dismissing.
     */
    private LoadingDialog loadingDialog;

    /**
     * The path travels under the "path" extra and is copied into `viewModel.localFilePath` before
     * the upload starts.
     */
    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, PreLessonPreviewActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the view model's own request code trigger the VIP re-check; other
        // results are ignored.
        if (requestCode == viewModel.memberCenterRequestCode) {
            viewModel.checkVipAsync();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityPrelessonPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PreLessonPreviewViewModel.class);

        // The path must be set before `uploadAndCreateLesson`. `initView` creates the fragments
        // and dialog that the observers use.
        loadPathFromIntent();
        initTitleBar();
        initView();
        initObserver();

        viewModel.uploadAndCreateLesson(this);
    }

    private void loadPathFromIntent() {
        viewModel.localFilePath = getIntent().getStringExtra("path");
    }

    private void initObserver() {
        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // Shows only when not already showing and dismisses only when showing, so repeated
                // equal values do nothing.
                if (show) {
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
        viewModel.statusCode.observe(this, this::onStateChanged);
        viewModel.localPdfPath.observe(this, this::setPreviewPath);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onBackClick);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.prelesson_preview_title));
    }

    private void initView() {
        // Fragment indices follow the order of `addFragment`: 0 is loading, 1 is failed and 2 is
        // preview. `onStateChanged` relies on these indices.
        setFragmentContainer(binding.fragmentLayout.getId());
        // 加载中页面
        addFragment(PreviewLoadingFragment.class);
        // 服务器返回异常页面
        previewFailedFragment = addFragment(PreviewFailedFragment.class);
        previewFragment = addFragment(PreviewFragment.class);

        changeFragment(0);
        loadingDialog = new LoadingDialog(this);
    }

    private void setPreviewPath(String path) {
        // `previewFragment` is set in `initView`, which runs before any observer is registered.
        previewFragment.loadPdf(path);
    }

    private void onStateChanged(Integer code) {
        // 1 shows the preview and enables back; 0 shows loading. Any other code shows the failed
        // page: -10001 or -20000 count as network errors, while -10000 or 2 count as recognition
        // errors. `statusCode` must not carry null, since the switch unboxes it.
        switch (code) {
            case 1:
                changeFragment(2);
                // 修改标题栏
                setReturnVisible(true);
                break;
            case 0:
                changeFragment(0);
                setReturnVisible(false);
                break;
            default:
                changeFragment(1);
                if (code <= -10001) {
                    // 网络错误
                    previewFailedFragment.showNetworkError();
                } else {
                    // 识别错误
                    previewFailedFragment.showRecognitionFailed();
                }
                setReturnVisible(false);
                break;
        }
    }

    private void setReturnVisible(boolean visible) {
        // This flag gates `onBackPressed`. `INVISIBLE` hides the button but keeps its space in the
        // title bar.
        canGoBack = visible;
        if (visible) {
            binding.commonTitleBar.titleBarReturn.setVisibility(View.VISIBLE);
        } else {
            binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // `super.onBackPressed` is never called, so back does nothing while `canGoBack` is false
        // and otherwise only opens the confirm dialog.
        if (canGoBack) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_sp_exit))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), PreLessonPreviewActivity::backToHome)
                    .show();
        }
    }

    /**
     * Static and ignores the view; a null service produces only a debug toast.
     */
    private static void backToHome(View v) {
        MiHomeService miHomeService = RouterUtil.getMiHomeService();
        if (miHomeService != null) {
            miHomeService.back2Home();
        } else {
            GallanorToast.debugToast("MiHomeService is null");
        }
    }
}
