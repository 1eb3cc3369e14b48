/*
 * Runs the "more" tools panel of a click-read page. Tool-list selections arrive at onMenuSelected,
 * which plays a click sound, closes the panel and routes the item by name to the controller, a
 * confirm dialog or an EventBus action. The nested switch and slider listeners each save their
 * value through PreferenceUtil and push it to the controller, mostly followed by click tracking.
 * The runnables scale the panel in and dim the mask, and hideMorePanel undoes the dim. All of them
 * share the public view fields, which this class never assigns, so those fields must be set before
 * any listener, runnable or hideMorePanel runs.
 */
package diyi.book.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.common.dialog.ClearRedoLoadingGifDialog;
import com.brirafen.common.nonView.NetJavaListener;
import com.brirafen.tools.preferences.AppPreferences;
import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.LOG;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.jalrorix.commonlib.dialog.DialogUtil;
import com.jalrorix.commonlib.event.ActionEvent;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;
import com.jaygoo.widget.OnRangeChangedListener;

import diyi.book.R;
import diyi.book.adapter.DyMoreToolsAdapter;
import diyi.book.componnet.DyBaseComponent;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.listener.MenuSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.sdk.SdkConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the "more" tools panel of a click-read component. It hides the panel, keeps the linked
 * voice switch in step with focus mode, and dispatches menu items by name. The panel's listeners
 * and runnables are nested classes that hold a reference to this helper.
 */
public final class ComponentMoreHelper implements MenuSelectListener {
    /**
     * Used as the log tag in onMenuSelected only; the nested listeners pass the same text as a
     * literal.
     */
    private final String logTag = "ComponentMoreHelper";
    private DyBaseComponent component;
    /**
     * The constructor sets none of the view fields from here down, and everything that touches
     * them dereferences them directly, so they must all be assigned before the panel is used.
     */
    public ConstraintLayout moreToolsPanel;
    public ConstraintLayout panelTop;
    public ConstraintLayout panelMiddle;
    public ConstraintLayout panelBottom;
    public ConstraintLayout panelRight;
    public ConstraintLayout panelLeft;
    public ConstraintLayout panelExtra;
    public ConstraintLayout panelStart;
    public DyMoreToolsAdapter moreToolsAdapter;
    public View maskView;
    public View overlayView;
    public TextView titleText;
    public DyBaseClickReadController controller;
    public Animation exitAnimation;
    public Animation enterAnimation;
    /**
     * Captured once in the constructor and used for click tracking; clear_redo and study_community
     * read controller.getBookId() again at call time instead.
     */
    public String bookId;
    public Context context;
    public RecyclerView moreToolsList;
    public ClickReadTabView tabView;

    public TextView subtitleText;
    public TextView noteText;
    public TextView speedText;
    public RangeSeekBar speedSeekBar;
    public TextView voiceLabel;
    public SwitchButton voiceSwitch;
    public SwitchButton voiceLinkedSwitch;
    public SwitchButton autoFlipSwitch;
    public SwitchButton eyeShieldSwitch;
    public SwitchButton focusModeSwitch;
    public SwitchButton translateSwitch;
    public SwitchButton clickAreaSwitch;
    public View headerView;
    public View footerView;

    /**
     * Reads component.mController straight away, so the component's controller and context must
     * already exist when the helper is built.
     */
    public ComponentMoreHelper(DyBaseComponent component) {
        this.component = component;
        this.bookId = component.mController.getBookId();
        this.context = component.mContext;
        this.controller = component.mController;
    }

    /**
     * 隐藏“更多”面板
     */
    public final void hideMorePanel() {
        // The exit animation is started before the panel goes GONE. Mask colour and alpha are then
        // reset, undoing the dim set by MaskDimRunnable, and the controller is told last.
        moreToolsPanel.startAnimation(exitAnimation);
        moreToolsPanel.setVisibility(View.GONE);
        maskView.setBackgroundColor(Color.TRANSPARENT);
        maskView.setAlpha(1.0f);
        controller.onMorePanelHidden();
    }

    /**
     * Keeps the voice-linked switch in step with focus mode: while focus mode is on, the switch
     * cannot be clicked and is forced off; otherwise it shows the saved CLICK_VOICE preference.
     */
    public final void updateVoiceState(boolean isFocusMode) {
        if (controller.isProExpEngine()) {
            // Only pro-exp engines swap the thumb drawable and label colour to the "unclick" look;
            // other engines change just clickability and checked state.
            voiceLinkedSwitch.setThumbDrawableRes(isFocusMode ? R.drawable.switch_custom_thumb_selector_unclick : R.drawable.switch_custom_thumb_selector);
            voiceLabel.setTextColor(ContextCompat.getColor(context, isFocusMode ? R.color.voice_unclick_text : R.color.voice_click_text));
        }
        voiceLinkedSwitch.setClickable(!isFocusMode);
        // Example: isFocusMode false with CLICK_VOICE never saved gives true (the default);
        // isFocusMode true gives false whatever the preference holds.
        voiceLinkedSwitch.setChecked(!isFocusMode && PreferenceUtil.getBooleanPref(context, "CLICK_VOICE", true));
    }


    /**
     * Handles a tapped tool item by its name string. Known names get fixed handling; any other
     * name falls through to the item's own action.
     */
    @Override
    public void onMenuSelected(@NonNull final BookMagicInfo.MenuListBean itemData) {
        // An item with no name returns before any sound, panel hiding or tracking, so it changes
        // nothing.
        if (itemData == null || TextUtils.isEmpty(itemData.name)) {
            return;
        }
        // The sound and hideMorePanel run before the switch, so any named item closes the panel,
        // even one whose action turns out to be null.
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        hideMorePanel();
        // Each case adds its button label and page name to this fresh map before calling
        // ThinkingAnalyticsHelper.setup().
        HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
        switch (itemData.name) {
            // 帮助引导
            case "help_guide":
                LOG.d(logTag, "帮助引导");
                controller.showHelpGuide(component);
                params.put("button", "帮助引导");
                params.put("page", controller.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                break;
            // 反馈（微信客服）
            case "feedback":
                LOG.d(logTag, "点击反馈");
                // getMagicBookInfo() is called again on each branch, so a null book info shows a
                // retry toast, and a book info without wxcustomservice shows a "not configured"
                // toast.
                if (controller.getMagicBookInfo() == null) {
                    Utils.showToast(context, "书本信息获取失败，请稍后重试");
                } else if (controller.getMagicBookInfo().wxcustomservice != null) {
                    controller.handleAction(controller.getMagicBookInfo().wxcustomservice);
                } else {
                    Utils.showToast(context, "还没有配置企微客服链接");
                }
                params.put("button", "反馈");
                params.put("page", controller.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                break;
            // 分享
            case "share":
                controller.share(itemData.action);
                params.put("page", controller.getEnginTypeName());
                params.put("button", "更多－分享");
                ThinkingAnalyticsHelper.setup();
                break;
            // 我的笔记
            case "my_note":
                params.put("button", "更多-我的笔记");
                params.put("page", controller.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                if (itemData.action != null) {
                    controller.handleAction(itemData.action);
                }
                break;
            // 全部清除重做
            case "clear_redo":
                LOG.d(logTag, "全部清除重做");
                params.put("button", "全部清除重做");
                params.put("page", controller.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                // Shows a two-button confirm dialog. The clear runs only from the confirm lambda;
                // the cancel button has no handler.
                DialogUtil.showButtonDialog(controller.getActivity(),
                        "清除本书全部做题记录",
                        "全部清除后可以重新做一遍所有题目，\n确认清除书本的全部做题记录吗？",
                        "全部清除",
                        v -> {
                            // The loading dialog stays up until the clear request calls back on
                            // either path.
                            ClearRedoLoadingGifDialog.LoadingDialog loadingDialog = ClearRedoLoadingGifDialog.showLoadingGifDialog(controller.getActivity(), true, null);
                            controller.getWisdomComponentVm().qlibClearAnswerBookVM(controller.getBookId(), new NetJavaListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    loadingDialog.dismiss();
                                    // Only a successful clear calls onBookEnd. The error path just
                                    // dismisses the loading dialog, with no toast or retry.
                                    controller.onBookEnd();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    loadingDialog.dismiss();
                                }
                            });
                        },
                        "我再想想",
                        null, null);
                break;
            // 更多-我的勋章
            case "my_medal":
                LOG.d(logTag, "更多－我的勋章");
                if (itemData.action != null) {
                    controller.handleAction(itemData.action);
                }
                params.put("button", "更多-勋章证书");
                params.put("page", controller.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                break;
            // 更多－学习社区
            case "study_community":
                LOG.d(logTag, "点击学习社区");
                // Book id and grade are logged before the empty check, so the log entry is written
                // even when no page is opened.
                String logBookId = controller.getBookId();
                String gradleId = controller.getBookGrade();
                CommonLogger.INSTANCE.commonLogger("gotoStudyCommunityAction", logBookId, gradleId);
                if (!TextUtils.isEmpty(logBookId)) {
                    final String urlTemplate;
                    // In debug builds the preview flag is checked before the test flag, so preview
                    // wins when both are set. Release builds always use the production base.
                    if (SdkConfig.DEBUG) {
                        if (AppPreferences.INSTANCE.getPreviewEnv()) {
                            urlTemplate = "https://front-pre.example";
                        } else if (AppPreferences.INSTANCE.getTestEnv()) {
                            urlTemplate = "https://front-test.example";
                        } else {
                            urlTemplate = "https://front.example";
                        }
                    } else {
                        urlTemplate = "https://front.example";
                    }
                    // The first %s is filled with the book id and the second with the grade,
                    // appended to the chosen base and the study_community path.
                    String url2 = Utils.format(urlTemplate + "/study_community?_app_template=fullscreen&_app_fullscreen=true&hide_navbar_shadow=true&bookid=%s&grade=%s", logBookId, gradleId);
                    JsonObject action2 = new JsonObject();
                    action2.addProperty("command", "openview");
                    action2.addProperty("url", url2);
                    // The page is opened by posting an ActionEvent whose JSON has command
                    // "openview" and the built url, not by calling the controller directly.
                    EventBus.getDefault().post(new ActionEvent(action2.toString()));
                }
                params.put("button", "更多－学习社区");
                params.put("page", controller.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                break;
            // 更多－学习报告
            case "study_exercise_report":
                params.put("button", "更多－学习报告");
                params.put("page", controller.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                // Unlike the other cases, this one passes itemData.action to handleAction without
                // a null check, then calls onShareFinished.
                controller.handleAction(itemData.action);
                controller.onShareFinished();
                break;
            default:
                // Unknown names run their action when one is present; with a null action only a
                // log line is written.
                if (itemData.action != null) {
                    controller.handleAction(itemData.action);
                } else {
                    CommonLogger.INSTANCE.commonLogger("跟多菜单 default action为null");
                }
                break;
        }
    }

    /**
     * 按钮监听事件
     */
    private static final class CloseTouchListener extends ClickReadTabView.OnTouchSimpleListener {
        final ComponentMoreHelper helper;

        public CloseTouchListener(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        /**
         * Hides the panel first, then plays the click sound and records "close more" against the
         * helper's stored bookId.
         */
        @Override
        public void onClick() {
            helper.hideMorePanel();
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
            ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, "关闭更多");
        }
    }

    /**
     * Only plays the button click sound; it changes no state and does not close the panel.
     */
    private static final class ClickSoundListener implements View.OnClickListener {
        final ComponentMoreHelper helper;

        public ClickSoundListener(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        }
    }

    /**
     * Maps the speed slider to playback speed. While dragging, it sets a continuous speed and
     * lights the step markers; on release, it snaps to one of five fixed speeds and saves it.
     */
    private static final class SpeedRangeListener implements OnRangeChangedListener {
        final ComponentMoreHelper helper;
        final int activeRes;
        final int inactiveRes;

        /**
         * activeRes and inactiveRes are the drawable ids for a lit step marker and an unlit one.
         */
        public SpeedRangeListener(ComponentMoreHelper helper, int activeRes, int inactiveRes) {
            this.helper = helper;
            this.activeRes = activeRes;
            this.inactiveRes = inactiveRes;
        }

        @Override
        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
            // The slider's left value 0 to 100 maps linearly to a speed of 0.5 to 1.5. Example:
            // leftValue 37 gives 0.5 + 0.37 = 0.87.
            helper.controller.setSpeed(0.5f + ((1.0f * leftValue) / 100.0f));
            ArrayList<Integer> drawables = new ArrayList<>();
            // Five markers, each 25-wide band lighting one more. Example: leftValue 37 falls in
            // the 25 to 50 band, so the first two markers are active and three inactive.
            if (leftValue >= 0.0f && leftValue < 25.0f) {
                drawables.clear();
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                helper.speedSeekBar.setStepsDrawable(drawables);
            } else if (leftValue >= 25.0f && leftValue < 50.0f) {
                drawables.clear();
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                helper.speedSeekBar.setStepsDrawable(drawables);
            } else if (leftValue >= 50.0f && leftValue < 75.0f) {
                drawables.clear();
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                helper.speedSeekBar.setStepsDrawable(drawables);
            } else if (leftValue >= 75.0f && leftValue < 100.0f) {
                drawables.clear();
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.inactiveRes));
                helper.speedSeekBar.setStepsDrawable(drawables);
            } else if (leftValue == 100.0f) {
                drawables.clear();
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                drawables.add(Integer.valueOf(this.activeRes));
                helper.speedSeekBar.setStepsDrawable(drawables);
            }
        }

        @Override
        public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        }

        /**
         * On release, the speed set while dragging is rounded to the nearest of 0.5, 0.75, 1.0,
         * 1.25 and 1.5. The thresholds are the midpoints between neighbours, and the result is
         * saved under DY_SET_SPEED.
         */
        @Override
        public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            ClickSoundPlayer.getInstance().playClickIfEnabled("9_播放速度调整滑动音效.mp3");
            // Example: a speed of 0.87 fails the 0.625 test and passes the 0.875 test, so it snaps
            // to 0.75. Exactly 0.875 would snap to 1.0.
            if (helper.controller.getSpeed() < 0.625d) {
                helper.controller.setSpeed(0.5f);
                PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 0.5f);
                HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
                params.put("button", "更多－倍速0.5");
                params.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
            } else if (helper.controller.getSpeed() < 0.875d) {
                helper.controller.setSpeed(0.75f);
                PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 0.75f);
                HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
                params.put("button", "更多－倍速0.75");
                params.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
            } else if (helper.controller.getSpeed() < 1.125d) {
                helper.controller.setSpeed(1.0f);
                PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 1.0f);
                HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
                params.put("button", "更多－倍速1.0");
                params.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
            } else if (helper.controller.getSpeed() < 1.375d) {
                helper.controller.setSpeed(1.25f);
                PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 1.25f);
                HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
                params.put("button", "更多－倍速1.25");
                params.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
            } else {
                HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
                params.put("button", "更多－倍速1.5");
                params.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
                helper.controller.setSpeed(1.5f);
                PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 1.5f);
            }
            // The media player only gets the snapped speed here on release; the values set while
            // dragging only reach the controller.
            helper.controller.getMediaPlayer().setPlaybackRate(helper.controller.getSpeed());
            ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, "倍速" + helper.controller.getSpeed());
        }
    }

    /**
     * Saves the eye-shield choice and applies it to the controller, then confirms it with a toast
     * and records it twice: a click track and an analytics label.
     */
    private static final class EyeShieldCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final ComponentMoreHelper helper;

        public EyeShieldCheckedListener(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
            // The preference is written before the controller is told, so the saved value is
            // already updated when setEyeShieldMode runs.
            PreferenceUtil.setBooleanPref(helper.context, "EYE_SHIELD_MODE", isChecked);
            helper.controller.setEyeShieldMode(isChecked);
            helper.controller.showToast2(isChecked ? "已切换护眼模式" : "已关闭护眼模式");
            ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isChecked ? "开启护眼" : "关闭护眼");
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", isChecked ? "护眼模式打开" : "护眼模式关闭");
            params.put("page", helper.controller.getEnginTypeName());
            ThinkingAnalyticsHelper.setup();
        }
    }

    /**
     * Plays the panel's enter animation. It reads the tab view, six panel sections and the tools
     * list from the helper, so all must be non-null when it runs.
     */
    private static final class EnterAnimationRunnable implements Runnable {
        final ComponentMoreHelper helper;

        public EnterAnimationRunnable(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        public void run() {
            AnimatorSet animatorSet = new AnimatorSet();
            // The tab view grows from 80% scale while the panel sections and list grow from 90%,
            // so the tabs move a little more.
            Animator scaleXAnim = ObjectAnimator.ofFloat(helper.tabView, "scaleX", new float[]{0.8f, 1.0f});
            Animator scaleYAnim = ObjectAnimator.ofFloat(helper.tabView, "scaleY", new float[]{0.8f, 1.0f});
            Animator scaleXAnim1 = ObjectAnimator.ofFloat(helper.panelTop, "scaleX", new float[]{0.9f, 1.0f});
            Animator scaleYAnim1 = ObjectAnimator.ofFloat(helper.panelTop, "scaleY", new float[]{0.9f, 1.0f});
            Animator scaleXAnim2 = ObjectAnimator.ofFloat(helper.panelMiddle, "scaleX", new float[]{0.9f, 1.0f});
            Animator scaleYAnim2 = ObjectAnimator.ofFloat(helper.panelMiddle, "scaleY", new float[]{0.9f, 1.0f});
            Animator scaleXAnim3 = ObjectAnimator.ofFloat(helper.panelLeft, "scaleX", new float[]{0.9f, 1.0f});
            Animator scaleYAnim3 = ObjectAnimator.ofFloat(helper.panelLeft, "scaleY", new float[]{0.9f, 1.0f});
            Animator scaleXAnim4 = ObjectAnimator.ofFloat(helper.panelBottom, "scaleX", new float[]{0.9f, 1.0f});
            Animator scaleYAnim4 = ObjectAnimator.ofFloat(helper.panelBottom, "scaleY", new float[]{0.9f, 1.0f});
            Animator scaleXAnim5 = ObjectAnimator.ofFloat(helper.panelRight, "scaleX", new float[]{0.9f, 1.0f});
            Animator scaleYAnim5 = ObjectAnimator.ofFloat(helper.panelRight, "scaleY", new float[]{0.9f, 1.0f});
            Animator scaleXAnim6 = ObjectAnimator.ofFloat(helper.panelStart, "scaleX", new float[]{0.9f, 1.0f});
            Animator scaleYAnim6 = ObjectAnimator.ofFloat(helper.panelStart, "scaleY", new float[]{0.9f, 1.0f});
            Animator scaleXAnim7 = ObjectAnimator.ofFloat(helper.moreToolsList, "scaleX", new float[]{0.9f, 1.0f});
            Animator scaleYAnim7 = ObjectAnimator.ofFloat(helper.moreToolsList, "scaleY", new float[]{0.9f, 1.0f});
            // The duration and decelerate interpolator set on the set apply to all sixteen
            // animators. Chaining with() off the first one starts them together, so everything
            // ends at 300 ms.
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleXAnim).with(scaleYAnim).with(scaleXAnim1).with(scaleYAnim1).with(scaleXAnim2).with(scaleYAnim2).with(scaleXAnim4).with(scaleYAnim4).with(scaleXAnim5).with(scaleYAnim5).with(scaleXAnim3).with(scaleYAnim3).with(scaleXAnim6).with(scaleYAnim6).with(scaleXAnim7).with(scaleYAnim7);
            animatorSet.start();

        }
    }

    /**
     * Dims the screen behind the panel; hideMorePanel undoes both the colour and the alpha.
     */
    private static final class MaskDimRunnable implements Runnable {
        final ComponentMoreHelper helper;

        public MaskDimRunnable(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        public void run() {
            // MEASURED_STATE_MASK equals opaque black (0xFF000000). Combined with 0.5 alpha, the
            // mask shows as half-transparent black.
            helper.maskView.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
            helper.maskView.setAlpha(0.5f);
        }
    }

    private static final class CloseClickListener implements View.OnClickListener {
        final ComponentMoreHelper helper;

        public CloseClickListener(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            // Closes the panel with no click sound and no tracking, unlike CloseTouchListener.
            helper.hideMorePanel();
        }
    }

    /**
     * Saves the focus-mode choice, then updates the voice-linked switch through updateVoiceState.
     * Unlike the eye-shield listener, it plays no click sound.
     */
    private static final class FocusModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final ComponentMoreHelper helper;

        public FocusModeCheckedListener(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PreferenceUtil.setBooleanPref(helper.context, "FOCUS_MODE", isChecked);
            // Passing isChecked straight through means turning focus mode on immediately disables
            // and unchecks the voice-linked switch.
            helper.updateVoiceState(isChecked);
            ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isChecked ? "开启专注模式" : "关闭专注模式");
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", isChecked ? "专注模式打开" : "专注模式关闭");
            params.put("page", helper.controller.getEnginTypeName());
            ThinkingAnalyticsHelper.setup();
        }
    }

    /**
     * Saves the click-voice preference, but only while voiceSwitch is unchecked. When voiceSwitch
     * is checked, the change is dropped entirely: no preference write, log, tracking or analytics.
     */
    private static final class ClickVoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final ComponentMoreHelper helper;

        public ClickVoiceCheckedListener(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The guard reads voiceSwitch, not the button that fired, so whether a change is kept
            // depends on that other switch's state at that moment.
            if (!helper.voiceSwitch.isChecked()) {
                PreferenceUtil.setBooleanPref(helper.context, "CLICK_VOICE", isChecked);
                LOG.d("ComponentMoreHelper", "音效 = " + isChecked);
                ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isChecked ? "打开音效" : "关闭音效");
                HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
                params.put("button", isChecked ? "音效打开" : "音效关闭");
                params.put("page", helper.controller.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
            }
        }
    }

    /**
     * Applies the translate flag to the controller before saving it under CLICK_TRANSLATE, then
     * logs and tracks the new state.
     */
    private static final class TranslateCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final ComponentMoreHelper helper;

        public TranslateCheckedListener(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            helper.controller.setTranslateFlag(isChecked);
            PreferenceUtil.setBooleanPref(helper.context, "CLICK_TRANSLATE", isChecked);
            LOG.d("ComponentMoreHelper", "翻译 = " + isChecked);
            ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isChecked ? "打开翻译" : "关闭翻译");
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", isChecked ? "翻译开启" : "翻译关闭");
            params.put("page", helper.controller.getEnginTypeName());
            ThinkingAnalyticsHelper.setup();
        }
    }

    /**
     * Saves and applies the click-read area marking, then records a click track. No analytics map
     * is built here, unlike the other switch listeners.
     */
    private static final class ClickAreaCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final ComponentMoreHelper helper;

        public ClickAreaCheckedListener(ComponentMoreHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PreferenceUtil.setBooleanPref(helper.context, "CLICK_AREA", isChecked);
            helper.controller.setShowClickReadArea(isChecked);
            ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isChecked ? "打开点读标记" : "关闭点读标记");
        }
    }
}
