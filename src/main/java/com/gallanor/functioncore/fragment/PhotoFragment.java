/*
 * Builds the photo tab: a two-column grid of six ID and visa card types, plus tiles for printing
 * from the local album and for jigsaw. Every tap first goes through DialogUtils.checkLaserDevice,
 * and the real work runs only inside its callback. That work registers a response callback on a
 * service from RouterUtil (photo pick, jigsaw or page) and then opens the service, so results come
 * back into this fragment. From there, picked images become file paths and go on to preview
 * services. initData must run before the grid adapter is built, because the adapter shares the
 * list instance.
 */
package com.gallanor.functioncore.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.JigsawService;
import com.gallanor.common_config.service.component.PageService;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.common_config.service.component.PrintPreviewService;
import com.gallanor.common_config.service.component.VisaPhotoService;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.entity.CardType;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.AppType;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.comres.type.PickPhotoType;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.functioncore.R;
import com.gallanor.functioncore.adapter.IdPhotoAdapter;
import com.gallanor.functioncore.entity.IdPhotobean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 图片模块页面
 */
public class PhotoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Handed by reference to IdPhotoAdapter, and click positions index into it, so the order set
     * in initData decides which card type each grid cell opens.
     */
    private final List<IdPhotobean> idPhotoList = new ArrayList<>();
    /**
     * Holds the dialog returned by the show call so that each button callback can dismiss it; it
     * is only read later, when a button fires.
     */
    private DialogFragment printTypeDialog;
    /**
     * Set in initData and used by pickPhotos; it is null until onViewCreated has run.
     */
    private PageService pageService;
    /**
     * Mirrors the last value passed to onHiddenChanged; starts true.
     */
    private boolean hidden = true;//默认为隐藏

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Each time the fragment becomes visible, openBaPing is called with the activity and the
        // string "4"; being hidden triggers nothing.
        if (!hidden) {
            if (hidden) {
                return;
            }
            RouterUtil.getBapingService().openBaPing(requireActivity(), "4");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initData must come before the adapter below is created so the grid starts with its six
        // cards; it also sets pageService, which pickPhotos relies on.
        super.onViewCreated(view, savedInstanceState);
        //初始化数据
        initData();
        //初始化itemView
        RouterUtil.getDocPickService();
        LinearLayout localAlbumLayout = view.findViewById(R.id.local_album_layout);
        LinearLayout puzzleLayout = view.findViewById(R.id.puzzle_layout);
        localAlbumLayout.setOnClickListener(this);
        puzzleLayout.setOnClickListener(this);
        RecyclerView idPhotoListView = view.findViewById(R.id.idphoto_list);
        // Two columns, so the six cards form three rows.
        idPhotoListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        IdPhotoAdapter photoAdapter = new IdPhotoAdapter(R.layout.idphoto_item, idPhotoList);
        idPhotoListView.setAdapter(photoAdapter);
        // The click body runs only through the checkLaserDevice callback; the captured position
        // indexes idPhotoList both here and in the picker response.
        photoAdapter.setOnItemClickListener((adapter, view1, position) -> DialogUtils.checkLaserDevice(requireActivity(), () -> {
            // The VISA_OWNER entry opens the saved visa photo directly without picking; every
            // other type goes through the picker with a target size. requireNonNull throws
            // NullPointerException if no visa service is routed.
            if (idPhotoList.get(position).getCardType() == CardType.VISA_OWNER) {
                VisaPhotoService ownerService = RouterUtil.getVisaPhotoService();
                Objects.requireNonNull(ownerService).openMyVisaPhoto();
            } else {
                PickPhotoEntity entity = new PickPhotoEntity();
                entity.setPickPhotoType(PickPhotoType.ID_PHOTO);
                entity.setSupportCamera(true);
                entity.setFinish(false);
                // For example, VISA_JP yields 531 x 531, while VISA_US matches no case and gets
                // the 600 x 600 default.
                applyCardSizeToEntity(entity, idPhotoList.get(position).getCardType());
                PhotoPickService service = RouterUtil.getPhotoPickService();
                // Registered before openPhotoPick, so the picker's result reaches this callback.
                service.setPhotoPickResponse((activity, resultEntity) -> {
                    // Only the first returned URI is used: it is copied to a file under the temp
                    // path, and that file's path, together with the clicked card type, opens the
                    // visa preview.
                    File file = FileUtils.copyUriToFile(requireActivity(), FilePathUtil.INSTANCE.getTempPath(), resultEntity.getUriList().get(0));
                    VisaPhotoService ownerService = RouterUtil.getVisaPhotoService();
                    Objects.requireNonNull(ownerService).openVisaPreview(idPhotoList.get(position).getCardType(), file.getPath());
                    // The callbacks are Kotlin functions returning Unit, so Java lambdas return
                    // null.
                    return null;
                });
                service.openPhotoPick(entity);
            }
            return null;
        }));

    }

    /**
     * Registers the jigsaw result handler, then opens the jigsaw editor. It returns Unit as null
     * so that it can serve directly as the checkLaserDevice callback in onClick.
     */
    private Unit openJigsaw2() {
        JigsawService jigsawService = RouterUtil.getJigsawService();
        Objects.requireNonNull(jigsawService)
                .setJigsawResponse((activity, path) -> {
                    // On DeviceType.GINGER, the preview opens only from the confirm callback of
                    // the high-ink-consumption dialog; other device types go straight to the
                    // preview.
                    if (DeviceType.GINGER.equals(ModuleConfig.getDeviceType())) {
                        DialogUtils.showHighInkConsumptionDialog(activity, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                showSinglePhotoPreview(path);
                                return null;
                            }
                        });
                    } else {
                        showSinglePhotoPreview(path);
                    }
                    return null;
                });
        RouterUtil.getJigsawService().openJigsaw();
        return null;
    }

    /**
     * Wraps the single path in a list and passes it to showPhotoPreview with the constant 11;
     * throws NullPointerException if no preview service is routed.
     */
    private static void showSinglePhotoPreview(String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        PrintPreviewService service = RouterUtil.getPrintPreviewService();
        Objects.requireNonNull(service).showPhotoPreview(list, 11);
    }

    /**
     * Sets the target width and height on the picker entity: VISA_ONE_INCH 295 x 413,
     * VISA_TWO_INCH 413 x 579, VISA_JP 531 x 531, VISA_OTHER 413 x 531. Any type without a case,
     * such as VISA_US, falls to 600 x 600.
     */
    private void applyCardSizeToEntity(PickPhotoEntity entity, CardType cardType) {
        switch (cardType) {
            case VISA_ONE_INCH:
                entity.setImageWidth(295);
                entity.setImageHeight(413);
                break;
            case VISA_TWO_INCH:
                entity.setImageWidth(413);
                entity.setImageHeight(579);
                break;
            case VISA_JP:
                entity.setImageWidth(531);
                entity.setImageHeight(531);
                break;
            case VISA_OTHER:
                entity.setImageWidth(413);
                entity.setImageHeight(531);
                break;
            default:
                entity.setImageWidth(600);
                entity.setImageHeight(600);
        }
    }

    private void initData() {
        // Clearing first means a repeated call rebuilds the list rather than appending duplicates.
        // The add order below is the grid order: one inch, two inch, US, Japan, other, my card.
        idPhotoList.clear();
        idPhotoList.add(new IdPhotobean(CardType.VISA_ONE_INCH,
                getString(R.string.id_navi_1inch_title),
                getString(R.string.id_navi_1inch_sub),
                R.mipmap.fun_one_inch));

        idPhotoList.add(new IdPhotobean(CardType.VISA_TWO_INCH,
                getString(R.string.id_navi_2inch_title),
                getString(R.string.id_navi_2inch_sub),
                R.mipmap.fun_two_inch));

        idPhotoList.add(new IdPhotobean(CardType.VISA_US,
                getString(R.string.id_navi_us_title),
                getString(R.string.id_navi_us_sub),
                R.mipmap.fun_us_visa));

        idPhotoList.add(new IdPhotobean(CardType.VISA_JP,
                getString(R.string.id_navi_jp_title),
                getString(R.string.id_navi_jp_sub),
                R.mipmap.fun_jp_visa));

        idPhotoList.add(new IdPhotobean(CardType.VISA_OTHER,
                getString(R.string.id_navi_rest_title),
                getString(R.string.id_navi_rest_sub),
                R.mipmap.fun_other_visa));

        idPhotoList.add(new IdPhotobean(CardType.VISA_OWNER,
                getString(R.string.id_navi_main_title),
                getString(R.string.function_core_scan_main_sub_title),
                R.mipmap.fun_my_card));

        pageService = RouterUtil.getPageService();
    }

    @Override
    public void onClick(View v) {
        // Album tile: after the laser-device check, the app type chooses which print-type dialog
        // appears. For an app type matching neither branch, nothing is shown.
        if (v.getId() == R.id.local_album_layout) {
            DialogUtils.checkLaserDevice(requireActivity(), () -> {
                if (ModuleConfig.getAppType() == AppType.XiaoMi) {
                    //展示打印类型弹窗
                    printTypeDialog = DialogUtils.showPhotoPrintTypeDialog(requireActivity(),
                            () -> {
                                printTypeDialog.dismissAllowingStateLoss();
                                return null;
                            },
                            () -> {
                                pickPhotos(0);
                                printTypeDialog.dismissAllowingStateLoss();
                                return null;
                            },
                            () -> {
                                pickPhotos(1);
                                printTypeDialog.dismissAllowingStateLoss();
                                return null;
                            },
                            () -> {
                                RouterUtil.getOrionService().openOrionHome();
                                printTypeDialog.dismissAllowingStateLoss();
                                return null;
                            });
                } else if (ModuleConfig.getAppType() == AppType.JiYin) {
                    //展示不含修复选项的打印类型弹窗
                    printTypeDialog = DialogUtils.showPhotoPrintTypeDialogNoRestoration(requireActivity(),
                            () -> {
                                printTypeDialog.dismissAllowingStateLoss();
                                return null;
                            },
                            () -> {
                                pickPhotos(0);
                                printTypeDialog.dismissAllowingStateLoss();
                                return null;
                            },
                            () -> {
                                pickPhotos(1);
                                printTypeDialog.dismissAllowingStateLoss();
                                return null;
                            });
                }
                return null;
            });
        } else if (v.getId() == R.id.puzzle_layout) {
            // Jigsaw tile: openJigsaw2 runs only after the laser-device check passes.
            DialogUtils.checkLaserDevice(requireActivity(), () -> openJigsaw2());
        }
    }

    /**
     * 相册选图
     */
    private void pickPhotos(int displayType) {
        // Allows up to 9 images. Display type 1 forces width and height to 0, while type 0 keeps
        // the entity's defaults. displayType is also forwarded to openPhotoPreview.
        PickPhotoEntity entity = new PickPhotoEntity();
        entity.setMaxNumber(9);
        if (displayType == 1) {
            entity.setImageWidth(0);
            entity.setImageHeight(0);
        }
        PhotoPickService service = RouterUtil.getPhotoPickService();
        service.setPhotoPickResponse((activity, resultEntity) -> {
            // When the picker returns, the preview response is registered before openPhotoPreview
            // is called below, so the preview page's choice lands here.
            pageService.setPhotoPreviewResponse((paths, mode) -> {
                // A mode of 0 sends every path to the photo print preview; any other mode sends
                // only the first path, wrapped in a DocModuleResultEntity, to the document
                // preview.
                if (mode == 0) {
                    PrintPreviewService previewService = RouterUtil.getPrintPreviewService();
                    Objects.requireNonNull(previewService).showPhotoPreview(paths, 0);
                } else {
                    PrintPreviewService previewService = RouterUtil.getPrintPreviewService();
                    Objects.requireNonNull(previewService).showDocPreview(new DocModuleResultEntity(paths.get(0)));
                }
                return null;
            });
            ArrayList<String> paths = new ArrayList<>();
            // Each picked URI is converted to a file via uri2File, and its absolute path is
            // collected in pick order.
            for (Uri uri : resultEntity.getUriList()) {
                File file = FileOperateUtil.INSTANCE.uri2File(uri, null);
                paths.add(file.getAbsolutePath());
            }
            pageService.openPhotoPreview(paths, displayType);
            return null;
        });
        service.openPhotoPick(entity);
    }
}
