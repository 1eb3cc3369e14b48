package diyi.book.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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

import diyi.book.R;
import diyi.book.adapter.DyMoreToolsAdapter;
import diyi.book.componnet.DyBaseComponent;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.listener.MenuSelectListener;

import java.util.HashMap;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.sdk.SdkConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the "more" tools panel of a click-read component. It hides the panel, keeps the linked
 * voice switch in step with focus mode, and dispatches menu items by name. The panel's listeners
 * and runnables are separate classes that hold a reference to this helper.
 */
public final class ComponentMoreHelper implements MenuSelectListener {
    private final String logTag = "ComponentMoreHelper";
    private DyBaseComponent component;
    /**
     * The view fields from here on are not set in this class. They must be assigned before
     * hideMorePanel, updateVoiceState or any listener runs, because all of these use them
     * directly.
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
     * bookId, context and controller are read once from the component. A later change to the
     * component's controller is not seen here.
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
        // reset, undoing the dim set by ComponentMoreHelper$6, and the controller is told last.
        moreToolsPanel.startAnimation(exitAnimation);
        moreToolsPanel.setVisibility(View.GONE);
        maskView.setBackgroundColor(Color.TRANSPARENT);
        maskView.setAlpha(1.0f);
        controller.onMorePanelHidden();
    }

    /**
     * With focus mode on, the linked switch is made unclickable and forced off. With it off, the
     * switch is restored from CLICK_VOICE, which defaults to true when never saved. Thumb and
     * label colours change only for the pro exp engine.
     */
    public final void updateVoiceState(boolean isFocusMode) {
        if (controller.isProExpEngine()) {
            voiceLinkedSwitch.setThumbDrawableRes(isFocusMode ? R.drawable.switch_custom_thumb_selector_unclick : R.drawable.switch_custom_thumb_selector);
            voiceLabel.setTextColor(ContextCompat.getColor(context, isFocusMode ? R.color.voice_unclick_text : R.color.voice_click_text));
        }
        voiceLinkedSwitch.setClickable(!isFocusMode);
        voiceLinkedSwitch.setChecked(!isFocusMode && PreferenceUtil.getBooleanPref(context, "CLICK_VOICE", true));
    }


    @Override
    public void onMenuSelected(@NonNull final BookMagicInfo.MenuListBean itemData) {
        // A null item or an empty name returns before the click sound plays, so the panel stays
        // open.
        if (itemData == null || TextUtils.isEmpty(itemData.name)) {
            return;
        }
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        // The panel is hidden before any branch runs, so every name, recognised or not, closes it.
        hideMorePanel();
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
                // Null book info shows a retry toast. Book info without wxcustomservice shows a
                // not-configured toast instead.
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
                DialogUtil.showButtonDialog(controller.getActivity(),
                        "清除本书全部做题记录",
                        "全部清除后可以重新做一遍所有题目，\n确认清除书本的全部做题记录吗？",
                        "全部清除",
                        v -> {
                            // The loading dialog is dismissed on both outcomes, but onBookEnd runs
                            // only after a successful clear. Choosing "我再想想" does nothing.
                            ClearRedoLoadingGifDialog.LoadingDialog loadingDialog = ClearRedoLoadingGifDialog.showLoadingGifDialog(controller.getActivity(), true, null);
                            controller.getWisdomComponentVm().qlibClearAnswerBookVM(controller.getBookId(), new NetJavaListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    loadingDialog.dismiss();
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
                String logBookId = controller.getBookId();
                String gradleId = controller.getBookGrade();
                CommonLogger.INSTANCE.commonLogger("gotoStudyCommunityAction", logBookId, gradleId);
                // The page is opened only for a valid book id, but the stat below is recorded
                // either way.
                if (!TextUtils.isEmpty(logBookId)) {
                    final String urlTemplate;
                    // Only debug builds pick a host from preferences; preview wins over test when
                    // both are set.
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
                    // The book id and grade fill the two %s placeholders, in that order.
                    String url2 = Utils.format(urlTemplate + "/study_community?_app_template=fullscreen&_app_fullscreen=true&hide_navbar_shadow=true&bookid=%s&grade=%s", logBookId, gradleId);
                    JsonObject action2 = new JsonObject();
                    action2.addProperty("command", "openview");
                    action2.addProperty("url", url2);
                    // The page is opened by posting an "openview" action event on the default
                    // EventBus, not through controller.handleAction.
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
                controller.handleAction(itemData.action);
                controller.onShareFinished();
                break;
            default:
                // Unrecognised names fall back to the item's action; a null action is only logged.
                if (itemData.action != null) {
                    controller.handleAction(itemData.action);
                } else {
                    CommonLogger.INSTANCE.commonLogger("跟多菜单 default action为null");
                }
                break;
        }
    }
}
