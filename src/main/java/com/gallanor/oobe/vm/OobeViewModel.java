/*
 * Drives the device setup flow from printer state reports. queryOobeState reads the state once and
 * routes to a dialog, a page change, a completion check or the paper activity. pollOobeProgress
 * rereads the state every three seconds while the carrier reports 1 or 2. resumeOobeFlow checks
 * completion, resets the device and then queries again. All paths run through asynchronous
 * callbacks and use the activity, loading dialog, retryCount and coverClosed held by the parent
 * class.
 */
package com.gallanor.oobe.vm;

import android.content.Intent;
import android.util.Pair;

import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.iot.result.OobeStateEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.oobe.R;
import com.gallanor.oobe.activity.OobePaperActivity;
import com.gallanor.oobe.itf.OobeCallback;
import com.gallanor.oobe.utils.OobeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adds the routing that reacts to each state field; activity, dialog helpers, delays and counters
 * come from StateViewModel.
 */
public class OobeViewModel extends StateViewModel{
    /**
     * 查询OOBE状态<br>
     *
     * @param vm 状态视图模型
     */
    static void queryOobeStateFor(OobeViewModel vm) {
        // Lets code holding only an instance reference, such as the reset callback in
        // resumeOobeFlow, reach the private query.
        vm.queryOobeState();
    }

    /**
     * 查询OOBE状态<br>
     */
    private void queryOobeState() {
        // Checks run in a fixed order: open cover first, then print head errors, then missing ink.
        // Completion is checked only when none of these apply.
        OobeUtils.queryOobeState(new OobeCallback<OobeStateEntity>() {
            @Override
            public void onSuccess(OobeStateEntity state) {
                // A cover0 of 1 ends this round with the scanner-open dialog; every other value is
                // treated as closed.
                if (state.getCover0() == 1) { // 墨仓盖打开
                    LogUtils.w(tag, "墨仓门开启");

                    dismissLoadingDialog();

                    OobeUtils.createScannerOpenDialog(activity);
                } else { // 墨仓门关闭
                    // 校验打印头是否处于正常状态
                    if (OobeUtils.hasPrinterHeadError(state)) {
                        LogUtils.w(tag, "有打印头错误");

                        dismissLoadingDialog();

                        Pair<String, String> errorTipPair = OobeUtils.getPrinterHeadErrorText(activity, state);

                        // The dialog gets two actions. One goes back to page 1; the other reruns
                        // resumeOobeFlow, which resets the device and queries the state again.
                        OobeUtils.showPenMissingDialog(activity, errorTipPair.first, errorTipPair.second, this::showFragmentOne, this::resumeFlow);
                    } else if (OobeUtils.hasInkMissing(state)) { // 校验是否有墨水瓶错误
                        LogUtils.w(tag, "有墨水瓶错误");
                        dismissLoadingDialog();
                        String missingInk = OobeUtils.getInkNames(activity, state);

                        // Its single action resumes the flow the same way as the print head
                        // dialog's second action.
                        OobeUtils.showInkMissingDialog(activity, missingInk, this::resumeFlowAfterInk);
                    } else {
                        LogUtils.w(tag, "没有错误,再次检查oobe结束状态");
                        // checkOobeComplete shows the loading dialog again. If setup is already
                        // complete, it opens OobePaperActivity itself and never calls this
                        // callback; otherwise the callback receives 0, or -1 for a failed request.
                        checkOobeComplete(new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer integer) {
                                dismissLoadingDialog();
                                // checkOobeComplete passes only -1 as a non-zero code, so this
                                // branch covers a failed request and ends with the failure dialog.
                                if (0 != integer) {
                                    LogUtils.w(tag, "oobeComplete接口调用失败");
                                    OobeUtils.createHandleFailedDialog(activity);
                                    return null;
                                }
                                LogUtils.w("StateViewModel", "oobeComplete接口调用成功,oobe未完成");
                                // These checks read the state captured by the outer query, not a
                                // new one. Order decides the outcome: a carrier value other than 0
                                // goes to page 0, a print head error goes to page 1, and anything
                                // else opens the paper activity.
                                if (OobeUtils.hasInkMissing(state)) {
                                    LogUtils.w(tag, "有墨水瓶错误1");
                                    String missingInk = OobeUtils.getInkNames(activity, state);
                                    OobeUtils.showInkMissingDialog(activity, missingInk, () -> resumeFlow());
                                } else if (state.getCarrier() != 0) {
                                    //运输锁问题
                                    LogUtils.w(tag, "有运输锁错误1");
                                    changeFragment(0); // 返回第一页继续OOBE流程
                                } else if (OobeUtils.hasPrinterHeadError(state)) {//第二次判断缺耗材
                                    LogUtils.w(tag, "有打印头错误1");
                                    changeFragment(1);
                                } else {//第三次判断结束流程
                                    LogUtils.w(tag, "checkCoverClosed - 异常，在此处应为oobe结束状态");
                                    activity.startActivity(new Intent(activity, OobePaperActivity.class));
                                }
                                return null;
                            }

                            // Returns null so the helper fits a callback that must return a value.
                            private Object resumeFlow() {
                                resumeOobeFlow();
                                return null;
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                dismissLoadingDialog();
                OobeUtils.createHandleFailedDialog(activity);
            }

            // Method references to these helpers serve as value-returning callbacks, so each
            // returns null after its work.
            private Object showFragmentOne() {
                changeFragment(1);
                return null;
            }

            private Object resumeFlow() {
                resumeOobeFlow();
                return null;
            }

            private Object resumeFlowAfterInk() {
                resumeOobeFlow();
                return null;
            }
        });
    }

    /**
     * 轮询OOBE进度<br>
     */
    public void pollOobeProgress() {
        OobeUtils.queryOobeState(new OobeCallback<OobeStateEntity>() {
            @Override
            public void onSuccess(OobeStateEntity entity) {
                // Refreshed on every successful poll, so the carrier-blocked dialog's action later
                // sees the latest cover reading.
                coverClosed = entity.getCover0() == 0;
                // Counted before the checks. Starting from 0, the first poll makes 1 and the third
                // makes 3, so with maxRetryCount 3 there are two delayed retries, three seconds
                // apart, before giving up. Both carrier branches share the counter, so a switch
                // between 1 and 2 keeps counting.
                retryCount++;
                if (entity.getCarrier() == 1) { // 运输锁错误
                    if (retryCount < maxRetryCount) {
                        retryAfterDelay(this::pollAgain);
                    } else {
                        retryCount = 0;
                        dismissLoadingDialog();
                        // Carrier 1 gives up with only a toast, and no further polling is
                        // scheduled.
                        GallanorToast.toast(activity.getString(R.string.oobe_unlock_sub));
                    }
                } else if (entity.getCarrier() == 2) {
                    if (retryCount < maxRetryCount) {
                        retryAfterDelay(this::pollAgainFromCarrier);
                    } else {
                        retryCount = 0;
                        dismissLoadingDialog();
                        // After the limit, the user decides. With the cover closed, the device is
                        // reset and polling restarts from a zeroed counter three seconds later;
                        // otherwise the scanner-open dialog is shown.
                        OobeUtils.createCarrierBlockedDialog(activity, new Function0() {
                            @Override
                            public Object invoke() {
                                if (coverClosed) {
                                    showLoadingDialog();
                                    resumeDevice(new Function0() {
                                        @Override
                                        public Object invoke() {
                                            pollOobeProgress();
                                            return null;
                                        }
                                    });
                                } else {
                                    OobeUtils.createScannerOpenDialog(activity);
                                }
                                return null;
                            }
                        });
                    }
                } else { // 需要继续OOBE流程
                    // Any carrier value other than 1 or 2 counts as clear: the counter resets and
                    // the flow moves to page 1.
                    retryCount = 0;
                    dismissLoadingDialog();
                    changeFragment(1);
                }
            }

            private Object pollAgain() {
                pollOobeProgress();
                return null;
            }

            private Object pollAgainFromCarrier() {
                pollOobeProgress();
                return null;
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed query stops polling with no retry and no error dialog; only the counter
                // and the loading dialog are reset.
                retryCount = 0;
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 继续OOBE流程<br>
     */
    public void resumeOobeFlow() {
        // The result code is not examined. Whether the check yields 0 or -1, the device is reset
        // and the state is queried again three seconds after the reset replies. If setup is
        // already complete, checkOobeComplete opens the paper activity instead and this chain does
        // not run.
        checkOobeComplete(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                resumeDevice(new Function0() {
                    @Override
                    public Object invoke() {
                        OobeViewModel.queryOobeStateFor(OobeViewModel.this);
                        return null;
                    }
                });
                return null;
            }
        });
    }
}
