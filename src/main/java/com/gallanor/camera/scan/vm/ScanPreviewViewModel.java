/*
 * Holds the in-memory list of scanned pages for a preview screen and keeps a ViewPager2, its
 * adapter and two bottom-bar views in step with that list. The constructor registers three
 * activity-result launchers on the current activity, and their callbacks replace the current page,
 * append a newly captured page, or swap in a reordered list. setupViewPager must run before any of
 * those callbacks or editDocFilter, because they read viewPager and adapter; bottomLayout and
 * previewArrow must be assigned before refreshButtons is called. Saving runs on a new thread and
 * posts its result back to the UI thread, while conversion to office formats goes through
 * Img2OfcController for at most 20 pages.
 */
package com.gallanor.camera.scan.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gallanor.camera.CameraScanController;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.activity.CameraScanActivity;
import com.gallanor.camera.scan.adapter.ScanImagePreviewAdapter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.DocumentSaveUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoEditService;
import com.gallanor.common_config.service.component.ScanResService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.comres.entity.orion.Img2OfcTaskEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.callback.SaveResult;
import com.gallanor.network.base.Callback;
import com.gallanor.scanres.activity.ScanSortActivity;
import com.gallanor.scanres.utils.Img2OfcController;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@Deprecated
public class ScanPreviewViewModel extends BaseViewModel {

    private static final String TAG = "ScanPreviewViewModel";

    public ViewPager2 viewPager;
    public ScanImagePreviewAdapter adapter;
    /**
     * This one list object is passed to the adapter and to the save, convert and sort paths, so it
     * is modified in place rather than reassigned.
     */
    public ArrayList<PreviewImageBean> previewImages = new ArrayList<>();
    private DialogFragment deleteDialog;
    private LoadingDialog loadingDialog;
    /**
     * Maps the position chosen in the format dialog to the format value handed to
     * DocumentSaveUtils.saveDocument.
     */
    private int[] formatValues = {0, 1};
    /**
     * Written by the showFileFormatDialog callback and read by saveDocument.
     */
    public int formatIndex = 0;
    public TextView fileFormatView;
    public RelativeLayout bottomLayout;
    public ImageView previewArrow;

    private ActivityResultLauncher<Intent> replaceLauncher;
    private ActivityResultLauncher<Intent> cameraLauncher;
    private ActivityResultLauncher<Intent> sortLauncher;

    /**
     * registerForActivityResult throws once the activity has reached STARTED, so this object must
     * be built while the current activity is still being created.
     * ActivityStack.getCurrentActivity() must also be a FragmentActivity, or the casts fail.
     */
    public ScanPreviewViewModel() {
        replaceLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onReplaceResult);

        cameraLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);

        sortLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onSortResult);
    }

    /**
     * Runs after the replace flow started from the delete dialog. On RESULT_OK it overwrites the
     * page at the pager's current index with the returned original and edited paths, so the list
     * size is unchanged; any other result code leaves the list untouched.
     */
    private void onReplaceResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String imagePath = result.getData().getStringExtra("imagePath");
            String editImagePath = result.getData().getStringExtra("editImagePath");
            previewImages.set(viewPager.getCurrentItem(), new PreviewImageBean(imagePath, editImagePath));
            viewPager.setCurrentItem(viewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
            refreshButtons();
        }
    }

    /**
     * Appends the captured page and moves the pager to it. For example, with 3 pages the new size
     * is 4, so index 3 is selected.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            PreviewImageBean bean = new PreviewImageBean(data.getStringExtra("imagePath"), data.getStringExtra("editImagePath"));
            previewImages.add(bean);
            viewPager.setCurrentItem(previewImages.size() - 1);
            adapter.notifyDataSetChanged();
            refreshButtons();
        }
    }

    /**
     * Uses clear and addAll instead of assigning the returned list, so the adapter, which was
     * given previewImages, keeps pointing at the same object and sees the new order.
     */
    private void onSortResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            ArrayList<PreviewImageBean> imageList = result.getData().getParcelableArrayListExtra("imageList");
            previewImages.clear();
            previewImages.addAll(imageList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The builder result is kept in deleteDialog so each button handler can dismiss it first.
     * "Replace" reshoots the current page through onReplaceResult, and "cancel" only closes the
     * dialog.
     */
    public void showDeleteDialog(FragmentActivity activity, int position) {
        LogUtils.e("deleteTargetImage");

        deleteDialog = new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setBodyView(R.layout.dialog_preview_view, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        view.findViewById(R.id.bt_replace_scan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                                replaceLauncher.launch(CameraScanActivity.createIntent(activity, CameraScanActivity.REQUEST_CODE_EDIT));
                            }
                        });
                        view.findViewById(R.id.bt_cancel_scan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.bt_confirm_scan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                                // A page is removed only while more than one remains. With 3
                                // pages, position 1 is removed and 2 pages stay; with 1 page, the
                                // activity is finished instead, so the list is never left empty.
                                if (previewImages != null && previewImages.size() > 1) {
                                    previewImages.remove(position);
                                    adapter.notifyDataSetChanged();
                                    refreshButtons();
                                } else {
                                    activity.finish();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Only appends to the list. It neither notifies the adapter nor calls refreshButtons, so pages
     * added after setupViewPager need a separate refresh.
     */
    public void addPreviewImage(String imagePath, String editImagePath) {
        PreviewImageBean bean = new PreviewImageBean(imagePath, editImagePath);
        previewImages.add(bean);
    }

    /**
     * Binds the adapter to previewImages and opens on the last page; with 4 pages, index 3 is
     * shown.
     */
    public void setupViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        adapter = new ScanImagePreviewAdapter(previewImages);
        this.viewPager.setAdapter(adapter);
        this.viewPager.setOffscreenPageLimit(3); // 预加载相邻页面
        this.viewPager.setCurrentItem(previewImages.size() - 1);
        // Looks up the activity from ActivityStack rather than using the context the adapter
        // passes in.
        adapter.setDeleteListener(new ScanImagePreviewAdapter.onItemDeleteClickListener() {
            @Override
            public void onDelete(Context context, int position) {
                showDeleteDialog((FragmentActivity) ActivityStack.getCurrentActivity(), position);
            }
        });

        // 获取内部 RecyclerView 并隐藏拉伸效果
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 隐藏拉伸效果
        this.viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * The response callback is registered before the filter screen opens. When it fires, it writes
     * the new edit path and filter type into whichever page is current at that moment.
     */
    public void editDocFilter() {
        PhotoEditService editService = RouterUtil.getPhotoEditService();
        editService.setDocFilterResponse(new Function2<String, FilterType, Unit>() {
            @Override
            public Unit invoke(String path, FilterType type) {
                previewImages.get(viewPager.getCurrentItem()).setEditImagePath(path);
                previewImages.get(viewPager.getCurrentItem()).setFilterType(type);
                viewPager.setCurrentItem(viewPager.getCurrentItem());
                adapter.notifyDataSetChanged();

                return null;
            }
        });

        // The filter editor receives the page's crop path and its current filter type as the
        // starting state.
        PreviewImageBean bean = previewImages.get(viewPager.getCurrentItem());
        editService.openDocFilter(bean.getCropImagePath(), bean.getFilterType());
    }

    /**
     * Paging controls are active only with two or more pages. With 1 page, the bottom layout is
     * disabled and the arrow is hidden.
     */
    public void refreshButtons() {
        if (previewImages.size() > 1) {
            bottomLayout.setEnabled(true);
            previewArrow.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setEnabled(false);
            previewArrow.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is stored in a field because handleSaveResult dismisses it later from the UI
     * thread. The format is resolved here, on the calling thread, before the worker starts, so
     * changing formatIndex afterwards does not affect a save that is already running.
     */
    public void saveDocument(FragmentActivity activity, String fileName) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // The output directory is derived from the current account uid.
        String photographPath = FilePathUtil.INSTANCE.getPhotographPath(ModuleConfig.getUid());
        // formatIndex indexes formatValues, so it must be 0 or 1 or this throws. Saving runs on
        // a background thread while the loading dialog is shown.
        int format = formatValues[formatIndex];
        new Thread(new Runnable() {
            @Override
            public void run() {
                SaveResult saveResult = DocumentSaveUtils.saveDocument(previewImages, photographPath, fileName, format);
                handleSaveResult(activity, saveResult);
            }
        }).start();
    }

    /**
     * The page limit is checked before any dialog is shown. With 21 pages, only the limit toast
     * appears and nothing is sent.
     */
    public void convertToOffice(FragmentActivity activity, int fileType) {
        if (this.previewImages.size() > 20) {
            GallanorToast.toast(activity.getString(R.string.img2ofc_upper_limit_txt));
            return;
        }

        // The dialog is local and cannot be dismissed by touching outside it, so only the success
        // or failure callback closes it.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Img2OfcController.getInstance().convert(activity, fileType, this.previewImages, true, new Callback<Img2OfcTaskEntity>() {
            @Override
            public void onSuccess(Img2OfcTaskEntity entity) {
                // Callback results are moved onto the UI thread before touching the dialog or
                // opening the preview.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // 打开预览页面
                        RouterUtil.getOrionService().openImg2OfcPreview(entity.getSourceUrl(), entity.getTargetUrl(), fileType);
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        GallanorToast.toast(activity.getString(R.string.xh_app_toast_save_fail));
                    }
                });
            }
        });
    }

    /**
     * Called from the save worker thread; everything, including dismissing loadingDialog, runs
     * inside runOnUiThread.
     */
    private void handleSaveResult(FragmentActivity activity, SaveResult saveResult) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                if (saveResult.success) {
                    // The print and back-home responses are registered on the service before
                    // openScanFinished, so the finish screen can route those actions to
                    // CameraScanController.
                    ScanResService service = RouterUtil.getScanResService();
                    service.setPrintResponse(new Function1<DocModuleResultEntity, Unit>() {
                        @Override
                        public Unit invoke(DocModuleResultEntity entity) {
                            CameraScanController.getInstance().printResult(entity);
                            return null;
                        }
                    });
                    service.setBackHomeResponse(new Function1<Context, Unit>() {
                        @Override
                        public Unit invoke(Context context) {

                            CameraScanController.getInstance().backHome(context);
                            return null;
                        }
                    });
                    service.openScanFinished(activity, new ScanFinishArgumentsEntity(saveResult.savePath, saveResult.getSharePath()));
                    // On success, this screen closes after the finish screen is opened. On
                    // failure, it stays open with its pages intact, and the save result's message
                    // is shown.
                    activity.finish();
                } else {
                    GallanorToast.toast(saveResult.msg);
                }
            }
        });
    }

    /**
     * Uses the same request code as the replace flow, but its result goes to cameraLauncher, so
     * onCameraResult appends a page instead of replacing one.
     */
    public void openCamera() {
        cameraLauncher.launch(CameraScanActivity.createIntent(ActivityStack.getCurrentActivity(), CameraScanActivity.REQUEST_CODE_EDIT));
    }

    public void showFileFormatDialog(FragmentActivity activity) {
        // The current formatIndex is passed in as the preselected choice. The callback stores the
        // chosen index and shows the chosen label.
        DialogUtils.showFileFormat(activity, formatIndex, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s) {
                formatIndex = integer;
                fileFormatView.setText(s);
                return null;
            }
        });
    }

    /**
     * Sends the current page list to the sort screen. On RESULT_OK, onSortResult replaces the
     * list's contents with the reordered pages it returns.
     */
    public void openSortPage() {
        sortLauncher.launch(ScanSortActivity.createIntent(ActivityStack.getCurrentActivity(), previewImages));
    }
}
