/*
 * Shows the photographed pages of a composition as a horizontally paged list and lets the user
 * crop, sort and delete pages, then start correcting, which uploads them. The image paths come
 * from the intent in initLoadingDialog, before the title bar and list exist. So setCompositionList
 * only records dataLoaded, and the later init steps apply the loaded entities themselves. All
 * results come back through view model live data: the loading dialog, the "current/total"
 * indicator, the sort button state, the exit, delete and no-network dialogs, and finishing after
 * upload. Back navigation never leaves directly; it raises an exit request that must be confirmed.
 */
package com.gallanor.orion.activity.composition;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.CompositionEditAdapter;
import com.gallanor.orion.databinding.OriActivityCompositionEditBinding;
import com.gallanor.orion.vm.compostion.CompositionEditViewModel;
import com.gallanor.orion.widget.PreviewRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Route(path = "/orion/CompositionCorrectingActivity")
public class CompositionEditActivity extends BaseActivity {

    private static final String TAG = "CompositionEditActivity";
    private OriActivityCompositionEditBinding binding;
    private PreviewRecyclerView recyclerView;
    private CompositionEditAdapter adapter;
    private TextView titleView;

    /**
     * Set once the composition list has been handed to the view model; initTitleBar and initView
     * check it to apply data that arrived before they ran.
     */
    private boolean dataLoaded;

    private LoadingDialog loadingDialog;

    private CompositionEditViewModel viewModel;

    private void setCompositionList(ArrayList<String> compositionList) {
        dataLoaded = true;
        viewModel.loadImages(this, compositionList);
        // Both guards are false during onCreate, because this runs from initLoadingDialog before
        // initTitleBar and initView create the title view and the adapter.
        if(adapter != null) {
            adapter.setNewInstance(viewModel.entities);
        }
        if(titleView != null) {
            updatePageIndicator();
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageVisible(View.GONE);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // Paths of the composition images passed by the caller. Loading them here is why this step
        // must run before initTitleBar and initView.
        final ArrayList<String> list = getIntent().getStringArrayListExtra("intent_key_composition_list");
        setCompositionList(list);
    }

    private void observeViewModel() {
        viewModel.uploadingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUploading) {
                if (isUploading) {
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
        viewModel.entityCountLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                CompositionEditActivity.this.updatePageIndicator();
            }
        });
        // Toggles whether the sort button is enabled.
        viewModel.deleteEnabledLiveData.observe(this, this::onSortEnabledChanged);
        // The request, confirm and network flags are set back to false after handling. LiveData
        // hands its last value to a new observer, so a stale true would reopen the dialog.
        viewModel.deleteRequestLiveData.observe(this, this::onExitEvent);
        viewModel.deleteConfirmLiveData.observe(this, this::onDeleteEvent);
        viewModel.networkErrorLiveData.observe(this, this::showNoNetworkDialog);
        viewModel.uploadDoneLiveData.observe(this, this::onFinishEvent);
    }

    private void onFinishEvent(Boolean aBoolean) {
        if (aBoolean) {
            finish();
        }
    }

    private void onExitEvent(Boolean aBoolean) {
        if (aBoolean) {
            showExitDialog();
        }
    }

    private void onDeleteEvent(Boolean aBoolean) {
        if (aBoolean) {
            DialogUtils.showDeleteCurrentPhotoDialog(CompositionEditActivity.this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    viewModel.deleteCurrent();
                    // Clears the confirm flag after deleting, so the same request does not offer
                    // the dialog again.
                    viewModel.deleteConfirmLiveData.postValue(false);
                    return null;
                }
            });
        }
    }

    private void showNoNetworkDialog(Boolean aBoolean) {
        if (aBoolean) {
            new CircleDialog.Builder(this)
                    .setTitle(ApplicationKt.getContext().getString(R.string.xh_app_dialog_title_default))
                    .setText(ApplicationKt.getContext().getString(R.string.xh_app_dialog_text_rh_all_no_network))
                    .setPositive(ApplicationKt.getContext().getString(R.string.xh_app_dialog_button_ok), new DelayedClickListener(this::onNoNetworkRetry))
                    .show();
        }
    }

    private void onNoNetworkRetry(View view) {
        // Clears the error flag when the user taps OK, so the dialog is not shown again on
        // re-observation.
        viewModel.networkErrorLiveData.postValue(false);
    }

    @SuppressLint("SetTextI18n")
    private void updatePageIndicator() {
        if(titleView != null) {
            // Integer addition runs before string concatenation, so index 0 of 3 pages reads
            // "1/3".
            titleView.setText(viewModel.currentIndex + 1 + "/" + viewModel.entities.size());
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        titleView = binding.commonTitleBar.titleBarTitle;
        if(dataLoaded) {
            updatePageIndicator();
        }
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onTitleReturnClick);
        // INVISIBLE rather than GONE keeps the button's space, so the title layout does not shift.
        binding.commonTitleBar.titleBarNext.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Makes each fling settle on exactly one page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) CompositionEditActivity.this.recyclerView.getLayoutManager();
                // The snapped page, not the first visible one, defines the current index.
                View view = snapHelper.findSnapView(layoutManager);
                if (layoutManager != null && view != null) {
                    int position = layoutManager.getPosition(view);
                    // Only a real page change updates the index and the title, since onScrolled
                    // fires on every scroll step.
                    if (viewModel.currentIndex != position) {
                        viewModel.currentIndex = position;
                        LogUtils.d(TAG, "\u5f53\u524d\u662f\u7b2c" + position + "\u9875");
                        updatePageIndicator();
                    }
                }
            }
        });
        adapter = new CompositionEditAdapter(R.layout.item_exam_paper_edit);
        if (dataLoaded) {
            adapter.setNewInstance(viewModel.entities);
        }
        viewModel.setAdapter(adapter);
        recyclerView.setAdapter(adapter);
        binding.layoutCrop.setOnClickListener(new DelayedClickListener(this::onCropClick));
        binding.layoutSort.setOnClickListener(new DelayedClickListener(this::onSortClick));
        binding.layoutDelete.setOnClickListener(new DelayedClickListener(this::onDeleteClick));
        binding.layoutStartCorrecting.setOnClickListener(new DelayedClickListener(this::onStartCorrectingClick));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityCompositionEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before initLoadingDialog, which already calls loadImages on it.
        viewModel = new ViewModelProvider(this).get(CompositionEditViewModel.class);
        initLoadingDialog();
        initTitleBar();
        initView();
        observeViewModel();
    }

    private void onTitleReturnClick(View view) {
        onBackPressed();
    }

    private void onCropClick(View view) {
        viewModel.startCrop();
    }

    private void onSortClick(View view) {
        viewModel.launchSortActivity();
    }

    private void onDeleteClick(View view) {
        viewModel.onDeleteClick();
    }

    private void onStartCorrectingClick(View view) {
        viewModel.uploadAll();
    }

    private void onSortEnabledChanged(Boolean aBoolean) {
        binding.layoutSort.setEnabled(aBoolean);
    }

    public void showExitDialog() {
        DialogUtils.showExitScanDialog(this, this::onExitConfirmed);
    }

    private Object onExitConfirmed() {
        finish();
        // Clears the exit request so that a later observer does not show the exit dialog again.
        viewModel.deleteRequestLiveData.postValue(false);
        return null;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen by itself. The request observer
        // opens the exit dialog, and only confirming it finishes the activity.
        viewModel.deleteRequestLiveData.postValue(true);
    }
}
