/*
 * Lets the user pick one document filter for the image at imagePath, with a live preview. The
 * chosen filtered bitmap is written to a compressed temp file, and that path and the filter type
 * go to PhotoEditController. onCreate reads the extras and builds the filter list, adapter and
 * decoded source bitmap before wiring the views, because initView needs the adapter and the bitmap
 * slots. A tap on a list item selects it, swaps the preview through getFilterBitmap and marks the
 * screen as edited. Confirm saves on a worker thread; back or cancel asks before leaving once
 * anything was tapped.
 */
package com.gallanor.photo_edit.activity.doc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.photo_edit.BaseActivity;
import com.gallanor.photo_edit.PhotoEditController;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.adapter.DocIncreaseAdapter;
import com.gallanor.photo_edit.databinding.EdtActivityDocFilterBinding;
import com.gallanor.photo_edit.entity.IncreaseItem;
import com.gallanor.photo_edit.utils.DocFilterUtils;
import com.gallanor.photo_edit.vm.doc.DocFilterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every document filter on the photo at imagePath and passes the chosen one to
 * PhotoEditController. A filtered bitmap is built when its filter is shown, and index i in filterBitmaps, in
 * increaseItems and in the adapter always refers to the same filter.
 */
public class DocFilterActivity extends BaseActivity {

    private static final String logTag = "DocFilterActivity";

    /**
     * Keys shared by createIntent and readIntentExtras; the filter type is stored with the
     * Serializable overload of putExtra and cast back when read.
     */
    public static final String keyImagePath = "imagePath";
    public static final String keyFilterType = "filterType";

    private EdtActivityDocFilterBinding binding;

    private DocFilterViewModel viewModel;
    private LoadingDialog loadingDialog;

    private RecyclerView recyclerView;
    private ImageView previewImageView;

    private List<IncreaseItem> increaseItems = new ArrayList<>();
    private DocIncreaseAdapter adapter;

    private String imagePath;
    private FilterType filterType;
    /**
     * Set true by the first tap on any filter item, even the one already selected; onBackPressed
     * then shows the exit dialog instead of leaving at once.
     */
    private boolean edited = false;

    private Bitmap sourceBitmap;
    /**
     * One slot per filter, null until that filter is shown; getFilterBitmap keeps at most one
     * non-null entry.
     */
    private List<Bitmap> filterBitmaps = new ArrayList<>();

    public static Intent createIntent(Context context, String imagePath, FilterType filterType) {
        Intent intent = new Intent(context, DocFilterActivity.class);
        intent.putExtra(keyImagePath, imagePath);
        intent.putExtra(keyFilterType, filterType);
        return intent;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(keyImagePath);
        filterType = (FilterType) intent.getSerializableExtra(keyFilterType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EdtActivityDocFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(DocFilterViewModel.class);

        readIntentExtras();
        initData();
        initTitleBar();
        initView();
    }

    private void cropAndSaveImage() {
        loadingDialog.show();

        // Reads the selected slot off the UI thread; that slot is filled because every selection,
        // including the initial one in initView, goes through getFilterBitmap, which stores the
        // bitmap at the selected index.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap filterBitmap = filterBitmaps.get(adapter.getSelectedPosition());
                // The file is named by the current time in milliseconds and placed in the temp
                // directory from FilePathUtil.
                BitmapUtils.saveCompressed(filterBitmap, FilePathUtil.INSTANCE.getTempPath(),
                        String.valueOf(System.currentTimeMillis()), 1024, new BitmapUtils.CompressCallBack() {
                            @Override
                            public void onSuccess(String outPath) {
                                // The controller call, finish and dialog dismissal are posted to
                                // the main thread rather than run on the thread that delivers the
                                // callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The filter type is read from increaseItems at the
                                        // selected position, not from the filterType field; both
                                        // agree after any tap.
                                        PhotoEditController.getInstance().docFilter(outPath, increaseItems.get(adapter.getSelectedPosition()).getFilterType());
                                        finish();
                                        loadingDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onFailed(int errCode, String errMessage) {
                                // On failure the screen stays open with the current selection, so
                                // confirm can be pressed again.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        showToast(R.string.toast_save_fail);
                                    }
                                });
                            }
                        });
            }
        }).start();
    }

    private void showExitDialog() {
        // Cancel only closes the dialog; confirm finishes the activity through onExitConfirmClick
        // without saving anything.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.xh_app_dialog_text_pe_exit_after_editing))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_confirm), this::onExitConfirmClick)
                .show();
    }

    @Override
    public void onBackPressed() {
        if (edited) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void initData() {
        // increaseItems is replaced here, so the adapter has to be built after this line to share
        // the same list.
        increaseItems = viewModel.buildFilterItems(this);
        adapter = new DocIncreaseAdapter(R.layout.edt_layout_doc_increase_item, increaseItems);

        // Decoded once with its orientation applied; every filter is run on this bitmap.
        sourceBitmap = BitmapUtils.decodeFileAutoRotate(imagePath);

        // One slot is added per entry of increaseItems, which keeps filterBitmaps aligned with
        // adapter positions. A filter runs only when its slot is shown, in getFilterBitmap.
        for (IncreaseItem item : increaseItems) {
            filterBitmaps.add(null);
        }
    }

    /**
     * Returns the filtered bitmap for position, computing it from sourceBitmap when the slot is
     * empty, then clears every other slot so only one filtered bitmap is kept alive. Going back to
     * an earlier filter therefore runs that filter again. Example: with three filters, showing 0
     * and then 2 leaves the slots as [null, null, bitmap2].
     */
    private Bitmap getFilterBitmap(int position) {
        Bitmap filterBitmap = filterBitmaps.get(position);
        if (filterBitmap == null) {
            filterBitmap = DocFilterUtils.applyFilter(sourceBitmap, increaseItems.get(position).getFilterType());
        }
        for (int i = 0; i < filterBitmaps.size(); i++) {
            filterBitmaps.set(i, i == position ? filterBitmap : null);
        }
        return filterBitmap;
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        // With the return arrow hidden, leaving goes through the cancel button or system back, and
        // both reach onBackPressed.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.is_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        recyclerView = binding.rvFilter;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        previewImageView = binding.ivFilter;
        // indexOfFilterType maps the incoming filterType to its list position; the same index
        // drives the preview, the selection and the scroll, so all three agree.
        previewImageView.setImageBitmap(getFilterBitmap(viewModel.indexOfFilterType(filterType)));

        adapter.setSelectedPosition(viewModel.indexOfFilterType(filterType));
        recyclerView.scrollToPosition(viewModel.indexOfFilterType(filterType));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                edited = true;
                // The outer adapter field is named explicitly because the listener's adapter
                // parameter shadows it.
                DocFilterActivity.this.adapter.setSelectedPosition(position);
                previewImageView.setImageBitmap(getFilterBitmap(position));
                // Keeps filterType current with the selection.
                filterType = increaseItems.get(position).getFilterType();
            }
        });

        // Cancel routes through onBackPressed, so the edited check and exit dialog apply to it as
        // well.
        binding.layoutConfirm.ivCancel.setOnClickListener(new DelayedClickListener(this::onCancelClick));
        binding.layoutConfirm.ivConfirm.setOnClickListener(new DelayedClickListener(this::onConfirmClick));
        // The restore text view is reused here as a white label for the filter screen.
        binding.layoutConfirm.tvRestore.setTextColor(getColor(R.color.title_bar_text_color_white));
        binding.layoutConfirm.tvRestore.setText(getString(R.string.xh_app_doc_print_button_filter));
    }

    private void onCancelClick(View v) {
        onBackPressed();
    }

    private void onConfirmClick(View v) {
        cropAndSaveImage();
    }

    private void onExitConfirmClick(View v) {
        finish();
    }
}
