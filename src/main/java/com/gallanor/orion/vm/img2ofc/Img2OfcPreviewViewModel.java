/*
 * Runs the save flow of an image-to-office preview screen, holding the VIP flag and the
 * pay-per-use account in LiveData and using them to decide, on save, whether to show a
 * used-up-quota dialog, a pay dialog or the file-name dialog. After a name is entered, the file at
 * sourceUrl is downloaded as docx or xlsx, a conversion record is sent to the server, and the
 * scan-finished page is opened on the local copy. init must run first, because dialogs, string
 * lookups and navigation all use the stored activity, and sessionId and sourceUrl feed the
 * download and the record. Starting a purchase stores orderId, which checkOrderStatus later
 * queries to confirm payment, reload the account and reopen the save dialog. loadingLiveData is
 * set true before each request and set false in its callbacks.
 */
package com.gallanor.orion.vm.img2ofc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.FunctionCoreService;
import com.gallanor.common_config.service.component.PrintPreviewService;
import com.gallanor.common_config.service.component.ScanResService;
import com.gallanor.common_config.service.xiaomi.IUserCenterService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.communication.utils.http.Img2OfcInterfaceUtils;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.comres.entity.orion.Img2OfcEntity;
import com.gallanor.comres.entity.orion.PpvAccountEntity;
import com.gallanor.comres.entity.orion.PpvProductEntity;
import com.gallanor.comres.entity.orion.PpvProductOrderDetailEntity;
import com.gallanor.comres.entity.orion.UrlParseEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.service.VipCheckCallback;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.R;
import com.gallanor.orion.utils.PaperDialogUtils;
import com.gallanor.orion.utils.img2ofc.Img2OfcPreviewUtils;
import com.gallanor.pay.PayManager;
import com.gallanor.pay.entity.OrderBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Img2OfcPreviewViewModel extends BaseViewModel {
    private static final String TAG = "Img2OfcPreviewViewModel";

    /**
     * 加载框
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * 套餐信息
     */
    public MutableLiveData<PpvAccountEntity> accountLiveData = new MutableLiveData<>();
    /**
     * 小米 VIP 状态
     */
    public MutableLiveData<Boolean> vipLiveData = new MutableLiveData<>();
    /**
     * 打开会员中心的请求码
     */
    public int requestCode = 1002;
    /**
     * 文件类型 0-word 1-excel
     */
    private int fileType;
    /**
     * 会话 ID
     */
    private String sessionId;
    /**
     * OFC 下载地址
     */
    private String sourceUrl;
    /**
     * 文件名称，不包括后缀
     */
    private String fileName;
    /**
     * 本地文件路径
     */
    private String localFilePath;
    /**
     * 用于展示弹窗
     */
    private FragmentActivity activity;
    /**
     * 购买生成的订单 ID
     */
    private String orderId;
    /**
     * Holds the pay dialog from loadProductInfo so that its own button callbacks can dismiss it;
     * each new product load overwrites it.
     */
    private DialogFragment dialog;

    /**
     * 打开扫描完成页面
     */
    private void openScanFinished() {
        // 处理扫描完成后的点击事件
        ScanResService resService = RouterUtil.getScanResService();
        // Without the result service nothing opens; only a debug toast is shown, even though the
        // record was already saved.
        if (resService == null) {
            GallanorToast.debugToast("ScanResService is null");
            return;
        }

        // The scan-finished page calls this with its result entity to open a document preview; the
        // Java lambda returns null because Function1 must return Unit.
        resService.setPrintResponse(new Function1<DocModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(DocModuleResultEntity docModuleResultEntity) {
                PrintPreviewService printPreviewService = RouterUtil.getPrintPreviewService();
                if (printPreviewService == null) {
                    GallanorToast.debugToast("PrintPreviewService is null");
                } else {
                    printPreviewService.showDocPreview(docModuleResultEntity);
                }
                return null;
            }
        });

        // 返回主页
        resService.setBackHomeResponse(new Function1<Context, Unit>() {
            // The back-home handler returns to the function core screen, or shows a debug toast
            // when that service is missing.
            @Override
            public Unit invoke(Context context) {
                FunctionCoreService service = RouterUtil.getFunctionCoreService();
                if (service == null) {
                    GallanorToast.debugToast("FunctionCoreService is null");
                } else {
                    service.back2FunctionCore();
                }
                return null;
            }
        });

        // localFilePath is passed as both constructor arguments; it is set by the download in
        // showSaveDialog, and this method is only reached after that download and the record save
        // succeed.
        ScanFinishArgumentsEntity entity = new ScanFinishArgumentsEntity(localFilePath, localFilePath);
        // fileType 0 uses the Word save text; any other value, not only 1, uses the Excel text.
        entity.setSaveTips(fileType == 0 ?
                activity.getString(R.string.scan_img2word_save_txt) :
                activity.getString(R.string.scan_img2excel_save_txt));
        resService.openScanFinished(activity, entity);
    }

    /**
     * 获取商品信息并展示购买弹窗
     */
    private void loadProductInfo() {
        // Loading is cleared in both callbacks, before the pay dialog appears or the failure toast
        // shows.
        loadingLiveData.postValue(true);
        Img2OfcInterfaceUtils.getPpvProduct(ConstantCommon.PRODUCT_CODE_IMG2OFC_ONCE_PAY, new HtCallback<PpvProductEntity>() {
            @Override
            protected void onResult(PpvProductEntity productEntity) {
                loadingLiveData.postValue(false);
                // The dialog text comes from the product; the first callback opens the member
                // center to upgrade to VIP, the second dismisses and creates a one-time order for
                // the same product code.
                dialog = PaperDialogUtils.showPayDialog(activity, productEntity.getAndroidBuyBtnText(), () -> {
                    openMemberCenter();
                    dialog.dismiss();
                    return null;
                }, () -> {
                    dialog.dismiss();
                    Img2OfcInterfaceUtils.createPpvOrderDefault(ConstantCommon.PRODUCT_CODE_IMG2OFC_ONCE_PAY, new Callback<HtResponseEntity>() {
                        @Override
                        public void onSuccess(HtResponseEntity htResponseEntity) {
                            // A null response, a null result or any code other than 0 counts as
                            // failure and only shows a toast.
                            if (htResponseEntity == null ||
                                    htResponseEntity.getResult() == null ||
                                    htResponseEntity.getCode() != 0) {
                                GallanorToast.toast(activity.getString(R.string.toast_handle_failed_));
                                return;
                            }
                            // The result is turned back into JSON so that one string serves both
                            // OrderBean parsing and PayManager.realPay.
                            String result = JsonUtil.toJson(htResponseEntity.getResult());
                            OrderBean orderBean = JsonUtil.parseJson(result, OrderBean.class);
                            // orderId is stored before payment starts so that checkOrderStatus can
                            // query this order afterwards.
                            orderId = orderBean.getOutOrderId();
                            PayManager.realPay(activity, result);
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            LogUtils.e(TAG, "ppvProductOrder->onFailure:" + errMsg);
                            // Order creation failure is only logged and clears loading, with no
                            // toast to the user.
                            loadingLiveData.postValue(false);
                        }
                    });
                    return null;
                });
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.e(TAG, "ppvProduct->onFailure:" + code + msg);
                loadingLiveData.postValue(false);
                GallanorToast.toast(activity.getString(R.string.toast_handle_failed_));
            }
        });
    }


    /**
     * 判断剩余待转换数量是否大于零
     * 如果为否则表示需要购买或升级VIP
     * 如果大于零则表示可以保存
     *
     * @return true-需要购买或升级VIP 否则继续执行保存
     */
    public boolean needsPurchase() {
        // 判断次数不大于零时需要购买，显示购买弹窗
        if (accountLiveData.getValue() != null) {
            PpvAccountEntity ppvAccountEntity = accountLiveData.getValue();
            // Remaining count is total minus used; for example total 3 and used 3 gives 0, so a
            // purchase is needed, while total 5 and used 2 gives 3, so saving goes ahead.
            boolean isNeedsPurchase = (ppvAccountEntity.getTotalCount() - ppvAccountEntity.getUsedCount()) <= 0;
            if (isNeedsPurchase) {
                // A VIP with no count left gets an info dialog showing freeCount instead of a pay
                // offer; a null VIP value is treated as non-VIP and leads to loadProductInfo.
                if (vipLiveData.getValue() != null &&
                        vipLiveData.getValue()) {
                    // 如果是 VIP 且剩余次数为 0，则显示免费额度已用完
                    CircleDialog.Builder builder = new CircleDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.xh_app_dialog_title_rh_low_version_enter));
                    builder.setText(activity.getString(R.string.vip_free_limit_txt, ppvAccountEntity.getFreeCount()));
                    builder.setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null);
                    builder.show();
                } else {
                    loadProductInfo();
                }
            }
            // True in both branches, so onSaveClicked stops and the dialog or product request
            // takes over.
            return isNeedsPurchase;
        }
        // If no account has loaded yet, there is no quota check and the save proceeds.
        return false;
    }

    /**
     * 检查通过购买生成的订单的状态
     */
    public void checkOrderStatus() {
        loadingLiveData.postValue(true);
        // Uses the orderId stored by the last order creation; before any order it is null.
        Img2OfcInterfaceUtils.getPpvOrderDetail(orderId, new HtCallback<PpvProductOrderDetailEntity>() {
            @Override
            protected void onResult(PpvProductOrderDetailEntity ppvProductOrderDetail) {
                LogUtils.w(TAG, "ppvProductOrderDetail->onResult:" + ppvProductOrderDetail);
                loadingLiveData.postValue(false);
                // A trade status of 1 counts as paid; any other value shows the buy-failed toast.
                if (ppvProductOrderDetail.getTradeStatus() == 1) {
                    // 交易成功
                    loadAccount();
                    showSaveDialog();
                } else {
                    GallanorToast.toast(activity.getString(R.string.buy_fail));
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.e(TAG, "ppvProductOrderDetail->onFailure:" + code + msg);
                loadingLiveData.postValue(false);
                GallanorToast.toast(activity.getString(R.string.buy_fail));
            }
        });
    }

    /**
     * 同步判断是否是小米 VIP
     *
     * @return 是否是小米 VIP
     */
    public boolean checkMiVipSync() {
        // Defaults to false when the user-center service is missing.
        boolean isMiVip = false;
        IUserCenterService service = RouterUtil.getMiUserCenterService();
        if (service != null) {
            isMiVip = service.checkMiPrintVipSync();
        }
        // postValue updates the LiveData later, so callers that need the answer at once must use
        // the returned value, not vipLiveData.getValue().
        vipLiveData.postValue(isMiVip);
        return isMiVip;
    }

    /**
     * 异步检查小米 VIP 状态
     */
    public void refreshVipStatus() {
        IUserCenterService service = RouterUtil.getMiUserCenterService();
        // With no service the user is marked non-VIP without showing loading.
        if (service == null) {
            vipLiveData.postValue(false);
        } else {
            loadingLiveData.postValue(true);
            service.checkVipAsync(new VipCheckCallback() {
                @Override
                public void onResult(boolean isVip, boolean isVipNew) {
                    LogUtils.w(TAG, "checkVipAsync->onResult:" + isVip + isVipNew);
                    vipLiveData.postValue(isVip);
                    // For a VIP, loading stays on until loadAccount's request clears it; for a
                    // non-VIP it is cleared here and the account is not loaded.
                    if (isVip) {
                        loadAccount();
                    } else {
                        loadingLiveData.postValue(false);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtils.e(TAG, "checkVipAsync->onFailure:" + code + message);
                    // On failure vipLiveData keeps its previous value.
                    loadingLiveData.postValue(false);
                }
            });
        }
    }

    /**
     * 初始化数据
     *
     * @param activity 上下文
     * @param fileType 文件类型 0-word 1-excel
     * @param sessionId 会话 ID
     * @param sourceUrl OFC 下载地址
     */
    public void init(FragmentActivity activity, int fileType, String sessionId, String sourceUrl) {
        // Each later dialog, toast string and navigation call uses this activity, so this must be
        // called before the other methods.
        this.activity = activity;
        this.fileType = fileType;
        this.sessionId = sessionId;
        this.sourceUrl = sourceUrl;
    }

    /**
     * 打开小米会员服务
     */
    public void openMemberCenter() {
        IUserCenterService service = RouterUtil.getMiUserCenterService();
        if (service != null) {
            // requestCode is passed so that the member center result comes back to the activity's
            // result handling.
            service.startUserMemberCenterForResult(activity, 2, requestCode);
        } else {
            LogUtils.e(TAG, "openUserMemberCenter:IUserCenterService is null");
            GallanorToast.debugToast("IUserCenterService is null");
        }
    }

    /**
     * 获取套餐信息
     */
    public void loadAccount() {
        // If VIP status was never set, it is resolved synchronously first so that needsPurchase
        // can tell a used-up VIP from a user who must pay.
        if (vipLiveData.getValue() == null) {
            checkMiVipSync();
        }
        Img2OfcInterfaceUtils.getPpvAccount(ConstantCommon.PRODUCT_CODE_IMG2OFC_ONCE_PAY, new HtCallback<PpvAccountEntity>() {
            @Override
            protected void onResult(PpvAccountEntity ppvAccount) {
                LogUtils.w(TAG, "ppvAccount->onResult:" + ppvAccount);
                // On failure the previous account value stays in place and only loading is
                // cleared.
                accountLiveData.postValue(ppvAccount);
                loadingLiveData.postValue(false);
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.e(TAG, "ppvAccount->onFailure:" + code + msg);
                loadingLiveData.postValue(false);
            }
        });
    }


    /**
     * 保存按钮点击事件
     */
    public void onSaveClicked() {
        // 需要购买或升级 VIP 时不继续保存
        if (needsPurchase()) {
            // needsPurchase has already shown a dialog or started the product request at this
            // point.
            return;
        }

        showSaveDialog();
    }

    /**
     * 保存OFC命名弹窗
     */
    public void showSaveDialog() {
        // 默认文件名：转Word_+时间
        fileName = "转Word_" + FilePathUtil.INSTANCE.getTimeName();
        // Any fileType other than 1 keeps the Word prefix.
        if (fileType == 1) {
            // 默认文件名：转Excel_+时间
            fileName = "转Excel_" + FilePathUtil.INSTANCE.getTimeName();
        }
        //保存AI转换文件名称
        DialogUtils.showFileNameDialog(activity, activity.getString(R.string.doc_name_sub), fileName, true, new OnInputClickListener() {
            @Override
            public void onClick(String name, View v) {
                // 1. 获取输入的文件名
                if (!TextUtils.isEmpty(name.trim())) {
                    // Blank or whitespace-only input keeps the timestamped default; other input is
                    // used trimmed.
                    fileName = name.trim();
                }
                // Loading stays on through both the download and the record save, and is cleared
                // on each success or failure path.
                loadingLiveData.postValue(true);
                // 下载 OFC 至本地
                String suffix = fileType == 1 ? "xlsx" : "docx";
                // The suffix follows fileType, xlsx for 1 and docx otherwise, matching the default
                // name prefix.
                Img2OfcPreviewUtils.downloadFile(sourceUrl, fileName, suffix, new Callback<UrlParseEntity>() {
                    @Override
                    public void onSuccess(UrlParseEntity urlParseEntity) {
                        // 2. 保存转换记录到服务器
                        localFilePath = urlParseEntity.getLocalPath();
                        // localFilePath has just been set so that the file size sent here and the
                        // later openScanFinished both use the downloaded copy.
                        Img2OfcInterfaceUtils.saveConvertRecord(
                                fileType,
                                sessionId,
                                sourceUrl,
                                FileUtils.getFileSize(localFilePath),
                                fileName, new HtCallback<Img2OfcEntity>() {
                                    @Override
                                    protected void onResult(Img2OfcEntity img2OfcEntity) {
                                        loadingLiveData.postValue(false);
                                        // 保存成功后，进入扫描完成页
                                        openScanFinished();
                                    }

                                    @Override
                                    protected void onFailure(int code, String message) {
                                        LogUtils.e(TAG, "saveImg2Ofc->onFailure:" + code + message);
                                        // 提示保存失败
                                        GallanorToast.toast(activity.getString(R.string.xh_app_toast_save_fail));
                                        loadingLiveData.postValue(false);
                                    }
                                });
                    }

                    @Override
                    public void onFailed(String failType) {
                        LogUtils.e(TAG, "download->onFailure:" + failType);
                        // 提示保存失败
                        GallanorToast.toast(activity.getString(R.string.xh_app_toast_save_fail));
                        loadingLiveData.postValue(false);
                    }
                });
            }

        });
    }
}
