/*
 * Keeps the list of preview images and the index of the one in focus. It sends that image through
 * the shared edit service's crop, photo-edit or document-filter screen, and writes each result
 * back into its PreviewImageBean before refreshing the adapter. Each open method registers its
 * response first and then opens the screen. Each response reads position only when it fires.
 * editMode chooses the print flow: mode 0 prints the edited images themselves, while any other
 * mode first bundles every image into one PDF on a background thread.
 */
package com.gallanor.page.vm;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.DocumentSaveUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoEditService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.comres.entity.FilterRotation;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.mires.callback.SaveResult;
import com.gallanor.page.PageController;
import com.gallanor.page.adapter.PhotoPreviewAdapter;

import java.io.File;
import java.util.ArrayList;

public class PhotoPreviewViewModel extends BaseViewModel {
    private static final String TAG = "PhotoPreviewViewModel";
    public PhotoPreviewAdapter adapter;
    public ArrayList<PreviewImageBean> imageBeans = new ArrayList<>();
    /**
     * 0: 照片编辑并直接打印图片；其他: 裁剪并生成PDF后打印
     */
    public int editMode = 0;
    /**
     * Index into imageBeans used by the open methods and by their responses, so it must be within
     * the list whenever they run.
     */
    public int position = 0;
    private PhotoEditService photoEditService = RouterUtil.getPhotoEditService();


    /**
     * Appends one NORMAL-filter bean per path and refreshes the adapter, which must already be
     * set; two existing beans plus three paths leave five.
     */
    public void addImages(ArrayList<String> images) {
        for (String image : images) {
            imageBeans.add(new PreviewImageBean(image, FilterType.NORMAL));
        }
        adapter.notifyDataSetChanged();
    }

    public void openEditor() {
        if (editMode != 0) {
            // The crop response is registered before the crop screen opens, so it is in place when
            // that screen returns.
            photoEditService.setCropTransformResponse(
                    (image, points, cropMode) -> {
                        ActivityStack.finishCurrent();
                        // 裁剪结果同时作为crop和edit图片
                        imageBeans.get(position).setCropImagePath(image);
                        imageBeans.get(position).setEditImagePath(image);
                        //重置旋转和滤镜
                        imageBeans.get(position).setFilterType(FilterType.NORMAL);
                        imageBeans.get(position).setFilterRotation(FilterRotation.NORMAL);

                        adapter.notifyDataSetChanged();

                        return null;
                    }
            );
            // Cropping always starts from the origin path, so a new crop replaces earlier crops,
            // edits and filters instead of building on them.
            photoEditService.openCropTransform(new CropTransformEntity(imageBeans.get(position).getOriginImagePath()));
        } else {
            photoEditService.setPhotoEditResponse(filePath -> {
                ActivityStack.finishCurrent();
                imageBeans.get(position).setEditImagePath(filePath);

                adapter.notifyDataSetChanged();

                return null;
            });
            // Opens on the current edit path, so repeated edits stack; the crop path, filter and
            // rotation are left unchanged.
            photoEditService.openPhotoEdit(imageBeans.get(position).getEditImagePath());
        }
    }

    public void openFilter() {
        PreviewImageBean bean = imageBeans.get(position);
        photoEditService.setDocFilterResponse(
                (uri, filterType) -> {
                    imageBeans.get(position).setEditImagePath(uri);
                    imageBeans.get(position).setFilterType(filterType);
                    adapter.notifyDataSetChanged();
                    return null;
                });
        // The filter input is always the crop path, not the edit path, so picking another filter
        // replaces the previous one rather than layering over it.
        photoEditService.openDocFilter(bean.getCropImagePath(), bean.getFilterType());
    }

    /**
     * Rebuilds the list without notifying the adapter, so it can run before adapter is assigned.
     */
    public void setImages(ArrayList<String> images) {
        imageBeans.clear();
        for (String image: images) {
            imageBeans.add(new PreviewImageBean(image, FilterType.NORMAL));
        }
    }

    /**
     * 是否进行过裁剪、编辑、旋转等操作
     * @return true 已经操作过 false 未操作过
     */
    public boolean hasEdits() {
        // Returns at the first bean whose edit path differs from its origin path; an empty list
        // gives false.
        for (PreviewImageBean bean: imageBeans) {
            if (!bean.getOriginImagePath().equals(bean.getEditImagePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * In mode 0 the edit paths go to the preview route in list order. On a GINGER device this
     * happens only once the high-ink-consumption dialog invokes its callback. Other modes pass a
     * list holding just the saved PDF path, or show the save error instead.
     */
    public void printImages(FragmentActivity activity) {

        ArrayList<String> paths = new ArrayList<>();
        if (editMode == 0) {
            if (DeviceType.GINGER.equals(ModuleConfig.getDeviceType())) {
                DialogUtils.showHighInkConsumptionDialog(activity, () -> {
                    for (PreviewImageBean bean : imageBeans) {
                        paths.add(bean.getEditImagePath());
                    }
                    PageController.getInstance().openPhotoPreviewViaRouter(paths, editMode);
                    return null;
                });
            } else {
                for (PreviewImageBean bean : imageBeans) {
                    paths.add(bean.getEditImagePath());
                }
                PageController.getInstance().openPhotoPreviewViaRouter(paths, editMode);
            }
        } else {
            final LoadingDialog dialog = new LoadingDialog(activity);
            dialog.show();
            new Thread(() -> {
                // Runs before savePdf so that untouched images also have an orientation-corrected
                // edit file for the PDF.
                cacheOriginImages();
                SaveResult result = DocumentSaveUtils.savePdf(imageBeans,
                        FilePathUtil.INSTANCE.getTempPath(),
                        "PDP_" + FilePathUtil.INSTANCE.getMsecTimeName());

                activity.runOnUiThread(() -> {
                    if (result.success) {
                        dialog.dismiss();
                        paths.add(result.savePath);
                        PageController controller = PageController.getInstance();
                        controller.openPhotoPreviewViaRouter(paths, editMode);
                    } else {
                        dialog.dismiss();
                        GallanorToast.toast(result.msg);
                    }
                });
            }).start();
        }


    }

    /**
     * Rewrites only beans whose edit path still equals the origin path. Each is decoded with
     * auto-rotation, saved as JPEG at quality 90 in the temp folder under the current millisecond
     * time, and then becomes the bean's edit path.
     */
    private void cacheOriginImages() {
        for (PreviewImageBean bean: imageBeans) {
            if (bean.getOriginImagePath().equals(bean.getEditImagePath())) {
                String path = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg" ;
                // 保持原图旋转方向
                BitmapUtils.saveBitmap(BitmapUtils.decodeFileAutoRotate(bean.getOriginImagePath()), path,
                        Bitmap.CompressFormat.JPEG, 90);
                bean.setEditImagePath(path);
            }
        }
    }
}
