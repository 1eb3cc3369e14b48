/*
 * Shows step-by-step guide overlays that dim the whole screen, highlight a target view and add an
 * arrow caption plus a blue bottom button. Each show method builds a GuideView through its
 * builder, stores it in the one static guideView field and shows it. Pressing the bottom button
 * hides that guide, clears the field and then calls the caller's OnNextListener, so the caller
 * chains the next step from there. showHome1 and showFileGuide post the build to the main-looper
 * Handler, the latter after 100 ms, while showHome2 and showDeviceGuide build at once on the
 * calling thread. Because the field is shared, only the most recently built guide is held.
 */
package com.gallanor.mires.widget.Guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.gallanor.foundation.design.BarUtil;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.mires.R;

import static com.gallanor.foundation.CommonUtilKt.getColors;
import static com.gallanor.foundation.CommonUtilKt.getStrings;

public class MiPrintGuide {
    /**
     * Values compared with the spaceType argument of showFileGuide to choose the bottom button
     * text.
     */
    private static final int ZONE_TYPE_HOME = 0;
    private static final int ZONE_TYPE_ENTERPRISE = 1;
    /**
     * Bound to the main looper, so the posted builds in showHome1 and showFileGuide run on the UI
     * thread as later messages rather than inside the call.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the guide currently on screen; each show method overwrites it and each bottom-button
     * handler sets it back to null.
     */
    @SuppressLint("StaticFieldLeak")
    private static GuideView guideView;

    /**
     * Package-private access to the shared guide, so other classes in this package can read or
     * replace it.
     */
    static GuideView getGuideView() {
        return guideView;
    }

    static void setGuideView(GuideView guideView) {
        MiPrintGuide.guideView = guideView;
    }

    /**
     * Arrow points up and the caption sits to the right of the target; the bottom button always
     * reads "next".
     */
    public static void showHome1(final Activity context, final View targetView, final OnNextListener listener) {
        GuideArrowView guideArrowView = new GuideArrowView(context, GuideArrowView.ArrowDirection.TOP);
        guideArrowView.setFunctionText(getStrings(R.string.switch_space_function_guide));
        guideArrowView.setTipsText(getStrings(R.string.switch_space_guide_tips));

        final Button btnNext = new GuideBlueBtn(context);
        btnNext.setText(getStrings(R.string.button_next));

        // The arrow view and the button are created before posting, but the builder, show and
        // click wiring only run when the handler message is processed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Offset moves the caption 6 dp right and 26 dp down; the button is 147 x 46 dp
                // with a bottom margin of 27 dp plus the status bar height.
                guideView = GuideView.Builder
                        .newInstance(context)
                        .setTargetView(targetView)
                        .setCustomGuideView(guideArrowView)
                        .setDirection(GuideView.Direction.RIGHT)
                        .setOffset((int) DisplayUtils.dp2px(context,6),
                                (int) DisplayUtils.dp2px(context,26))
                        .setShape(GuideView.Shape.RECTANGULAR)
                        .setRadius((int) DisplayUtils.dp2px(context,6))
                        .isFullscreen(true)
                        .setBgColor(getColors(R.color.guide_bg_color))
                        .setBottomButtonView(btnNext,
                                (int) DisplayUtils.dp2px(context,147),
                                (int) DisplayUtils.dp2px(context,46))
                        .setBottomButtonMarinBottom((int)DisplayUtils.dp2px(context,27) + BarUtil.getStatusBarHeight(context))
                        .setOnclickListener(new GuideView.OnClickCallback() {
                            @Override
                            public void onClickedGuideView() {
                            }

                            @Override
                            public void onBottomButtonClick() {
                                // The field is shared, so another show call may already have
                                // replaced or cleared it; the check avoids a null dereference.
                                if (guideView != null) {
                                    guideView.hide();
                                }
                                // Cleared before onNext so that a next guide started from the
                                // listener can store itself without this finished one still being
                                // referenced.
                                guideView = null;
                                if (listener != null) {
                                    listener.onNext();
                                }
                            }
                        })
                        .build();
                // Shows only a non-null build result.
                if (guideView != null) {
                    guideView.show();
                }
            }
        });
    }

    /**
     * Unlike showHome1, the guide is built and shown at once on the calling thread, with no
     * handler post.
     */
    public static void showHome2(Activity context, View targetView, final OnNextListener listener) {
        GuideArrowView guideArrowView = new GuideArrowView(context, GuideArrowView.ArrowDirection.BOTTOM);
        guideArrowView.setFunctionText(getStrings(R.string.learn_function_guide));
        guideArrowView.setTipsText(getStrings(R.string.learn_function_guide_tips));

        final Button btnNext = new GuideBlueBtn(context);
        btnNext.setText(getStrings(R.string.button_next));

        // Arrow points down and the caption sits above the target (Direction.TOP). The 5 dp
        // padding enlarges the highlight, the offset lifts the caption by 5 dp, and the button's
        // bottom margin is 222 dp plus the status bar height.
        guideView = GuideView.Builder
                .newInstance(context)
                .setTargetView(targetView)
                .setCustomGuideView(guideArrowView)//自定义引导图
                .setPadding((int) DisplayUtils.dp2px(context,5))//内边距
                .setDirection(GuideView.Direction.TOP)
                .setOffset(0,
                        -(int) DisplayUtils.dp2px(context,5))
                .setShape(GuideView.Shape.RECTANGULAR)//引导图形状
                .setRadius((int) DisplayUtils.dp2px(context,6))//矩形圆角大小
                //全局
                .isFullscreen(true)
                .setBgColor(getColors(R.color.guide_bg_color))
                .setBottomButtonView(btnNext,
                        (int) DisplayUtils.dp2px(context,147),
                        (int) DisplayUtils.dp2px(context,46))
                .setBottomButtonMarinBottom((int)DisplayUtils.dp2px(context,222) + BarUtil.getStatusBarHeight(context))
                .isWHSame(true)//高区分
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                    }

                    @Override
                    public void onBottomButtonClick() {
                        if (guideView != null) {
                            guideView.hide();
                        }
                        // Same reset as in showHome1: the guide is dropped before the listener may
                        // start the next one.
                        guideView = null;
                        if (listener != null) {
                            listener.onNext();
                        }
                    }
                })
                .build();
        if (guideView != null) {
            guideView.show();
        }
    }

    /**
     * Same caption placement and button size as showHome1, but with 5 dp padding and radius, an OK
     * label, and a synchronous build on the calling thread.
     */
    public static void showDeviceGuide(Activity context, View targetView, final OnNextListener listener) {
        GuideArrowView guideArrowView = new GuideArrowView(context, GuideArrowView.ArrowDirection.TOP);
        guideArrowView.setFunctionText(getStrings(R.string.device_space_function_guide));
        guideArrowView.setTipsText(getStrings(R.string.device_space_guide_tips));

        final Button btnNext = new GuideBlueBtn(context);
        btnNext.setText(getStrings(R.string.xh_app_dialog_button_ok));

        guideView = GuideView.Builder
                .newInstance(context)
                .setTargetView(targetView)
                .setPadding((int) DisplayUtils.dp2px(context,5))//内边距
                .setCustomGuideView(guideArrowView)//自定义引导图
                .setDirection(GuideView.Direction.RIGHT)
                .setOffset((int) DisplayUtils.dp2px(context,6),
                        (int) DisplayUtils.dp2px(context,26))
                .setShape(GuideView.Shape.RECTANGULAR)//引导图形状
                .setRadius((int) DisplayUtils.dp2px(context,5))//矩形圆角大小
                //全局
                .isFullscreen(true)
                .setBgColor(getColors(R.color.guide_bg_color))
                .setBottomButtonView(btnNext,
                        (int) DisplayUtils.dp2px(context,147),
                        (int) DisplayUtils.dp2px(context,46))
                .setBottomButtonMarinBottom((int)DisplayUtils.dp2px(context,27) + BarUtil.getStatusBarHeight(context))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                    }

                    @Override
                    public void onBottomButtonClick() {
                        if (guideView != null) {
                            guideView.hide();
                        }
                        // Clearing the field and then calling onNext ends the chain here unless
                        // the listener starts a new guide.
                        guideView = null;
                        if (listener != null) {
                            listener.onNext();
                        }
                    }
                })
                .build();
        if (guideView != null) {
            guideView.show();
        }
    }

    /**
     * 展示文件空间引导。
     *
     * @param context             活动
     * @param targetView          文件空间所在目标view
     * @param spaceType           空间类型：参照MiPrintGuide 成员变量
     * @param showHomeOKAsLastTag 个人空间作为最后一个引导时隐藏后续引导显示OK按钮。
     * @param listener            下一步/ok 由spaceType或者showHomeOKAsLast决定
     */
    public static void showFileGuide(final Activity context, final View targetView, final int spaceType, final boolean showHomeOKAsLastTag, final OnNextListener listener) {
        // Declared final because the delayed Runnable below captures it.
        final GuideArrowView guideArrowView = new GuideArrowView(context, GuideArrowView.ArrowDirection.TOP);
        guideArrowView.setFunctionText(getStrings(R.string.file_space_function_guide));
        guideArrowView.setTipsText(getStrings(R.string.file_space_guide_tips));

        // Label rule, e.g. spaceType 0 with the tag false gives "next"; spaceType 0 with the tag
        // true, or spaceType 1, gives OK.
        final Button btnNext = new GuideBlueBtn(context);
        //      1 企业用户 或者个人空间为最后一个引导
        if (spaceType == ZONE_TYPE_HOME && !showHomeOKAsLastTag) {
            btnNext.setText(getStrings(R.string.button_next));
        } else if (spaceType == ZONE_TYPE_ENTERPRISE || showHomeOKAsLastTag) {
            btnNext.setText(context.getResources().getString(R.string.xh_app_dialog_button_ok));
        }

        // The build runs on the main thread 100 ms after this call returns, so guideView still
        // holds its previous value until then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Layout matches showDeviceGuide: caption to the right, offset 6 dp right and 26
                // dp down, 5 dp padding and radius.
                guideView = GuideView.Builder
                        .newInstance(context)
                        .setTargetView(targetView)
                        .setCustomGuideView(guideArrowView)
                        .setPadding((int) DisplayUtils.dp2px(context, 5))
                        .setDirection(GuideView.Direction.RIGHT)
                        .setOffset((int) DisplayUtils.dp2px(context, 6),
                                (int) DisplayUtils.dp2px(context, 26))
                        .setShape(GuideView.Shape.RECTANGULAR)
                        .setRadius((int) DisplayUtils.dp2px(context, 5))
                        .isFullscreen(true)//全局
                        .setBgColor(getColors(R.color.guide_bg_color))
                        .setBottomButtonView(btnNext,
                                (int) DisplayUtils.dp2px(context, 147),
                                (int) DisplayUtils.dp2px(context, 46))
                        .setBottomButtonMarinBottom((int) DisplayUtils.dp2px(context, 27) + BarUtil.getStatusBarHeight(context))
                        .setOnclickListener(new GuideView.OnClickCallback() {
                            @Override
                            public void onClickedGuideView() {

                            }

                            @Override
                            public void onBottomButtonClick() {
                                if (guideView != null) {
                                    guideView.hide();
                                }
                                // Reset before notifying, as in the other guides, so the next step
                                // starts from an empty field.
                                guideView = null;
                                if (listener != null) {
                                    listener.onNext();
                                }
                            }
                        })
                        .build();
                if (guideView != null) {
                    guideView.show();
                }
            }
        }, 100);
    }
}
