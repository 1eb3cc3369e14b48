/*
 * Shows the chosen images as a horizontal pager for review before submission. onCreate reads the
 * intent first, because that step builds the adapter and loading dialog that initView and the
 * observers use. The images then go to the view model, either directly or, when compression is
 * requested, after a background thread has compressed each one. The view model owns the page list,
 * current index and the loading, count and delete flags. This activity mirrors those into the
 * dialog, the "n/total" title and the sort button, and forwards crop, sort, delete, save and back
 * to the view model.
 */
package com.gallanor.orion.activity.img2ofc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.img2ofc.Img2ofcEditAdapter;
import com.gallanor.orion.databinding.OriActivityImg2ofcEditBinding;
import com.gallanor.orion.vm.img2ofc.Img2OfcEditViewModel;
import com.gallanor.orion.widget.PreviewRecyclerView;

import java.util.ArrayList;

public class Img2OfcEditActivity extends BaseActivity {
    private static final String TAG = "Img2OfcEditActivity";
    private OriActivityImg2ofcEditBinding binding;
    private Img2OfcEditViewModel viewModel;

    // 滑动控制器
    private PreviewRecyclerView recyclerView;
    private Img2ofcEditAdapter adapter;
    private TextView titleText;

    // 加载框
    private LoadingDialog loadingDialog;

    // 传递的key
    private static final String EXTRA_IMAGE_LIST = "intent_key_image_list";
    /**
     * Intent keys. The type uses the literal key shared with the other activities of this feature.
     */
    private static final String EXTRA_NEED_COMPRESS = "intent_key_need_compress";

    // 是否需要压缩
    private boolean needCompress  = false;

    /**
     * Packs the paths, the compression flag and the task type that initIntentData reads back.
     */
    public static Intent createIntent(Context context, ArrayList<String> imagePaths, boolean needCompress,int type) {
        Intent intent = new Intent(context, Img2OfcEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_LIST, imagePaths);
        intent.putExtra(EXTRA_NEED_COMPRESS,needCompress);
        intent.putExtra("intent_key_type",type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityImg2ofcEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ViewModel 初始化
        viewModel = new ViewModelProvider(this).get(Img2OfcEditViewModel.class);

        // 意图传递的数据
        initIntentData();
        initTitleBar();
        initView();
        observeViewModel();
    }

    /**
     * desperate: 传递数据的初始化
     */
    private void initIntentData() {
        viewModel.taskType =
                getIntent().getIntExtra("intent_key_type",0);
        // 是否根据传参设置
        needCompress =  getIntent().getBooleanExtra(EXTRA_NEED_COMPRESS,false);
        // 加载视图不能随便关闭
        loadingDialog = new LoadingDialog(this);
        // The dialog cannot be dismissed by touch or back. It is shown before loading starts and
        // is closed only by the observer, once the view model's loading value turns false.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        if (getIntent().hasExtra(EXTRA_IMAGE_LIST)) {
            final ArrayList<String> imagesList= getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
            // Without a usable list the screen closes at once and no adapter is created.
            if (imagesList == null || imagesList.isEmpty()) {
                LogUtils.e(TAG,"image list is null");
                finish();
                return;
            }
            // Created here, before initView attaches it to the pager.
            adapter = new Img2ofcEditAdapter(R.layout.item_img2ofc_edit);
            loadingDialog.show();
            if (!needCompress){
                loadImages(imagesList);
            } else {
                final ArrayList<String>  resultList =new ArrayList<>();

                // Compression runs off the main thread. Each source is written under the temp path
                // with a millisecond time name, using the bounds 3000, 4000 and 1024 passed as
                // arguments.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for(String imagePath: imagesList){
                            FilePathUtil  filePathUtil = FilePathUtil.INSTANCE;
                            BitmapUtils.compressToSizeWithBounds(imagePath, filePathUtil.getTempPath(),
                                    filePathUtil.getMsecTimeName(), 3000, 4000, 1024, new BitmapUtils.CompressCallBack() {

                                        @Override
                                        public void onFailed(int code, String toast) {
                                            // A failed image keeps its original path, so the
                                            // result list still reaches the input size and one bad
                                            // file does not stop loading.
                                            resultList.add(imagePath);
                                            checkAllCompressed(resultList,imagesList);
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            resultList.add(result);
                                            checkAllCompressed(resultList,imagesList);
                                        }
                                    });
                        }
                    }
                }).start();
            }
        } else {
            LogUtils.e(TAG,"intent not had image list");
            finish();
        }
    }

    /**
     * desperate: 检查所有图片是否压缩完成了
     */
    private void checkAllCompressed(ArrayList<String> resultList,ArrayList<String> imagesList) {
        // Loads only once every callback has added its entry: with three inputs, the third add
        // makes both sizes 3 and triggers loadImages. The load is posted to the UI thread because
        // the callbacks may run on the compression thread.
        if(resultList.size() == imagesList.size()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadImages(resultList);
                }
            });
        }
    }

    /**
     * desperate:观察 ViewModel 数据变化
     */
    private void observeViewModel() {
        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // isLoading is unboxed here, so a null value would throw.
                if (isLoading) {
                    // These checks stop show or dismiss from repeating when the same value is
                    // posted again.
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

        viewModel.imageCount.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Any change in the count rebuilds the title from currentIndex and the size of the
                // preview list.
                updatePageIndicator();
            }
        });

        // The canDelete value decides whether the sort button is enabled.
        viewModel.canDelete.observe(this, this::setSortEnabled);
    }

    /**
     * Holding the compare area sets the current page's crop state to true, and releasing or
     * cancelling sets it back to false. Returning true consumes ACTION_DOWN, which Android
     * requires before it will deliver the later UP or CANCEL.
     */
    private boolean onCompareTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adapter.setCropState(viewModel.currentIndex, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.setCropState(viewModel.currentIndex, false);
                break;
        }
        return true;
    }

    /**
     * desperate: 更新数控文案
     */
    @SuppressLint("SetTextI18n")
    private void updatePageIndicator() {
        if (titleText != null) {
            // The index is zero-based, so the first of five images shows "1/5".
            titleText.setText((viewModel.currentIndex + 1) + "/" + viewModel.previewImages.size());
        }
    }

    /**
     * desperate: 初始化顶部导航栏
     */
    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        titleText = binding.commonTitleBar.titleBarTitle;
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onReturnClick);
        // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
        binding.commonTitleBar.titleBarNext.setVisibility(View.INVISIBLE);
    }

    /**
     * desperate: 初始化控件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false));
        // The snap helper settles on one page at a time. onScrolled asks it for the centred view
        // to find out which page is shown.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) Img2OfcEditActivity.this.recyclerView.getLayoutManager();
                View centerView = snapHelper.findSnapView(layoutManager);
                if (layoutManager != null && centerView != null) {
                    int currentPosition = layoutManager.getPosition(centerView);
                    // This runs on every scroll step, so the index, the log and the title are
                    // updated only when the page actually changes.
                    if (viewModel.currentIndex != currentPosition) {
                        viewModel.currentIndex = currentPosition;
                        LogUtils.d(TAG,"当前是第" + currentPosition + "页");
                        updatePageIndicator();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        binding.layoutCompared.setOnTouchListener(this::onCompareTouch);
        binding.layoutCrop.setOnClickListener(new DelayedClickListener( this::onCropClick));
        binding.layoutSort.setOnClickListener(new DelayedClickListener(this::onSortClick));
        binding.layoutDelete.setOnClickListener(new DelayedClickListener(this::onDeleteClick));
        binding.layoutSave.setOnClickListener(new DelayedClickListener(this::onSaveClick));
    }

    /**
     * desperate: 加载图片
     */
    private void loadImages(ArrayList<String> imagesList) {
        // The view model fills the adapter from the paths. Both the direct route and the
        // compressed route arrive here.
        viewModel.loadImages(this, adapter, imagesList);
    }

    private void setSortEnabled(Boolean canDelete) {
        binding.layoutSort.setEnabled(canDelete);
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
     * desperate: 裁剪
     *
     * @param view 裁剪
     */
    private void onCropClick(View view) {
        viewModel.cropCurrentImage();
    }

    /**
     * desperate: 排序
     *
     * @param view 排序
     */
    private void onSortClick(View view) {
        viewModel.openSort();
    }

    /**
     * desperate: 删除
     *
     * @param view 删除
     */
    private void onDeleteClick(View view) {
        viewModel.requestDelete();
    }

    /**
     * desperate: 保存
     *
     * @param view 保存
     */
    private void onSaveClick(View view) {
        viewModel.submitTask();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass. Whether and how the screen closes is left to the view
        // model's confirmExit.
        viewModel.confirmExit();
    }

}
