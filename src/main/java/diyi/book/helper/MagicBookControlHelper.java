/*
 * Routes a tap on an interactive control of a book page to the action named by its "控制类型" detail.
 * Depending on that type, it opens a web exercise, plays an embedded video, starts reading
 * evaluation or recitation, jumps to a page, or posts an action event. handleControlInfo is the
 * entry point: it drops null, rapid repeated, version-limited and unpaid taps, then stores the
 * accepted control in currentControlInfo, which several branches read instead of the argument.
 * Work that needs a login is deferred to callbacks passed to controller.onExperienceUpdate, and
 * page, book and engine state all come from the shared DyBaseClickReadController.
 */
package diyi.book.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.Logger;
import com.melvonix.listenbook.floatView.ListenBookFloatViewController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.jalrorix.commonlib.event.ActionEvent;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.tools.WebRouter;
import com.jalrorix.util.Utils;

import diyi.book.bean.DYBookBuyType;
import diyi.book.bean.PagesDTO;
import diyi.book.componnet.DyTitleBaseComponent;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.views.DyComponentClickReadActivity;

import java.util.HashMap;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.LoginHelper;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.sdk.SDKController;
import jalrorix.sdk.SdkConfig;

import org.greenrobot.eventbus.EventBus;

public final class MagicBookControlHelper{
    /**
     * The control accepted by the last handleControlInfo call that passed every entry check; a
     * rejected tap leaves the earlier value in place. The note, evaluation and recitation branches
     * read this field rather than the method argument.
     */
    private PagesDTO.ControlInfoBean currentControlInfo;
    final Context context;
    final DyBaseClickReadController controller;
    /**
     * May be null; the purchase check in handleControlInfo is then skipped entirely, and
     * WebRouter.openUrl receives the null as it is.
     */
    private DyComponentClickReadActivity activity;

    public MagicBookControlHelper(
            final Context context,
            final DyBaseClickReadController controller,
            final DyComponentClickReadActivity activity) {
        this.context = context;
        this.controller = controller;
        this.activity = activity;

    }



    /**
     * Runs the controller's layout, book-start, stop and start hooks in that order, then posts a
     * NewClickRefreshEvent tagged "play_wk_video" with the current position and the control.
     * Within this method, the video address is only logged; acting on the event is left to
     * subscribers of NewClickRefreshEvent.
     */
    private void playWkVideo(final PagesDTO.ControlInfoBean controlInfo) {
        controller.onLayoutHook();
        controller.onBookStart();
        controller.onStopHook();
        controller.onStartHook();
        Logger.d("播放微课视频: " + controlInfo.getDetail("视频播放地址"));
        EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "play_wk_video", controlInfo));
    }

    /**
     * Returns true, after showing a notice dialog, when the control's required Android version is
     * above SdkConfig.MAIN_VERSION; the caller then stops. For example, a limit of "120" against
     * MAIN_VERSION 118 blocks, while equal values pass. A null or non-numeric limit string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public final boolean checkVersionLimit(PagesDTO.ControlInfoBean control) {
        int version = SdkConfig.MAIN_VERSION;
        int diyi_android_ver_limit = Integer.parseInt(control.app_ver_limit.diyi_android_ver_limit);
        if (diyi_android_ver_limit > version) {
            // The dialog's button handler is the empty onKnownClicked, so pressing it triggers no
            // further action from this class.
            controller.showDialog2("温馨提示", "该功能技术哥哥还在开发中，敬请期待！", "知道了", MagicBookControlHelper::onKnownClicked);
            return true;
        }
        return false;
    }

    /**
     * Reports the tap through Utils.recordClick and ClickTrackUtil.trackControl, keyed by book id,
     * control type and control id. It then asks the energy helper for a behavior key built from
     * control_type and "内容类型" and passes that key to getShengyuEnergy. Called directly by the
     * arithmetic and Chinese branches, and from the login callback of the vocabulary branch.
     */
    final void handleClickJump(PagesDTO.ControlInfoBean controlInfo) {
        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        map.put("button", "点击跳转");
        map.put("page", controller.getEnginTypeName());
        map.put("control_type", controlInfo.getDetail("控制类型"));
        map.put("chapter_name", controller.getCurrentPage().unitSecond);
        map.put("book_id", controller.getBookId());
        ThinkingAnalyticsHelper.setup();
        Utils.recordClick();
        ClickTrackUtil.getInstance().trackControl(context, controller.getBookId(), controlInfo.getDetail("控制类型"), controlInfo.control_id + "");
        switch (controlInfo.getDetail("控制类型")) {
            case "记语文":

                break;
            case "记语文PK":

                break;
            case "天天背单词":

                break;
            case "天天背单词PK":

                break;
        }
        Utils.format("%s/vocab/magic_exercises?page_id=%d&milesson_item_id=%s&book_id=%s",
                com.jalrorix.util.network.HostManager.getBaseUrl(), controller.getCurrentPage().id, controlInfo.getDetail("对象ID"), controller.getBookId());


        if (controller.getEnergyHelper().controlInfoEnergyMap.containsKey(controlInfo.getDetail("关联交互点id"))) {
            controller.getEnergyHelper().controlInfoEnergyMap.get(controlInfo.getDetail("关联交互点id")).intValue(); }

        // The behavior key depends on both the numeric control_type field and the "内容类型" detail,
        // so two controls with the same "控制类型" can map to different keys.
        String userBehavior = controller.getEnergyHelper().getUserBehavior(controlInfo.control_type, controlInfo.getDetail("内容类型"));
        controller.getEnergyHelper().getShengyuEnergy(userBehavior);
    }

    /**
     * Entry checks run in a fixed order: a null control or type, then a fast click, then the
     * version limit, then an empty type, then payment. Only after all of them pass is the control
     * stored and dispatched.
     */
    public final void handleControlInfo(DyTitleBaseComponent titleComponent, PagesDTO.ControlInfoBean controlInfo) {
        // A null control or a missing type returns before the fast-click check, so such taps do
        // not count toward the click interval.
        if (controlInfo == null || controlInfo.getDetail("控制类型") == null) {
            return;
        }
        Logger.d("MagicBookControlHelper", "control_type= " + controlInfo.toString());
        // The fast-click check comes before checkVersionLimit, so a rapid second tap on a
        // version-limited control shows no second dialog.
        boolean isFastClick = Utils.isFastClick();
        if (isFastClick) {
            return;
        }
        //检测该功能是否待开发

        if (checkVersionLimit(controlInfo)) {
            return;
        }
        // An empty, non-null type reaches this point only after its version limit has been parsed,
        // so a bad limit string still throws here first.
        if (TextUtils.isEmpty(controlInfo.getDetail("控制类型"))) {
            return;
        }

        // Stored only after every rejection above, so the switch below always sees this control in
        // the field.
        currentControlInfo = controlInfo;
        String isExperience = controlInfo.getDetail("付费");
        // The payment gate applies only when the activity exists, the book is not bought, and "付费"
        // is not exactly "免费". For "会员付费", any buy engine type other than TYPE_DY_PRO is blocked.
        // The method then returns, but onPageChangedHook(2) runs only when titleComponent is
        // non-null. For "跟随课本", only TYPE_DY_EXP is blocked. Any other value, including null,
        // passes through unchanged.
        if (activity != null && activity.mController.isNotBought() && !TextUtils.equals("免费", isExperience)) {
            if (TextUtils.equals("会员付费", isExperience)) {
                if (!DYBookBuyType.TYPE_DY_PRO.getValue().equals(activity.mController.getDyBuyEngieType())) {
                    if (titleComponent != null) {
                        CommonLogger.INSTANCE.ifExecute("titleComponent != null", "titleComponent.experienceOut", "handleControlInfo");
                        activity.mController.onPageChangedHook(2);
                    }
                    return;
                }
            } else if (TextUtils.equals("跟随课本", isExperience)) {
                if (DYBookBuyType.TYPE_DY_EXP.getValue().equals(activity.mController.getDyBuyEngieType())) {
                    activity.mController.onPageChangedHook(2);
                    return;
                }
            }
        }
        //朗读相关
        if (TextUtils.equals(controlInfo.getDetail("控制类型"), "朗读评测") || TextUtils.equals(controlInfo.getDetail("控制类型"), "朗读评价")) {
            // Runs before the switch, so both the "朗读评测" and "朗读评价" branches work with the control
            // after fillControlLinks has processed it.
            controller.getBookStatusHelper().fillControlLinks(controlInfo);
        }

        // Read here for the "答案解析" and "打印" branches, which parse it as an int; an empty style
        // skips those branches, and a non-numeric one throws NumberFormatException.
        String style = controlInfo.getDetail("样式");
        // A type with no matching case does nothing beyond the steps above: storing the control
        // and, for the evaluation types, filling links.
        switch (controlInfo.getDetail("控制类型")) {
            // Works on the stored field and acts only when it is a NoteInfoBean; a control of
            // another class with this type is silently ignored.
            case "\u7825\u7ffc\u6ce8\u91ca\u70b9": {
                PagesDTO.ControlInfoBean currentControlInfo = this.currentControlInfo;
                if (currentControlInfo instanceof PagesDTO.NoteInfoBean) {
                    controller.showNote((PagesDTO.NoteInfoBean) currentControlInfo);
                }
                break;
            }
            case "口算大闯关PK":
            case "口算大闯关":
                // Both the plain and PK variants save the same "口算大闯关" experience before the jump
                // runs, without the engine check that other branches apply.
                controller.getComponentStateManager().saveExperienceAsync("口算大闯关");
                // 口算大闯关
                handleClickJump(controlInfo);
                break;
            case "记语文":
            case "记语文PK":
                handleClickJump(controlInfo);
                break;
            case "天天背单词":
            case "天天背单词PK":
                //天天背单词
                controller.onExperienceUpdate(new LoginHelper.LoginCallbackAdapter() {
                    @Override
                    public void onLoggedIn() {
                        handleClickJump(controlInfo);
                        if (!controller.isShumeiEngine()) {
                            controller.getComponentStateManager().saveExperienceAsync("背单词");
                        }
                    }

                    @Override
                    public void onLoginFailed() {
                        super.onLoginFailed();
                        controller.onAttachHook();
                    }
                });
                break;
            case "语音测评库":
                // The result code REQUEST_CODE_CORRECT_SOUND comes from DyWebViewScaleCloseHelper,
                // so the activity can tell this page's result apart from the exercise pages opened
                // with REQUEST_CODE_EXERCISE.
                WebRouter.openUrl(controlInfo.getDetail("WEB链接"), DyWebViewScaleCloseHelper.REQUEST_CODE_CORRECT_SOUND, activity, true, true);
                break;
            case "嵌入视频":
                // 魔法小课堂--微课堂
                HashMap<String, Object> map4 = ThinkingAnalyticsHelper.createMap();
                map4.put("button", "视频播放");
                map4.put("page", controller.getEnginTypeName());
                map4.put("control_type", controlInfo.getDetail("控制类型"));
                map4.put("chapter_name", controller.getCurrentPage().unitSecond);
                map4.put("book_id", controller.getBookId());
                ThinkingAnalyticsHelper.setup();
                // A null or empty video address shows a toast and skips both playback and the
                // experience save; the analytics setup above has already run.
                if (TextUtils.isEmpty(controlInfo.getDetail("视频播放地址"))) {
                    Utils.showToast(controller.getContext(), "视频播放地址为空不能播放");
                } else {
                    playWkVideo(controlInfo);
                    if (!controller.isShumeiEngine()) {
                        controller.getComponentStateManager().saveExperienceAsync("魔法小课堂");
                    }
                }
                break;
            case "答案解析":     // 答案解析
                if (!TextUtils.isEmpty(style)) {
                    // A style above 2 returns from the whole handler and skips the analytics
                    // below. For example, "3" returns early, while "2" or "0" continues.
                    if (Integer.parseInt(style) > 2) {
                        return;
                    }
                    // The answer-state flag is true only when "付费" is exactly "免费"; a "跟随课本"
                    // control passes false even when the book is bought.
                    controller.setAnswerState("from_content", isExperience.equals("免费"));
                    controller.handleControlInfo(controlInfo);
                    //添加埋点
                    HashMap<String, Object> map1 = ThinkingAnalyticsHelper.createMap();
                    map1.put("button", "答案解析");
                    map1.put("page", controller.getEnginTypeName());
                    map1.put("control_type", controlInfo.getDetail("控制类型"));
                    map1.put("chapter_name", controller.getCurrentPage().unitSecond);
                    map1.put("book_id", controller.getBookId());
                    ThinkingAnalyticsHelper.setup();

                }
                break;
            case "打印":
                if (!TextUtils.isEmpty(style)) {
                    if (Integer.parseInt(style) > 2) {
                        return;
                    }
                    controller.setAnswerState("from_content", isExperience.equals("免费"));
                    // -2 triggers onPageChangedHook(3), -1 does nothing, and any other value is
                    // treated as a page index to jump to.
                    int position = controller.getTargetPagePosition(controlInfo);
                    if (position == -2) {
                        controller.onPageChangedHook(3);
                    } else if (position != -1) {
                        controller.jumpToPage(position);
                    }
                    //添加埋点
                    HashMap<String, Object> map1 = ThinkingAnalyticsHelper.createMap();
                    map1.put("button", "打印");
                    map1.put("page", controller.getEnginTypeName());
                    map1.put("control_type", controlInfo.getDetail("控制类型"));
                    map1.put("chapter_name", controller.getCurrentPage().unitSecond);
                    map1.put("book_id", controller.getBookId());
                    ThinkingAnalyticsHelper.setup();

                }
                break;
            case "微课练习":
            case "题库练习":
                //添加埋点
                HashMap<String, Object> map3 = ThinkingAnalyticsHelper.createMap();
                map3.put("button", "点击跳转");
                map3.put("page", controller.getEnginTypeName());
                map3.put("control_type", controlInfo.getDetail("控制类型"));
                map3.put("chapter_name", controller.getCurrentPage().unitSecond);
                map3.put("book_id", controller.getBookId());
                ThinkingAnalyticsHelper.setup();
                // 微课练习
                // 题库练习
                controller.onExperienceUpdate(new LoginHelper.LoginCallbackAdapter() {
                    @Override
                    public void onLoggedIn() {
                        ClickTrackUtil.getInstance().trackControl(context, controller.getBookId(), controlInfo.getDetail("控制类型"), controlInfo.control_id + "");

                        // Runs only after login succeeds; the tap is tracked before the URL is
                        // checked, so a control with an empty link is still counted.
                        String url = controlInfo.getDetail("WEB链接");
                        if (TextUtils.isEmpty(url)) {
                            controller.showToast2("url链接配置为空");
                        } else {
                            String score = controlInfo.getDetail("任务学分");
                            String liveScore = controlInfo.getDetail("单次学分");
                            // "免费" gives 1 and "会员付费" gives 0; any other value follows the
                            // purchase state. For example, "跟随课本" on a bought book gives 1, and on
                            // an unbought book gives 0.
                            int isfree = controlInfo.getDetail("付费").equals("免费") ? 1 :
                                    (controlInfo.getDetail("付费").equals("会员付费") ? 0 : (controller.isNotBought() ? 0 : 1));
                            // Integer.valueOf throws NumberFormatException when "任务学分" or "单次学分"
                            // is missing or non-numeric, and the page is then not opened.
                            JsonObject j = new JsonObject();
                            j.addProperty("total", Integer.valueOf(score)); //总得学分
                            j.addProperty("single", Integer.valueOf(liveScore)); //单次学分
                            j.addProperty("is_free", isfree);                  //是否免费
                            j.addProperty("is_digital_media", 0); //是否数字教材 机读课本
                            j.addProperty("book_id", controller.getBookId());
                            j.addProperty("page_id", controller.getCurrentPage().id);
                            j.addProperty("unit", "");
                            j.addProperty("book_name", controller.getBookItem().item_title);
                            // Base64.DEFAULT uses the standard alphabet with padding and line
                            // wrapping; the encoded text is added to the URL without further
                            // escaping.
                            String code = Base64.encodeToString(j.toString().getBytes(), Base64.DEFAULT);
                            // Picks the separator from the existing URL. For example, "a/b"
                            // becomes "a/b?withEnergy=…", while "a/b?x=1" becomes
                            // "a/b?x=1&withEnergy=…".
                            url = url.contains("?") ? url + "&withEnergy=" + code : url + "?withEnergy=" + code;
                            WebRouter.openUrl(url, DyWebViewScaleCloseHelper.REQUEST_CODE_EXERCISE, activity, true, true);
                        }
                        // The "课课练" experience is saved even when the link was empty and no page
                        // opened.
                        if (!controller.isShumeiEngine()) {
                            controller.getComponentStateManager().saveExperienceAsync("课课练");
                        }

                    }

                    @Override
                    public void onLoginFailed() {
                        super.onLoginFailed();
                        controller.onAttachHook();
                    }
                });
                break;
            case "微课练习评价":
                //添加埋点
                HashMap<String, Object> map2 = ThinkingAnalyticsHelper.createMap();
                map2.put("button", "点击跳转");
                map2.put("page", controller.getEnginTypeName());
                map2.put("control_type", controlInfo.getDetail("控制类型"));
                map2.put("chapter_name", controller.getCurrentPage().unitSecond);
                map2.put("book_id", controller.getBookId());
                ThinkingAnalyticsHelper.setup();

                // Searches the current page for a control whose rel_object_id matches the stored
                // control's "对象ID", and only while the stored control is not done. The first match
                // opens its own link, scores and payment setting; the inner break stops the search
                // there. With no match, only analytics run.
                for (PagesDTO.ControlInfoBean info : controller.getCurrentPage().control_info) {
                    if (TextUtils.equals(info.rel_object_id + "", currentControlInfo.getDetail("对象ID")) && !currentControlInfo.isDone) {
                        controller.onExperienceUpdate(new LoginHelper.LoginCallbackAdapter() {
                            @Override
                            public void onLoggedIn() {
                                // Tracking uses the tapped control's type and id, while the URL
                                // and scores below come from the matched sibling info.
                                ClickTrackUtil.getInstance().trackControl(context, controller.getBookId(), controlInfo.getDetail("控制类型"), controlInfo.control_id + "");
                                String url = info.getDetail("WEB链接");
                                if (TextUtils.isEmpty(url)) {
                                    controller.showToast2("url链接配置为空");
                                    return;
                                }
                                String score = info.getDetail("任务学分");
                                String liveScore = info.getDetail("单次学分");
                                int isfree = info.getDetail("付费").equals("免费") ? 1 :
                                        (info.getDetail("付费").equals("会员付费") ? 0 : (controller.isNotBought() ? 0 : 1));
                                JsonObject j = new JsonObject();
                                j.addProperty("total", Integer.valueOf(score)); //总得学分
                                j.addProperty("single", Integer.valueOf(liveScore)); //单次学分
                                j.addProperty("is_free", isfree);                  //是否免费
                                j.addProperty("is_digital_media", 0); //是否数字教材 机读课本
                                j.addProperty("book_id", controller.getBookId());
                                j.addProperty("page_id", controller.getCurrentPage().id);
                                j.addProperty("unit", "");
                                j.addProperty("book_name", controller.getBookItem().item_title);
                                String code = Base64.encodeToString(j.toString().getBytes(), Base64.DEFAULT);
                                url = url.contains("?") ? url + "&withEnergy=" + code : url + "?withEnergy=" + code;
                                WebRouter.openUrl(url, DyWebViewScaleCloseHelper.REQUEST_CODE_EXERCISE, activity, true, true);
                            }

                            @Override
                            public void onLoginFailed() {
                                super.onLoginFailed();
                                controller.onAttachHook();
                            }
                        });
                        break;
                    }
                }
                break;
            case "朗读评测":
                //添加埋点
                ListenBookFloatViewController.getInstance().goneFloatView(controller.getContext());
                controller.startReadingEvaluation(currentControlInfo, false);
                HashMap<String, Object> map5 = ThinkingAnalyticsHelper.createMap();
                map5.put("button", "朗读评测");
                map5.put("page", controller.getEnginTypeName());
                map5.put("control_type", controlInfo.getDetail("控制类型"));
                map5.put("chapter_name", controller.getCurrentPage().unitSecond);
                map5.put("book_id", controller.getBookId());
                ThinkingAnalyticsHelper.setup();
                break;
            case "朗读评价":
                // Finds the page control whose control_id matches the stored control's "关联交互点id",
                // and only when the stored control is done. It copies track_ids and the follow and
                // score control ids onto that page control, mutating the page's list, then starts
                // evaluation on it.
                for (PagesDTO.ControlInfoBean info : controller.getCurrentPage().control_info) {
                    if (TextUtils.equals(info.control_id + "", currentControlInfo.getDetail("关联交互点id")) && currentControlInfo.isDone) {
                        ListenBookFloatViewController.getInstance().goneFloatView(controller.getContext());
                        info.track_ids = currentControlInfo.track_ids;
                        info.follow_control_id = currentControlInfo.follow_control_id;
                        info.score_control_id = currentControlInfo.score_control_id;
                        controller.startReadingEvaluation(info, currentControlInfo.isDone);
                        break;
                    }
                }
                break;
            case "遮盖背诵":
                // The floating listen view is hidden first, then recitation starts on the stored
                // control.
                ListenBookFloatViewController.getInstance().goneFloatView(controller.getContext());
                controller.startRecite(currentControlInfo);
                //添加埋点
                HashMap<String, Object> map6 = ThinkingAnalyticsHelper.createMap();
                map6.put("button", "背诵");
                map6.put("page", controller.getEnginTypeName());
                map6.put("control_type", controlInfo.getDetail("控制类型"));
                map6.put("chapter_name", controller.getCurrentPage().unitSecond);
                map6.put("book_id", controller.getBookId());
                ThinkingAnalyticsHelper.setup();

                break;
            case "遮盖背诵评价":
                ListenBookFloatViewController.getInstance().goneFloatView(controller.getContext());
                // The floating view is hidden even when the control is not done and no evaluation
                // is shown.
                if (currentControlInfo.isDone) {
                    controller.showReciteEvaluation(currentControlInfo);
                }
                break;
            case "跳转H5页面":

                // The "对象ID" value is used directly as the URL. The analytics map labels this type
                // as "外部调用" and carries no button entry.
                WebRouter.openUrl(controlInfo.getDetail("对象ID"));
                HashMap<String, Object> map9 = ThinkingAnalyticsHelper.createMap();
                map9.put("page", controller.getEnginTypeName());
                map9.put("control_type", "外部调用");
                map9.put("chapter_name", controller.getCurrentPage().unitSecond);
                map9.put("book_id", controller.getBookId());
                ThinkingAnalyticsHelper.setup();

                break;
            case "外部调用":

                //添加埋点
                HashMap<String, Object> map7 = ThinkingAnalyticsHelper.createMap();
                map7.put("button", "点击跳转");
                map7.put("page", controller.getEnginTypeName());
                map7.put("control_type", "外部调用");
                map7.put("chapter_name", controller.getCurrentPage().unitSecond);
                map7.put("book_id", controller.getBookId());
                ThinkingAnalyticsHelper.setup();

                ClickTrackUtil.getInstance().trackControl(context, controller.getBookId(), controlInfo.getDetail("控制类型"), controlInfo.control_id + "");
                // Copies the page's original size onto the control before either dispatch path
                // runs, so handleClickWithoutHolder receives the page dimensions with the control.
                if (controller.getCurrentPage() != null) {
                    controlInfo.oriWidth = controller.getCurrentPage().oriWidth;
                    controlInfo.oriHeight = controller.getCurrentPage().oriHeight;
                }
                HashMap<String, String> data = controlInfo.control_detail;
                // Returns after the tap has already been tracked and the size copied; neither the
                // event nor the web view path runs.
                if (data == null) {
                    Logger.d("MagicBookControlHelper", "control_detail 为空");
                    return;
                }
                String jsonStr = data.get("对象ID");
                // Treated as a command only when the value contains braces and the word "command".
                // For example, {"command":"x"} is parsed and posted as an ActionEvent. Text that
                // only resembles JSON and fails to parse is printed and dropped, without falling
                // back to the web view path. Any other value goes to the web view helper.
                if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("{") && jsonStr.contains("}") && jsonStr.contains("command")) {
                    try {
                        // 先校验是否为合法 JSON
                        JsonParser.parseString(jsonStr);
                        ActionEvent event = new ActionEvent(jsonStr);
                        EventBus.getDefault().post(event);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    controller.getWebViewHelper().handleClickWithoutHolder(controlInfo);
                }

                break;
        }
    }

    /**
     * Button handler for the version-limit dialog; it deliberately does nothing.
     */
    private static void onKnownClicked(View view) {

    }
}
