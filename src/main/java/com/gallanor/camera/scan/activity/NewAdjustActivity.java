/*
 * Shows one image in a GPU filter preview, lets the user pick one of five filter options from a
 * horizontal list and turn the image in 90-degree steps, then renders the choice onto a full-size
 * bitmap and returns the saved file path as the activity result. onCreate runs getExtras, initData
 * and initView in that order, because each step reads what the one before it stored. filterType,
 * rotation and gpuFilter are shared by the UI callbacks, the enhancement thread and the save
 * thread. The AUTO option previews and saves workingBitmap, the copy handed to
 * SmartCropper.enhance; every other option uses originalBitmap.
 */
package com.gallanor.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.Entity.IncreaseItem;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.adapter.IncreaseAdapter;
import com.gallanor.camera.scan.databinding.CamActivityFilterBinding;
import com.gallanor.camera.scan.utils.GPUImageUtils;
import com.gallanor.camera.scan.widget.SeekBarViewNew;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FilterRotation;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.ginger.common.widget.RecycleViewDivider;
import com.gallanor.photo_edit.filter.MagicInkwellFilter;
import com.gallanor.opencv.SmartCropper;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

@Deprecated
public class NewAdjustActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NewAdjustActivity";
    private CamActivityFilterBinding binding;
    /**
     * Dimensions read from the image file; updateImageLayout uses them only for the aspect ratio.
     */
    private int imageWidth;
    private int imageHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * The largest box the preview may fill, computed once in initView from the screen size minus
     * fixed dp margins.
     */
    private double previewMaxWidth;
    private double previewMaxHeight;
    /**
     * Hold the ratios from the last updateImageLayout call; nothing else reads them.
     */
    private double boxRatio;
    private double imageRatio;

    private String imagePath;
    /**
     * The decoded source bitmap, previewed and saved for every filter type except AUTO.
     */
    private Bitmap originalBitmap;
    /**
     * A mutable ARGB_8888 copy of originalBitmap that detectAutoCrop passes to
     * SmartCropper.enhance; AUTO previews and saves this bitmap.
     */
    private Bitmap workingBitmap;
    /**
     * Released in onDestroy if it is set and not yet recycled.
     */
    private Bitmap tempBitmap;
    private String[] filterNames;
    /**
     * filterTypes, filterIcons and the filter_list_auto_new names are matched by index in
     * initData, which loops over filterIcons.length, so the other two must have at least that many
     * entries.
     */
    private FilterType[] filterTypes = {
            FilterType.NORMAL,
            FilterType.AUTO,
            FilterType.INKWELL,
            FilterType.BRIGHTNESS,
            FilterType.SHARPEN,
    };
    private int[] filterIcons = {
            R.drawable.cam_icon_origin,
            R.drawable.cam_icon_auto,
            R.drawable.cam_icon_bw,
            R.drawable.cam_icon_brightness,
            R.drawable.cam_icon_sharpen,
    };
    /**
     * The current selection; the save thread and the enhancement callback both read it when they
     * run, not when they start.
     */
    private FilterType filterType;
    private List<IncreaseItem> items = new ArrayList<>();
    private IncreaseAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Replaced on every applyFilter call; saveImage renders with whatever filter is stored here
     * when its thread runs.
     */
    private GPUImageFilter gpuFilter = new GPUImageFilter();
    private FilterRotation rotation = FilterRotation.NORMAL;
    /**
     * Set by a list click or a rotate click; onBackPressed asks for confirmation only when it is
     * true.
     */
    private boolean edited = false;

    /**
     * The bundle keys must match those read in getExtras; saveImage returns its result under the
     * same keys.
     */
    public static Intent createIntent(Context from, String imagePath, FilterType filterType, FilterRotation rotation) {
        Intent intent = new Intent(from, NewAdjustActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", imagePath);
        bundle.putSerializable("rotate", rotation);
        bundle.putSerializable("filterType", filterType);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getExtras();
        initData();
        initView();
    }

    /**
     * 获取滤镜的初始进度
     * @param filterType
     * @return
     */
    private int getInitialProgress(FilterType filterType) {
        if (items!=null &&items.size() == 0) {
            return 0;
        }
        if (filterType == FilterType.INKWELL) {
            return 50;
        } else {
            return 0;
        }
    }

    /**
     * 根据 item 数量和屏幕宽度计算每个 item 的宽度
     *
     * @param itemCount item 总数量
     * @return 每个 item 的宽度
     */
    private int calculateItemWidth(int itemCount) {
        if (itemCount == 0) return 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // Reserves six 5dp gaps. For example, a 1080px-wide screen at density 3 gives 5dp = 15px,
        // so padding is 90 and five items get (1080 - 90) / 5 = 198px each.
        int paddingSize = DisplayUtils.dpToPx(this, 5) * 6;
        return (screenWidth - paddingSize) / itemCount;
    }

    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras, as createIntent builds them; without them,
        // bundle is null here.
        imagePath = bundle.getString("imagePath");
        filterType = (FilterType) bundle.getSerializable("filterType");
        rotation = (FilterRotation) bundle.getSerializable("rotate");
    }

    /**
     * Maps the app's rotation enum onto the GPUImage Rotation; null or any other value falls back
     * to NORMAL.
     */
    private void applyPreviewRotation(FilterRotation rotation) {
        if (rotation == FilterRotation.ROTATION_90) {
            binding.increaseImageView.setRotation(Rotation.ROTATION_90);
        } else if (rotation == FilterRotation.ROTATION_180) {
            binding.increaseImageView.setRotation(Rotation.ROTATION_180);
        } else if (rotation == FilterRotation.ROTATION_270) {
            binding.increaseImageView.setRotation(Rotation.ROTATION_270);
        } else {
            binding.increaseImageView.setRotation(Rotation.NORMAL);
        }
    }

    private void initData() {
        filterNames = getResources().getStringArray(R.array.filter_list_auto_new);
        for (int i = 0; i < filterIcons.length; i++) {
            items.add(new IncreaseItem(filterIcons[i], filterNames[i], filterTypes[i]));
        }
        imageWidth = BitmapUtils.getImageSize(imagePath)[0];
        imageHeight = BitmapUtils.getImageSize(imagePath)[1];
        originalBitmap = BitmapUtils.loadBitmap(imagePath);
        // A separate mutable copy lets enhancement work on its own bitmap while originalBitmap
        // stays as decoded for the other filters.
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    private void initView() {
        setImmersionBar(binding.contentLayout);
         loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.is_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Leaves 64dp of horizontal margin and 120 + 12 dp of vertical margin around the preview.
        previewMaxWidth = screenWidth - DisplayUtils.dpToPx(this, 64);
        previewMaxHeight = screenHeight - DisplayUtils.dpToPx(this, 120 + 12);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.increaseRecyclerView.setLayoutManager(layoutManager);
        binding.increaseRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DisplayUtils.dpToPx(this, 5), getResources().getColor(R.color.common_bg_black)));
        // 先图片设置到 imageview 再根据当前滤镜设置 fliter
        if (filterType == FilterType.AUTO) {
            // For AUTO nothing is shown yet; the enhancement thread sets workingBitmap on the view
            // when it finishes.
            detectAutoCrop(workingBitmap);
        } else {
            binding.increaseImageView.setImage(originalBitmap);
            // Enhancement still runs for other types, so workingBitmap has been processed if the
            // user picks AUTO later.
            detectAutoCrop(workingBitmap);
        }
        applyFilter(filterType);
        // Item width is divided from the screen width so all items fit across it.
        adapter = new IncreaseAdapter(this, items, calculateItemWidth(items.size()));
        binding.increaseRecyclerView.setAdapter(adapter);
        adapter.selectByFilter(filterType);
        adapter.setItemClickListener(new IncreaseAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Click order: mark the screen edited, move the selection, swap in the source
                // bitmap for the new type, then install its filter.
                edited = true;
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                if (items.get(position).getFilterType() == FilterType.AUTO) {
                    binding.increaseImageView.setImage(workingBitmap);
                } else {
                    binding.increaseImageView.setImage(originalBitmap);
                }
                filterType = items.get(position).getFilterType();
                applyFilter(filterType);
            }
        });
        // 将 SeekBar 的可见性设置为不可见
        binding.seekBar.setVisibility(View.INVISIBLE);

        // 设置 SeekBar 的进度变化监听器
        binding.seekBar.setChangeListener(new SeekBarViewNew.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress, FilterType filterType) {
                // applyFilter uses fixed filter strengths, so the slider value is only stored on
                // the matching item.
                setItemProgress(progress, filterType);
                applyFilter(filterType);
            }

            @Override
            public void onProgressFinished(int progress, FilterType filterType, boolean isTouch) {
                // While the thumb is held, the list and relativeLayout are hidden; on release they
                // return and the final progress is stored.
                binding.increaseRecyclerView.setVisibility(isTouch ? View.INVISIBLE : View.VISIBLE);
                binding.relativeLayout.setVisibility(isTouch ? View.INVISIBLE : View.VISIBLE);
                if (!isTouch) {
                    setItemProgress(progress, filterType);
                }
            }
        });
        binding.filterCancel.setOnClickListener(this);
        binding.filterOk.setOnClickListener(this);
        binding.icRotate.setOnClickListener(this);
        // Installs the same filter as the call above, after the listeners are in place.
        applyFilter(filterType);
    }

    /**
     * Sizes the preview to fit inside the preview box while keeping the image's aspect ratio. For
     * 90 and 270 the image ratio uses height over width, because the picture is shown on its side.
     */
    private void updateImageLayout(FilterRotation rotation) {
        ViewGroup.LayoutParams layoutParams = binding.increaseImageView.getLayoutParams();
        if (rotation == FilterRotation.ROTATION_90 ||
                rotation == FilterRotation.ROTATION_270) {
            imageRatio = (double) imageHeight * 1.0 / (double) imageWidth;
            boxRatio = previewMaxWidth * 1.0 / previewMaxHeight;
            // Example: a 3000x4000 image in a 1016x2000 box at NORMAL gives imageRatio 0.75, which
            // is greater than boxRatio 0.508, so the view is 1016 wide and 1354 high; at
            // ROTATION_90 the ratio is 1.333, giving 1016 by 762.
            if (imageRatio > boxRatio) {
                layoutParams.width = (int) previewMaxWidth;
                layoutParams.height = (int) (previewMaxWidth / imageRatio);
            } else {
                layoutParams.width = (int) (previewMaxHeight * imageRatio);
                layoutParams.height = (int) previewMaxHeight;
            }
        } else {
            imageRatio = (double) imageWidth * 1.0 / (double) imageHeight;
            boxRatio = previewMaxWidth * 1.0 / previewMaxHeight;
            if (imageRatio > boxRatio) {
                layoutParams.width = (int) previewMaxWidth;
                layoutParams.height = (int) (previewMaxWidth / imageRatio);
            } else {
                layoutParams.width = (int) (previewMaxHeight * imageRatio);
                layoutParams.height = (int) previewMaxHeight;
            }
        }
        binding.increaseImageView.setLayoutParams(layoutParams);
    }


    /**
     * Stores progress on every item whose type matches; an empty list returns without doing
     * anything.
     */
    private void setItemProgress(int progress, FilterType filterType) {
        if (items!=null &&items.size() == 0) {
            return;
        }
        for (IncreaseItem item : items) {
            if (item.getFilterType() == filterType) {
                item.setCount(progress);
            }
        }
    }


    /**
     * 根据当前滤镜类型设置滤镜效果
     *
     * @param filterType 当前选中的滤镜类型
     */
    private void applyFilter(FilterType filterType) {
        // 创建亮度滤镜，并设置其亮度为 0.3
        GPUImageFilter gpuImageBrightnessFilter = new GPUImageBrightnessFilter();
        ((GPUImageBrightnessFilter) gpuImageBrightnessFilter).setBrightness(0.3f);

        // 创建锐度滤镜，并设置锐度为 0.15
        GPUImageSharpenFilter gpuSharpenFilter = new GPUImageSharpenFilter();
        gpuSharpenFilter.setSharpness(0.15F);

        // 创建水墨画（墨水）滤镜
        MagicInkwellFilter magicInkwellFilter = new MagicInkwellFilter(this);
        magicInkwellFilter.setIntensity(1);

        // 根据滤镜类型选择相应的滤镜
        if (filterType == FilterType.BRIGHTNESS) {
            // 应用亮度增强滤镜
            gpuFilter = gpuImageBrightnessFilter;
        } else if (filterType == FilterType.SHARPEN) {
            // 应用锐度增强滤镜
            gpuFilter = gpuSharpenFilter;
        } else if (filterType == FilterType.INKWELL) {
            // 应用水墨风格滤镜
            gpuFilter = magicInkwellFilter;
        } else if (filterType == FilterType.AUTO || filterType == FilterType.NORMAL) {
            // 应用自动滤镜（空滤镜）
            gpuFilter = new GPUImageFilter();
        }
        // 将滤镜应用到预览中，更新图像效果
        applyFilterToPreview();
    }


    /**
     * Shows the loading dialog, which cannot be cancelled, while a worker thread renders and
     * saves; the UI-thread callbacks dismiss it.
     */
    private void saveImage() {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                if (filterType == FilterType.AUTO) {
                    result = workingBitmap;
                } else {
                    result = originalBitmap;
                }
                // If rotation is null, the defaults NORMAL and 0 degrees stay in place.
                Rotation fRotation = Rotation.NORMAL;
                int degree = 0;
                if (rotation == FilterRotation.NORMAL) {
                    fRotation = Rotation.NORMAL;
                    degree = 0;
                } else if (rotation == FilterRotation.ROTATION_90) {
                    fRotation = Rotation.ROTATION_90;
                    degree = 90;
                } else if (rotation == FilterRotation.ROTATION_180) {
                    fRotation = Rotation.ROTATION_180;
                    degree = 180;
                } else if (rotation == FilterRotation.ROTATION_270) {
                    fRotation = Rotation.ROTATION_270;
                    degree = 270;
                }
                // The filter is rendered at the chosen GPUImage rotation, then the result is
                // turned again below by the matching number of degrees.
                result = GPUImageUtils.applyFilter(NewAdjustActivity.this, result, fRotation,
                        gpuFilter);
                int initialRotate = degree;
                // At 0 degrees no rotated copy is made.
                if (initialRotate % 360 != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(initialRotate, result.getWidth() / 2f, result.getHeight() / 2f);
                    // createBitmap sizes the output to the rotated bounds, so 90 and 270 swap
                    // width and height: 3000x4000 becomes 4000x3000.
                    result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
                }
                // The file name is the current time in milliseconds, and the file goes in the temp
                // directory.
                BitmapUtils.compressAndSave(result.copy(Bitmap.Config.ARGB_8888, false), FilePathUtil.INSTANCE.getTempPath(), String.valueOf(System.currentTimeMillis()), 1024, new BitmapUtils.CompressCallBack() {
                    @Override
                    public void onFailed(int code, String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                showToast(R.string.toast_save_fail);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(String newPath) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent resultIntent = new Intent();
                                Bundle resultBundle = new Bundle();
                                LogUtils.d(TAG, "fileSize:" + FileUtils.getFileSize(newPath));
                                resultBundle.putString("imagePath", newPath);
                                resultBundle.putSerializable("rotate", rotation);
                                // The returned type comes from the adapter's selected position
                                // rather than from the filterType field.
                                resultBundle.putSerializable("filterType", items.get(adapter.getSelectPosition()).getFilterType());
                                resultIntent.putExtras(resultBundle);
                                setResult(RESULT_OK, resultIntent);
                                // finish runs before the dialog is dismissed; both are on the UI
                                // thread, so the dismiss still runs.
                                finish();
                                loadingDialog.dismiss();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Without edits, back closes the screen with no result set.
        if (edited) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * The negative button has no listener and only closes the dialog; the positive button finishes
     * the activity.
     */
    private void showExitDialog() {
        // 显示确认离开对话框
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.edit_cancel2_txt))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_confirm), this::onExitConfirmed)
                .show();
    }


    private void onExitConfirmed(View v) {
        // 确认退出，关闭页面
        finish();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.filter_cancel) {
            onBackPressed();
        } else if (view.getId() == R.id.filter_ok) {
            saveImage();
        } else if (view.getId() == R.id.ic_rotate) {
            edited = true;
            // Each rotate click turns the image 90 degrees the other way: NORMAL goes to 270, 270
            // (the else branch) to 180, 180 to 90, and 90 back to NORMAL.
            if (rotation == FilterRotation.NORMAL) {
                rotation = FilterRotation.ROTATION_270;
                binding.increaseImageView.setRotation(Rotation.ROTATION_270);
            } else if (rotation == FilterRotation.ROTATION_90) {
                rotation = FilterRotation.NORMAL;
                binding.increaseImageView.setRotation(Rotation.NORMAL);
            } else if (rotation == FilterRotation.ROTATION_180) {
                rotation = FilterRotation.ROTATION_90;
                binding.increaseImageView.setRotation(Rotation.ROTATION_90);
            } else {
                rotation = FilterRotation.ROTATION_180;
                binding.increaseImageView.setRotation(Rotation.ROTATION_180);
            }
            // The preview box is resized because a quarter turn swaps which side is the limit.
            updateImageLayout(rotation);
        }
    }

    /**
     * 将当前设置的滤镜应用到预览中
     * 该方法会将 gpuFilter 应用到 increaseImageView 视图中
     */
    private void applyFilterToPreview() {
        binding.increaseImageView.setFilter(gpuFilter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window regains focus, including the first time it is shown after
        // onCreate, when the view can be laid out and rotated.
        if (hasFocus) {
            // 在窗口获得焦点时执行操作
            applyPreviewRotation(rotation);
            updateImageLayout(rotation);
        }
    }

    /**
     * 在后台线程中用 SmartCropper 处理图像，完成后显示处理后的位图。
     *
     * @param image 待处理的图像。
     */
    private void detectAutoCrop(Bitmap image) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The UI step then shows workingBitmap, the same bitmap that is passed here as
                // image, when AUTO is the current filter.
                SmartCropper.enhance(image);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks filterType when enhancement finishes, so a switch away from AUTO
                        // in the meantime is not overwritten by the enhanced bitmap.
                        if (filterType == FilterType.AUTO) {
                            binding.increaseImageView.setImage(workingBitmap);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases tempBitmap once and clears the field, so a later check does not see a recycled
        // bitmap.
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
            tempBitmap = null;
        }
    }
}
