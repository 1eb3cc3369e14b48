/*
 * Credits energy earned in a sub-screen to the energy tracks of the current page's control once
 * the user comes back. addPendingEnergy sums amounts under a related object id. playQuitAnimation
 * screenshots the window, flies the image toward the clicked control and then runs
 * applyPendingEnergy. That method either updates tracks of "练习评价" controls itself or hands off to
 * updateEnergy2, which caps each track at its total, refreshes the list item with a payload and
 * credits the energy helper, at once or after a Bezier animation. pendingEnergy,
 * pendingRelObjectId and needUpdate carry state between these calls.
 */
package diyi.book.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirafen.tools.extension.ViewExtensionKt;
import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.Logger;
import com.jalrorix.util.Utils;

import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.event.DyStudyEvent;
import diyi.book.views.DyComponentClickReadActivity;

import java.io.File;
import java.util.List;

import jalrorix.booksdk.event.NewClickEnergyRefreshEvent;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.view.BezierView;

import org.greenrobot.eventbus.EventBus;

public final class ComponentEnergyHelper {
    /**
     * Set to true when the quit animation ends before any related id was recorded, and back to
     * false once an id has been handled.
     */
    private boolean needUpdate;
    /**
     * Running sum built by addPendingEnergy. It is reset to 0 by whichever path finishes crediting
     * it or drops it because no track changed.
     */
    public int pendingEnergy;
    /**
     * Id from the latest addPendingEnergy call. Later calls overwrite it while their amounts keep
     * adding up; cleared after processing.
     */
    private String pendingRelObjectId;
    /**
     * Passed to FlyImageRunnable, which drives the screenshot fly-out in playQuitAnimation.
     */
    private TabFlyHelper quitAnimHelper;
    DyComponentClickReadActivity activity;

    DyMagicClickReadController controller;

    /**
     * The controller is read from the activity once here, so the activity's mController must
     * already be set when this helper is built.
     */
    public ComponentEnergyHelper(DyComponentClickReadActivity componentClickReadActivity) {
        this.activity = componentClickReadActivity;
        this.controller = componentClickReadActivity.mController;
        quitAnimHelper = new TabFlyHelper();
    }

    /**
     * Runs as the fly animation's completion callback. With no recorded id it only flags
     * needUpdate and leaves the energy pending. When the lookup returns null, nothing changes and
     * the id stays set. Controls whose type lacks "练习评价" go to updateEnergy2 with the animation
     * flag on.
     */
    private void applyPendingEnergy() {
        if (pendingRelObjectId == null) {
            Logger.w("ComponentEnergyHelper----onActivityResult2------>", "onQuitEnd ,updateEnergyControlObjId is null");
            needUpdate = true;
        } else {
            needUpdate = false;
            PagesDTO.ControlInfoBean findControl = findControlInfo("交互点id", pendingRelObjectId);
            if (findControl != null) {
                if (findControl.getDetail("控制类型").contains("练习评价")) {
                    String currentRelObjectId = pendingRelObjectId;
                    int addEnergy = pendingEnergy;
                    Logger.d("ComponentEnergyHelper----", "doUpdateMagicEnergy rel_object_id : " + currentRelObjectId + "--addEnergy : " + addEnergy);
                    // Becomes true only if at least one matching track actually changed.
                    boolean needsUpdate = false;
                    // An empty id or a missing book skips all updates, and pendingRelObjectId then
                    // stays set.
                    if (!TextUtils.isEmpty(currentRelObjectId) && controller.getNewBook() != null) {
                        int currentPosition = controller.getCurrentPosition();
                        PagesDTO currentPage = controller.getCurrentPage();
                        PagesDTO.ControlInfoBean relInfo = findControlInfoById(currentRelObjectId);
                        // Tracks are keyed by adapter position. A null list means this item has no
                        // energy tracks, and nothing is credited.
                        List<PagesDTO.TrackEnergy> trackEnergyList = currentPage.energyMap.get(currentPosition);
                        if (relInfo != null && trackEnergyList != null) {
                            int controlId = relInfo.control_id;
                            // Decides between the capped path and the uncapped additive path for
                            // the control's tracks.
                            boolean video = relInfo.getDetail("控制类型").contains("视频");
                            // Every track of another control is marked update=false, so the
                            // adapter refresh redraws only the matching ones.
                            for (PagesDTO.TrackEnergy trackEnergy : trackEnergyList) {
                                if (!video) {
                                    if (trackEnergy.controlId != controlId) {
                                        trackEnergy.update = false;
                                    } else {
                                        int total = trackEnergy.total;
                                        int current = trackEnergy.current;
                                        // A track already above its total is left as it is and not
                                        // marked.
                                        if (total < current) {
                                            trackEnergy.update = false;
                                        } else {
                                            // Caps at the total. Example: total 10, current 7, add
                                            // 5 gives 3 <= 5, so current becomes 10. Adding 2
                                            // instead gives 9.
                                            if (total - current <= addEnergy) {
                                                trackEnergy.current = total;
                                            } else {
                                                trackEnergy.current = current + addEnergy;
                                            }
                                            trackEnergy.update = true;
                                            needsUpdate = true;
                                        }
                                    }
                                } else if (trackEnergy.controlId != controlId) {
                                    trackEnergy.update = false;
                                } else {
                                    // Video tracks add without a cap. Example: current 7 plus 5
                                    // gives 12, even when the total is 10.
                                    trackEnergy.current += addEnergy;
                                    trackEnergy.update = true;
                                    needsUpdate = true;
                                }
                            }
                            // When no track changed, the pending amount is dropped.
                            if (!needsUpdate || TextUtils.isEmpty(relInfo.getDetail("控制类型"))) {
                                pendingEnergy = 0;
                            } else {
                                // The payload is delivered after the main view finishes drawing:
                                // "energy_type_2" for video, otherwise "energy_type_1".
                                activity.requestMainViewDrawEnd(new DyComponentClickReadActivity.MainViewDrawCallback() {
                                    public final void onDrawEnd() {
                                        ComponentEnergyHelper.this.activity.adapter.notifyItemChanged(currentPosition,
                                                video ? true ? "energy_type_2" : "energy_type_4" : "energy_type_1");

                                    }
                                });
                                // Only the video case clears pendingEnergy here. For non-video,
                                // the amount is kept: the score refresh posted below adds it as
                                // WQ_STUDY_TYPE energy and clears it then.
                                if (video) {
                                    pendingEnergy = 0;
                                }
                            }
                            // relInfo comes from the same lookup as findControl, so this holds
                            // here. The score refresh is posted whether or not any track changed.
                            if (relInfo.getDetail("控制类型").contains("练习评价")) {
                                EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(),
                                        "refresh_study_score",
                                        new DyStudyEvent.DyStudyEventStatus(relInfo)));
                            }
                        }
                        // Cleared whenever the id was non-empty and a book was loaded, even if
                        // relInfo or the track list was missing.
                        pendingRelObjectId = null;
                        needUpdate = false;
                        Logger.d("ComponentEnergyHelper--------->", "doUpdateMagicEnergy needUpdate : " + needsUpdate);
                    }
                } else {
                    updateEnergy2(pendingRelObjectId, pendingEnergy, true);
                }
            }
        }
    }

    /**
     * Scans the current page's controls and returns the first one whose detail under searchName
     * equals searchValue and whose "控制类型" contains "学分", "练习评价" or "语音测评库". TextUtils.equals
     * treats two nulls as equal, so a null searchValue matches a control lacking that detail.
     * Returns null when the list is null or nothing matches.
     */
    private PagesDTO.ControlInfoBean findControlInfo(String searchName, String searchValue) {
        List<PagesDTO.ControlInfoBean> list = controller.getCurrentPage().control_info;
        if (list == null) {
            return null;
        }
        for (PagesDTO.ControlInfoBean infoBean : list) {
            if (TextUtils.equals(infoBean.getDetail(searchName), searchValue)) {
                if (!TextUtils.isEmpty(infoBean.getDetail("控制类型"))) {
                    if (infoBean.getDetail("控制类型").contains("学分")
                            || infoBean.getDetail("控制类型").contains("练习评价")
                            || infoBean.getDetail("控制类型").contains("语音测评库")) {
                        return infoBean;
                    }
                }
            }
        }
        return null;
    }

    private PagesDTO.ControlInfoBean findControlInfoById(String objectId) {
        return findControlInfo("交互点id", objectId);
    }

    /**
     * The start point is the centre of the control's track rect shifted by its global rect's left
     * and top. The target is the controller's energy rect. pendingEnergy is cleared as the
     * animation starts, and the end callback clears it again.
     */
    private void showEnergyAnim(PagesDTO.ControlInfoBean relInfo, BezierView bezierView) {
        bezierView.showAnim((int) relInfo.trackRect.centerX() + relInfo.globalRect.left,
                (int) relInfo.trackRect.centerY() + relInfo.globalRect.top,
                controller.getEnergyRectF());
        pendingEnergy = 0;
    }

    /**
     * Amounts accumulate but the id is replaced. Example: ("a", 3) then ("b", 2) leaves
     * pendingEnergy 5 tied to "b".
     */
    public final void addPendingEnergy(String rel_obj_id, int currentEnergy) {
        pendingRelObjectId = rel_obj_id;
        pendingEnergy = pendingEnergy + currentEnergy;
    }

    /**
     * Does nothing when no control is currently clicked.
     */
    public final void playQuitAnimation() {
        PagesDTO.ControlInfoBean controlInfo = controller.getCurrentClickControlInfo();
        if (controlInfo != null) {
            String controlType = controlInfo.getDetail("控制类型");
            // Only when the version check passes and the type is exactly "题库练习": after 1500 ms it
            // reports practice energy with the section id, page id, "practice" and the related id.
            // The ids are converted with toSafeInt, and the page is read again when the runnable
            // runs.
            if (controller.isCubeCampVersion() && TextUtils.equals(controlType, "题库练习")) {
                CommonLogger.INSTANCE.ifExecute("DyBookEnergyAnimHelper", "onActivityResult", "题库练习");
                com.jalrorix.tools.HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String relObjectId = controlInfo.getDetail("关联交互点id");
                        controller.getEnergyHelper().handlePostEnergyBehind(ViewExtensionKt.toSafeInt(controller.getCurrentPage().sectionId),
                                controller.getCurrentPage().id, "practice", ViewExtensionKt.toSafeInt(relObjectId),
                                controller.getStudyCampTaskHelper().getPracticeEnergy());
                    }
                }, 1500L);
            }
            findControlInfo("关联交互点id", controlInfo.getDetail("交互点id"));

            TabFlyHelper holder = quitAnimHelper;
            Activity activity = this.activity;
            ComponentEnergyHelper self = this;
            // Runs applyPendingEnergy once the fly animation ends.
            TabFlyHelper.FlyCallback onDone = () -> self.applyPendingEnergy();
            // The screenshot is retaken on every quit, replacing any earlier image.
            File cacheFile = new File(activity.getCacheDir(), "_game_magic_quit.png");
            cacheFile.delete();
            if (!cacheFile.exists()) {
                // 缓存状态栏以下的窗口截图
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The status bar height is taken from the top of the visible frame. With
                // FLAG_FULLSCREEN set and a stored notch height above 0, the height from Utils is
                // used instead.
                int statusBarHeight = rect.top;
                if ((activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                        && com.jalrorix.util.PreferenceUtil.getNotchHeight(activity) > 0) {
                    statusBarHeight = Utils.getStatusBarHeight(activity);
                }
                View rootView = activity.getWindow().getDecorView();
                // RGB_565 has no alpha, so the white fill gives transparent parts of the decor
                // view a white background in the capture.
                Bitmap rootBitmap = Bitmap.createBitmap(rootView.getWidth(),
                        rootView.getHeight(),
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(rootBitmap);
                canvas.drawColor(0xFFFFFFFF);
                rootView.draw(canvas);
                // Crops off the status bar. Example: decor 1080x2340 with a status bar of 80 gives
                // a 1080x2260 bitmap starting at y=80.
                Bitmap bitmap = Bitmap.createBitmap(rootBitmap, 0, statusBarHeight,
                        activity
                                .getWindow().getDecorView().getWidth(),
                        activity
                                .getWindow().getDecorView().getHeight() - (statusBarHeight));
                // Saved at quality 85 to the same cache path that cacheFile points to.
                com.jalrorix.util.BitmapUtils.saveBitmap(bitmap, 85,
                        new File(activity.getCacheDir(),
                                "_game_magic_quit.png"));
            }
            // When no file was saved, no overlay is shown and onDone never runs, so pending energy
            // stays queued.
            if (cacheFile.exists()) {
                ViewGroup contentView = activity.findViewById(android.R.id.content);
                ImageView fadeImageView = new ImageView(activity);
                fadeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The overlay fills the content root (FIT_XY). The runnable is posted so it runs
                // after the view is attached. The target passed is the centre of the control's
                // track rect in global coordinates, y first and then x.
                contentView.addView(fadeImageView);
                com.jalrorix.tools.ImageLoader.loadWithOptions(activity, cacheFile, null,
                        null, true, 2, fadeImageView);
                com.brirafen.tools.extension.ActivityKtKt.hideSystemUI(activity);
                fadeImageView.post(new FlyImageRunnable(holder, fadeImageView, contentView, onDone,
                        (int) (controlInfo.trackRect.top + controlInfo.globalRect.top + controlInfo.trackRect.height() / 2),
                        (int) (controlInfo.trackRect.left + controlInfo.globalRect.left + controlInfo.trackRect.width() / 2)));
            }

        }

    }

    /**
     * Uses the same capped track update as the non-video branch above, but a zero amount skips
     * everything, including clearing the pending id. For video controls the payload depends on
     * showAnim: "energy_type_2" when true, "energy_type_4" when false. Other controls get
     * "energy_type_1" and then credit the energy helper.
     */
    public final void updateEnergy2(String rel_obj_id, int currentEnergy, boolean showAnim) {
        Logger.d("ComponentEnergyHelper----", "doUpdateMagicEnergy rel_object_id : " + rel_obj_id + "--addEnergy : " + currentEnergy);
        boolean needsUpdate = false;
        if (!TextUtils.isEmpty(rel_obj_id) && currentEnergy != 0 && this.controller.getNewBook() != null) {
            int currentPosition = this.controller.getCurrentPosition();
            PagesDTO currentPage = this.controller.getCurrentPage();
            PagesDTO.ControlInfoBean relInfo = findControlInfoById(rel_obj_id);
            List<PagesDTO.TrackEnergy> trackEnergyList = currentPage.energyMap.get(currentPosition);
            if (relInfo != null && trackEnergyList != null) {
                int controlId = relInfo.control_id;
                for (PagesDTO.TrackEnergy trackEnergy : trackEnergyList) {
                    if (trackEnergy.controlId != controlId) {
                        trackEnergy.update = false;
                    } else {
                        int total = trackEnergy.total;
                        int current = trackEnergy.current;
                        if (total < current) {
                            trackEnergy.update = false;
                        } else {
                            if (total - current <= currentEnergy) {
                                trackEnergy.current = total;
                            } else {
                                trackEnergy.current = current + currentEnergy;
                            }
                            trackEnergy.update = true;
                            needsUpdate = true;
                        }
                    }
                }
                if (!needsUpdate || TextUtils.isEmpty(relInfo.getDetail("控制类型"))) {
                    pendingEnergy = 0;
                } else {
                    if (relInfo.getDetail("控制类型").contains("视频")) {
                        activity.requestMainViewDrawEnd(new DyComponentClickReadActivity.MainViewDrawCallback() {
                            @Override
                            public final void onDrawEnd() {
                                ComponentEnergyHelper.this.activity.adapter.notifyItemChanged(currentPosition,
                                        true ? showAnim ? "energy_type_2" : "energy_type_4" : "energy_type_1");
                            }
                        });
                        pendingEnergy = 0;
                    } else {
                        activity.requestMainViewDrawEnd(new DyComponentClickReadActivity.MainViewDrawCallback() {
                            @Override
                            public final void onDrawEnd() {
                                ComponentEnergyHelper.this.activity.adapter.notifyItemChanged(currentPosition,
                                        false ? true ? "energy_type_2" : "energy_type_4" : "energy_type_1");
                            }
                        });
                        // In focus mode, or with the energy ball hidden, the energy is credited at
                        // once without animation.
                        if (this.controller.getEnergyHelper().isFocusModel() || !this.controller.showEnergyBall) {
                            pendingEnergy = 0;
                            controller.getEnergyHelper().updateEnergy(currentEnergy);
                            // Returning here leaves pendingRelObjectId and needUpdate as they
                            // were.
                            return;
                        } else {
                            // A full-size BezierView is added to the activity root. Its end
                            // callback credits the energy and clears pendingEnergy. The star sound
                            // plays, the controller pauses and the flight starts 500 ms later.
                            BezierView bezierView = new BezierView(activity);
                            activity.rootView.addView(bezierView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            bezierView.setCallback(new BezierView.Callback() {
                                public final void onAnimStart() {
                                }

                                public final void onAnimEnd() {
                                    controller.getEnergyHelper().updateEnergy(currentEnergy);
                                    pendingEnergy = 0;
                                }
                            });
                            jalrorix.booksdk.ClickSoundPlayer.getInstance().playClickIfEnabled("5_5颗星星出现音效.mp3");
                            this.controller.onPauseHook();
                            bezierView.postDelayed(() -> showEnergyAnim(relInfo, bezierView), 500L);
                        }
                    }
                }
            }
            // Reached on every path except the focus-mode return, including when relInfo or the
            // track list was missing.
            pendingRelObjectId = null;
            this.needUpdate = false;
            Logger.d("ComponentEnergyHelper--------->", "doUpdateMagicEnergy needUpdate : " + needsUpdate);
        }
    }

    /**
     * Adds the event's amount to every track of the matching control, with no cap. Example:
     * current 8, total 10, add 5 gives 13. It leaves pending state untouched and posts no adapter
     * refresh.
     */
    public final void onEnergyRefresh(NewClickEnergyRefreshEvent newClickEnergyRefreshEvent) {
        String rel_obj_id = newClickEnergyRefreshEvent.rel_obj_id;
        int currentEnergy = newClickEnergyRefreshEvent.currentEnergy;
        PagesDTO currentPage = this.controller.getCurrentPage();
        PagesDTO.ControlInfoBean relInfo = findControlInfo("交互点id", rel_obj_id);
        int currentPosition = this.controller.getCurrentPosition();
        List<PagesDTO.TrackEnergy> trackEnergyList = currentPage.energyMap.get(currentPosition);
        if (relInfo != null && trackEnergyList != null) {
            int controlId = relInfo.control_id;
            for (PagesDTO.TrackEnergy trackEnergy : trackEnergyList) {
                if (trackEnergy.controlId != controlId) {
                    trackEnergy.update = false;
                } else {
                    trackEnergy.current += currentEnergy;
                    trackEnergy.update = true;
                }
            }
        }
    }

}
