/*
 * Shows scan results before they are saved. Mode 0 shows one composed bitmap with a watermark
 * option. Other modes embed a paged preview of the scanned images with a sort option. The setting
 * rows (name, format, watermark, sort, and Word/Excel conversion in mode 4) write to the
 * controller singleton or call the ViewModel. The ViewModel's format, watermark and previewBitmap
 * LiveData drive the labels and the image, and a watermark change re-renders the preview. Bus
 * events for deleted or replaced pages edit the ViewModel's image list, and an empty list closes
 * the screen.
 */
package com.gallanor.idcardscan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.util.PhotoSynthesizer;
import com.gallanor.component.print_preview.itf.PreviewFragmentListener;
import com.gallanor.component.print_preview.ui.PreviewFragment;
import com.gallanor.comres.entity.DocumentPreviewEntity;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.type.PaperSize;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.idcard.utils.InputDialogUtils;
import com.gallanor.idcardscan.BaseActivity;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.idcardscan.R;
import com.gallanor.idcardscan.databinding.IdcardscanActivityScanPreviewBinding;
import com.gallanor.idcardscan.vm.ScanPreviewViewModel;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;

public class ScanPreviewActivity extends BaseActivity {
    private static final String TAG = "ScanPreviewActivity";
    private IdcardscanActivityScanPreviewBinding binding;
    private ScanPreviewViewModel viewModel;

    /**
     * Set in initData, which runs before initObserver, so it is ready when the first watermark
     * value is delivered.
     */
    private String defaultWaterMark;

    /**
     * Assigned in initView; the page-deletion observer also uses it to disable sorting.
     */
    private RelativeLayout fileSortLayout;

    private TextView fileNameView;


    private void showFormat(String format) {
        LogUtils.d(TAG, "mViewModel.mSelectFormatTxt.observe = " + format);
        binding.tvFileFormat.setText(format);
    }

    /**
     * An empty or null watermark shows the "off" label, but the raw value is still stored as the
     * controller's card type. The preview is then rebuilt so the bitmap shows the change.
     */
    private void showWaterMark(String watermark) {
        LogUtils.d(TAG, "mViewModel.mWaterMark.observe = " + watermark);
        if (TextUtils.isEmpty(watermark)) {
            binding.tvWaterMark.setText(defaultWaterMark);
        } else {
            binding.tvWaterMark.setText(watermark);
        }
        IdCardScanController.getInstance().setCardType(watermark);
        viewModel.updatePreview();
    }

    private void showResultBitmap(Bitmap bitmap) {
        LogUtils.d(TAG, "mViewModel.mResultBmp.observe");
        binding.idcardPreviewImage.setImageBitmap(bitmap);
    }

    /**
     * Reports the current image count as deleted (only when the report service exists), then takes
     * the same path as a system back press.
     */
    private void onTitleBackClicked(View view) {
        if (RouterUtil.getGingerReportService() != null) {
            RouterUtil.getGingerReportService().scanJobDeleteReport(viewModel.images.size());
        }
        onBackPressed();
    }

    private void onContinueScanClicked(View view) {
        // Pages are capped at 50. With 49 pages scanning may continue; at 50 a toast shows the
        // limit instead.
        if (viewModel.images.size() < 50) {
            viewModel.finish2();
        } else {
            showToast(getString(R.string.xh_app_toast_scanner_scan_page_upper_limit, 50));
        }
    }

    /**
     * The dialog is prefilled with the current label. Input that is blank after trimming is
     * ignored, so the name cannot be cleared. A non-blank name goes to both the controller and the
     * label.
     */
    private void onFileNameClicked(View view) {
        DialogUtils.showFileNameDialog(this, getString(R.string.doc_name_sub), fileNameView.getText().toString(), new OnInputClickListener() {
            @Override
            public void onClick(String text, View v) {
                String name = text.trim();
                if (!TextUtils.isEmpty(name)) {
                    IdCardScanController.getInstance().setResultTitle(name);
                    fileNameView.setText(name);
                }
            }
        });
    }

    private void onWaterMarkClicked(View view) {
        InputDialogUtils.showInputDialog(this, getString(R.string.doc_file_water_mark), viewModel.watermark.getValue(), getString(R.string.doc_file_water_mark_hint), new OnInputClickListener() {
            @Override
            public void onClick(String text, View v) {
                // An empty string is allowed and means the watermark is off. postValue delivers
                // asynchronously to showWaterMark on the main thread.
                viewModel.watermark.postValue(text.trim());
            }
        });
    }

    /**
     * Builds the preview from each image's edited path and adds nothing if the list is empty. The
     * fragment is also handed to the ViewModel as previewInterface, so the ViewModel can act on it
     * later.
     */
    private void showPreviewFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ArrayList<String> icList = new ArrayList<>();
        if (!viewModel.images.isEmpty()) {
            for (PreviewImageBean bean : viewModel.images) {
                icList.add(bean.getEditImagePath());
            }
        } else {
            return;
        }
        // The scroll target is kept in the entity and applied in loadCompleted, once the fragment
        // reports its pages are loaded.
        int scroll2page = IdCardScanController.getInstance().getTargetIndex();
        DocumentPreviewEntity previewEntity = new DocumentPreviewEntity(icList, true);
        previewEntity.setScroll2page(scroll2page);
        previewEntity.setScanPreview(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_preview_data", previewEntity);
        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.setPreviewListener(new PreviewFragmentListener() {
            @Override
            public void loadCompleted() {
                previewFragment.scrollTo(previewEntity.getScroll2page());
            }

            @Override
            public void onDeleted(int index) {

            }

            @Override
            public void onScrolled(int index) {

            }

            @Override
            public void onSizeChanged(int pageNumber) {

            }
        });
        previewFragment.setArguments(bundle);
        viewModel.previewInterface = previewFragment;
        transaction.add(R.id.fr_pdf_layout, previewFragment);
        // Allows the commit even if the activity's state has already been saved, at the cost of
        // losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The preview box matches A4 at the screen's width minus a margin on each side. For example, a
     * 1080 px screen with a 40 px margin gives a 1000 px width; if calcPaperRatio returned 0.75,
     * the height would be 1000 / 0.75 = 1333 px.
     */
    private void adjustPreviewHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int paperWidth = displayMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.print_preview_pager_margin) * 2;
        int paperHeight = (int) (paperWidth * (1f / PhotoSynthesizer.calcPaperRatio(PaperSize.A4)));
        ViewGroup.LayoutParams layoutParams = binding.frPdfLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = paperHeight;
        binding.frPdfLayout.setLayoutParams(layoutParams);
    }

    private void initData() {
        // An index outside the list is ignored. Otherwise the index is reported and the page
        // removed. Removing the last page finishes the screen, and in non-zero modes a single
        // remaining page disables sorting.
        LiveDataBus.INSTANCE.with("EVENT_BUS_DELETED_PIC").observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LogUtils.e("第" + integer+ "项被删除");
                if (integer < 0 || integer >= viewModel.images.size()) {
                    return;
                }

                if (RouterUtil.getGingerReportService() != null) {
                    RouterUtil.getGingerReportService().scanJobDeleteReport(integer);
                }

                // intValue() selects List.remove(int index); passing the Integer would call
                // remove(Object) and search for a matching element instead.
                viewModel.images.remove(integer.intValue());
                if (viewModel.images.isEmpty()) {
                    finish();
                } else {
                    //批量的情况下，只剩下一张图片了
                    if (IdCardScanController.getInstance().getMode() != 0 && viewModel.images.size() == 1) {
                        fileSortLayout.setEnabled(false);
                        binding.fileSortRightIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // A valid index is handed to the ViewModel, which sets the save type and finishes; an
        // out-of-range index is ignored.
        LiveDataBus.INSTANCE.with("EVENT_BUS_REPLACE_PIC").observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LogUtils.e("第" + integer + "项被替换");
                if (integer < 0 || integer >= viewModel.images.size()) {
                    return;
                }
                viewModel.setSaveTypeAndFinish(integer);
            }
        });

        defaultWaterMark = getString(R.string.set_off_txt);
    }

    private void initObserver() {
        viewModel.format.observe(this, this::showFormat);
        viewModel.watermark.observe(this, this::showWaterMark);
        viewModel.previewBitmap.observe(this, this::showResultBitmap);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);

        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.scan_preview));
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onTitleBackClicked));
    }

    private void initView() {
        // Mode 0 shows the single composed image. Other modes size the page container to A4 and
        // add the preview fragment.
        if (IdCardScanController.getInstance().getMode() == 0) {
            binding.frPdfLayout.setVisibility(View.GONE);
            binding.idcardPreviewImage.setVisibility(View.VISIBLE);
        } else {
            binding.frPdfLayout.setVisibility(View.VISIBLE);
            binding.idcardPreviewImage.setVisibility(View.GONE);
            adjustPreviewHeight();
            showPreviewFragment();
        }


        fileNameView = binding.tvFileName;
        // With no stored title, a time-based name is shown instead.
        if (TextUtils.isEmpty(IdCardScanController.getInstance().getResultTitle())) {
            fileNameView.setText(FilePathUtil.INSTANCE.getTimeName());
        } else {
            fileNameView.setText(IdCardScanController.getInstance().getResultTitle());
        }

        LogUtils.d(TAG, "IdCardScanController.getInstance().copies) = " + IdCardScanController.getInstance().copies);
        LogUtils.d(TAG, "ScanPreviewViewModel.mSupportFormat.get(IdCardScanController.getInstance().copies) = " + ScanPreviewViewModel.FORMATS.get(IdCardScanController.getInstance().copies));
        // The controller's copies value indexes FORMATS. Posting the value updates the label
        // later, through showFormat.
        viewModel.format.postValue(ScanPreviewViewModel.FORMATS.get(IdCardScanController.getInstance().copies));

        fileSortLayout = binding.layoutFileSort;

        if (IdCardScanController.getInstance().getMode() == 0) {
            fileSortLayout.setVisibility(View.GONE);
            binding.layoutFileWaterMark.setVisibility(View.VISIBLE);
        } else {
            // Sorting is enabled only with more than one page; with a single page the arrow stays
            // hidden but keeps its space.
            if (viewModel.images.size() > 1) {
                fileSortLayout.setEnabled(true);
                binding.fileSortRightIcon.setVisibility(View.VISIBLE);
            } else {
                fileSortLayout.setEnabled(false);
                binding.fileSortRightIcon.setVisibility(View.INVISIBLE);
            }
            binding.layoutFileWaterMark.setVisibility(View.GONE);
        }

        binding.btSaveFile.setOnClickListener(new DelayedClickListener(this::onSaveClicked));
        // Both labels lead to onContinueScanClicked; only the text differs between mode 0 and the
        // other modes.
        if (IdCardScanController.getInstance().getMode() == 0) {
            binding.btContinueScan.setText(getString(R.string.button_rescan));
        } else {
            binding.btContinueScan.setText(getString(R.string.btn_scan_continue));
        }
        binding.btContinueScan.setOnClickListener(new DelayedClickListener(this::onContinueScanClicked));

        binding.layoutFileName.setOnClickListener(new DelayedClickListener(this::onFileNameClicked));
        binding.layoutFileFormat.setOnClickListener(new DelayedClickListener(this::onFormatClicked));
        binding.layoutFileSort.setOnClickListener(new DelayedClickListener(this::onSortClicked));
        binding.layoutFileWaterMark.setOnClickListener(new DelayedClickListener(this::onWaterMarkClicked));

        // The Word and Excel rows are visible only in mode 4. Their listeners are set in every
        // mode, but hidden rows receive no clicks.
        if (IdCardScanController.getInstance().getMode() == 4) {
            binding.layoutToWord.setVisibility(View.VISIBLE);
            binding.layoutToExcel.setVisibility(View.VISIBLE);
        } else {
            binding.layoutToWord.setVisibility(View.GONE);
            binding.layoutToExcel.setVisibility(View.GONE);
        }

        binding.layoutToWord.setOnClickListener(new DelayedClickListener(this::onToWordClicked));
        binding.layoutToExcel.setOnClickListener(new DelayedClickListener(this::onToExcelClicked));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IdcardscanActivityScanPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The ViewModel is initialised before initData and initView, which read its image list and
        // post to its LiveData.
        viewModel = new ViewModelProvider(this).get(ScanPreviewViewModel.class);

        viewModel.init(this);

        initData();
        initObserver();
        initTitleBar();
        initView();

    }

    // 0: Word document
    private void onToWordClicked(View view) {
        viewModel.convertToOfficeDocument(this, 0);
    }

    // 1: Excel document
    private void onToExcelClicked(View view) {
        viewModel.convertToOfficeDocument(this, 1);
    }

    private void onSaveClicked(View view) {
        // The trimmed label text becomes the saved document's name.
        viewModel.saveDocument(this, fileNameView.getText().toString().trim());
    }

    private void onFormatClicked(View view) {
        viewModel.showFormatDialog(this);
    }

    private void onSortClicked(View view) {
        viewModel.openSortActivity();
    }

    /**
     * Does not call super; the ViewModel decides how to leave the preview.
     */
    @Override
    public void onBackPressed() {
        viewModel.onBackPressed();
    }

}
