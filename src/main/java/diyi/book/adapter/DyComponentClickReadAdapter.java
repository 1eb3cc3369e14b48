/*
 * Shows the pages of a click-read book in a RecyclerView, one page per item, and stacks overlay
 * views for each page's interactive controls on top of the page image, positioned from each
 * control's trackRect. A full bind loads the page bitmap from disk at once, or in the background
 * when the file is missing, and then bindPageState rebuilds the overlay layers; partial refreshes
 * arrive as notifyItemChanged payloads, either a String naming energy, daka, jishi or tongji
 * updates or a ControlInfoBean carrying a score. Each PageViewHolder is registered on the default
 * EventBus only while its view is attached, and other commands reach it as NewClickRefreshEvent
 * strings. When the page is zoomed or panned, update(Matrix) re-lays the overlays from the control
 * maps that the bind methods fill. Repeat flags are kept in the static repeatViews map, so holders
 * share them and a flag can move between pages.
 */
package diyi.book.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.brirafen.common.nonView.NetJavaListener;
import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.LOG;
import com.brirafen.tools.utils.Logger;
import com.brirafen.view.view.scratch.ScratchCardView;
import com.example.exoaudioplayer.video.component.PlayerControlView;
import com.example.exoaudioplayer.video.fragment.VideoFragment;
import com.jalrorix.commonlib.model.BindPracticeFeedbackInfo;
import com.jalrorix.commonlib.model.BookgetDakaResponeDataModel;
import com.jalrorix.commonlib.view.EnergyProgressView;
import com.jalrorix.tools.HandlerUtils;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.CommonLogger;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import core.book.event.DyFollowReadEvent;
import core.book.view.DyComponentScoreView;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.LikeInfo;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.VideoInteractRes;
import diyi.book.componnet.BaseRepeatComponent;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.energy.EnergyCalculator;
import diyi.book.event.DyListenBookEvent;
import diyi.book.event.DyReciteReadEvent;
import diyi.book.event.DyStudyEvent;
import diyi.book.helper.DyComponentClickReadWkHelper;
import diyi.book.helper.BookPageImageLoader;
import diyi.book.helper.ClickReadResourceLoader;
import diyi.book.listenBook.DyComponentListenBookView;
import diyi.book.views.DyComponentClickReadActivity;
import diyi.book.views.DyComponentClickReadView;
import diyi.book.views.DyComponentDaKaView;
import diyi.book.views.DyComponentTongJiView;
import diyi.book.views.DyComponentjiShiView;
import diyi.book.views.DyPageCurl;
import diyi.book.views.DyRepeatShadowView;
import diyi.book.views.GuaKaParentFrameLayoutView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.sdk.BookFileManager;
import jalrorix.booksdk.view.ScoreGroup;
import jalrorix.booksdk.view.VideoView;
import jalrorix.sdk.SdkConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The adapter is typed on the base ViewHolder, so each callback checks instanceof PageViewHolder
 * and hands any other holder to super; onCreateViewHolder here produces PageViewHolder instances.
 */
public class DyComponentClickReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both references are passed to every PageViewHolder created in onCreateViewHolder, so all
     * holders share one activity and one controller.
     */
    DyComponentClickReadActivity activity;
    DyMagicClickReadController controller;

    /**
     * After setPages this is the same list object as sourcePages, so removing a page from one
     * removes it from both and from the caller's list.
     */
    public List<PagesDTO> pages;
    List<PagesDTO> sourcePages;
    /**
     * Becomes true when the first page holder attaches; detaching a holder leaves it unchanged.
     */
    public boolean isAttached;
    /**
     * Static map from each repeat-flag ImageView to the holder that created it; it is shared by
     * all holders so a flag added on one page can be found and re-attached from another, and the
     * adapter constructor replaces it with an empty map.
     */
    static HashMap<View, PageViewHolder> repeatViews;
    /**
     * Compared with the bound position in applyLoadedPage to decide whether a background-loaded
     * bitmap is still wanted; the adapter itself does not change it, so the owner must keep it at
     * the visible page.
     */
    public int currentIndex = 0;
    /**
     * Static list of page views that received "start_answer_anim"; resetAnswerViews stops their
     * answer animation and empties the list.
     */
    public static List<DyComponentClickReadView> answerViews = new ArrayList<>();
    String bookId;
    /**
     * Optional callback, read once per call in notifyPageShown so a concurrent reset to null
     * cannot cause a null dereference there.
     */
    public OnPageDrawnListener pageListener;

    /**
     * Called with the adapter position after a page bitmap has been set and the page view has
     * processed its queued layout pass.
     */
    public interface OnPageDrawnListener {
        /**
         * pos is the position passed to showPageBitmap, which may differ from the holder's current
         * position if the holder was rebound meanwhile.
         */
        void onPageDrawn(int pos);
    }

    /**
     * Creating an adapter drops any repeat flags held by an earlier adapter, because the static
     * repeatViews map is replaced rather than cleared.
     */
    public DyComponentClickReadAdapter(DyComponentClickReadActivity activity, DyMagicClickReadController controller) {
        this.activity = activity;
        this.controller = controller;
        repeatViews = new HashMap<>();
    }

    /**
     * Stops the answer animation on every page view recorded by "start_answer_anim" and forgets
     * them; any exception is printed and swallowed, so a failing view stops the loop but the
     * caller is never interrupted.
     */
    public static void resetAnswerViews() {
        try {
            for (int i = 0; i < answerViews.size(); i++) {
                DyComponentClickReadView view = answerViews.get(i);
                if (view != null) {
                    // Passing false ends the animation started with startAnswerAnswer(true) in the
                    // holder's event handler.
                    view.startAnswerAnswer(false);
                }
            }
            // Clearing after the loop keeps the index-based iteration stable while views are
            // stopped.
            answerViews.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the book id used for every file lookup and binds the new page list; when the engine
     * info asks to hide embedded videos, pages whose controls include an "嵌入视频" control are
     * removed from the list in place before the RecyclerView is told to redraw.
     */
    public final void setPages(List<PagesDTO> pages, final String bookId) {
        this.bookId = bookId;
        this.sourcePages = pages;
        this.pages = sourcePages;
        // Each link of the chain is null-checked, so a missing initialize bean or engine_info
        // simply keeps all pages; only the value 1 triggers the filtering.
        if (this.controller.getBookInitializeBean() !=null &&this.controller.getBookInitializeBean().engine_info !=null && this.controller.getBookInitializeBean().engine_info.getHide_milesson_video() ==1) {
            // drop every page that contains an embedded video
            for (int i = 0; i < this.pages.size(); i++) {
                // Pages with no control_info can hold no video control and are kept.
                if (this.pages.get(i).control_info != null) {
                    for (PagesDTO.ControlInfoBean c : this.pages.get(i).control_info) {
                        // getDetail may return null for a control without a "控制类型" entry, so the
                        // null check comes before equals.
                        if(c.getDetail("控制类型") !=null){
                            if(c.getDetail("控制类型").equals("嵌入视频")){

                                // After remove(i) the next page shifts into index i, so i-- makes
                                // the outer loop test that page next; for [A, B, C] with a video
                                // on B, B is removed at i = 1, i becomes 0, the loop increments to
                                // 1 and checks C.
                                this.pages.remove(i);
                                i--;
                                // break leaves the control loop of the removed page, so one video
                                // is enough and the removed page's other controls are not read.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // A full refresh is needed because the page count and order may have changed.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Payload-aware bind: handles the String and ControlInfoBean payloads sent by
     * notifyItemChanged, and falls back to super for anything else, which RecyclerView routes to
     * the two-argument onBindViewHolder for a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        LOG.d("ComponentClickReadAdapter", "onBindViewHolder: " + position);
        if (holder instanceof PageViewHolder) {
            PageViewHolder drw = (PageViewHolder) holder;
            // The repeat shadow is refreshed on every bind, partial or full, with the page's
            // tracks and the page view's current bitmap scale.
            if (drw.repeatShadowView.getVisibility() == View.VISIBLE) {
                drw.repeatShadowView.update(this.pages.get(position).track_info,drw.pageView.bmpScale);
            }


            // Only the first payload is read; RecyclerView may merge several pending payloads for
            // one item, and the rest are ignored.
            if(payloads !=null && payloads.size() > 0){
                Object object = payloads.get(0);
                if (object instanceof String) {
                    String s = ((String) object);
                    // Energy payloads are matched by substring here and by exact value below, so a
                    // string containing "energy" that matches none of the known values does
                    // nothing.
                    if(s.contains("energy")){
                        PagesDTO bookPage = this.pages.get(position);
                        // Energy views exist only when showEnergyBall is on, since
                        // bindEnergyLayout returns early otherwise.
                        if(drw.controller.showEnergyBall){
                            // energyMap is keyed by adapter position, the same key
                            // bindEnergyLayout uses when it creates the list, so the payload finds
                            // the entries made by the last full bind of this holder.
                            List<PagesDTO.TrackEnergy> trackEnergyList = bookPage.energyMap.get(drw.getAdapterPosition());
                            // Focus mode is read from preferences on each payload, so a change
                            // takes effect on the next energy update without a rebind.
                            boolean isFocusMode = PreferenceUtil.getBooleanPref(drw.activity, "FOCUS_MODE",false);
                            if(trackEnergyList !=null && trackEnergyList.size() !=0 ){
                                for (PagesDTO.TrackEnergy TrackEnergy : trackEnergyList) {
                                    int id = TrackEnergy.controlId;
                                    EnergyProgressView energyProgressView = drw.energyViews.get(id);
                                    AbsTrack controlInfoBean = drw.energyControls.get(id);
                                    // Only entries whose update flag is set are redrawn; new
                                    // entries are created with update = true in bindEnergyLayout.
                                    if (energyProgressView != null && TrackEnergy.update) {
                                        // "energy_type_2" and "energy_type_1" use the simple
                                        // progress setter in focus mode and the animated setters
                                        // otherwise; "energy_type_4" always uses the simple
                                        // setter.
                                        if ("energy_type_2".equals(s)) {
                                            if(isFocusMode){
                                                energyProgressView.setProgressSimple(TrackEnergy.current);
                                            } else {
                                                energyProgressView.setProgressEnergy2(TrackEnergy.current);
                                            }
                                        } else if ("energy_type_4".equals(s)) {
                                            energyProgressView.setProgressSimple(TrackEnergy.current);
                                        } else if ("energy_type_3".equals(s)) {
                                            // hasOper is true only in book states 2 and 5, the
                                            // same test bindEnergyLayout uses when it first
                                            // initialises the bar.
                                            boolean hasOper = drw.controller.getBookState() ==2 || drw.controller.getBookState() ==5;
                                            energyProgressView.initEnergy(TrackEnergy.total, TrackEnergy.current,hasOper);
                                        } else if ("energy_type_show".equals(s)) {
                                            // "energy_type_show" and "energy_type_hide" only
                                            // toggle visibility and keep the progress values.
                                            energyProgressView.setVisibility(View.VISIBLE);
                                        } else if ("energy_type_hide".equals(s)) {
                                            energyProgressView.setVisibility(View.GONE);
                                        } else if ("energy_type_1".equals(s)) {
                                            if (isFocusMode){
                                                energyProgressView.setProgressSimple(TrackEnergy.current);

                                            } else {
                                                energyProgressView.setProgressEnergy(TrackEnergy.current);
                                            }
                                            // no particle animation in focus mode
                                            if (controlInfoBean != null  && !isFocusMode) {
                                                // A fresh LottieAnimationView is created for each
                                                // particle burst and removed again by
                                                // LottieAnimatorListener when it ends, so repeated
                                                // updates do not leave views behind.
                                                LottieAnimationView lottieView = new LottieAnimationView(drw.energyLayout.getContext());
                                                lottieView.setAnimation("correct_lottie/correct_energy.json");
                                                lottieView.setRenderMode(RenderMode.HARDWARE);
                                                lottieView.enableMergePathsForKitKatAndAbove(true);
                                                lottieView.setImageAssetsFolder("correct_lottie/images");
                                                drw.energyLayout.addView(lottieView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lottieView.getLayoutParams();
                                                // The particle is a square of energyIconSize (125
                                                // dp) centred on the track's top-left corner: with a
                                                // 375 px icon and trackRect.left = 200, leftMargin =
                                                // (int)(200 - 187.5) = 12.
                                                int size = drw.energyIconSize;
                                                lp.width = size;
                                                lp.height = size;
                                                lp.leftMargin = (int) (controlInfoBean.trackRect.left - size / 2.0f);
                                                lp.topMargin = (int) (controlInfoBean.trackRect.top - size / 2.0f);
                                                lottieView.requestLayout();
                                                // Playback starts in a posted runnable so that it
                                                // begins after the requested layout has given the
                                                // view its size.
                                                lottieView.post(new LottieStartRunnable(drw, lottieView));
                                                lottieView.addAnimatorListener(new LottieAnimatorListener(drw, lottieView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // "daka", "jishi" and "tongji" are tested independently by substring, so one
                    // payload string can trigger several updates; each update method then acts
                    // only on its exact event name.
                    if(s.contains("daka")){
                        drw.updateDakaStatus(this.pages.get(position), s,bookId);
                    }
                    if(s.contains("jishi")){
                        drw.updateJishiStatus(this.pages.get(position), s);
                    }
                    if(s.contains("tongji")){
                        drw.updateTongjiStatus(this.pages.get(position), s);
                    }
                } else if (object instanceof PagesDTO.ControlInfoBean) {
                    PagesDTO.ControlInfoBean s = ((PagesDTO.ControlInfoBean) object);
                    // The control's "交互点id" detail must parse as an integer; Integer.valueOf
                    // throws NumberFormatException on a missing or non-numeric value.
                    DyComponentScoreView scoreView = drw.scoreViews.get(Integer.valueOf(s.getDetail("交互点id")));
                    if (scoreView != null){
                        // "练习评价" scores get the star animation or an energy credit; other score
                        // types only refresh the badge text.
                        if(Objects.equals(s.getDetail("控制类型"), "练习评价")){
                            // In focus model no star animation is shown; the energy is credited
                            // directly instead.
                            boolean focusModel = drw.controller.getEnergyHelper().isFocusModel();
                            if (focusModel){
                                drw.controller.getEnergyHelper().addEnergy("WQ_STUDY_TYPE");
                            } else {
                                // The stars fly toward the centre of the energy rect: for a rect
                                // with left 900, width 120, top 40 and height 60, the target is
                                // (960, 70).
                                RectF energyRect = drw.controller.getEnergyRectF();
                                // Each animation gets its own ScoreGroup layered over the whole
                                // score layout; ScoreFinishCallback removes it from scoreLayout
                                // when it runs.
                                ScoreGroup scoreGroupView = new ScoreGroup(drw.scoreLayout.getContext());
                                drw.scoreLayout.addView(scoreGroupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                scoreView.updateStarAnimation(s,scoreGroupView,drw.activity.getBookEnergyAnimHelper().pendingEnergy > 0,(energyRect.left+(energyRect.width()/2)),(energyRect.top+(energyRect.height()/2)), new diyi.book.adapter.ScoreFinishCallback(drw,scoreGroupView));
                            }
                        } else {
                            scoreView.update(s);
                        }
                    }
                } else {
                    // Payload objects of any other type fall back to a full bind.
                    super.onBindViewHolder(holder, position, payloads);
                }

            } else {
                // No payload means RecyclerView asked for a full bind.
                super.onBindViewHolder(holder, position, payloads);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    /**
     * Every item uses the same layout and becomes a PageViewHolder; viewType is not used.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LOG.d("ComponentClickReadAdapter", "onCreateViewHolder");
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.dy_click_new_layout_book_page_item_component, parent, false);
        return new PageViewHolder(layout, activity, controller);
    }


    /**
     * Attaching registers the holder with EventBus, rebinds its web controls and refreshes its
     * repeat shadow; this pairs with onViewDetachedFromWindow, which unregisters it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        LOG.d("ComponentClickReadAdapter", "onViewAttachedToWindow: " + holder.getAdapterPosition());
        if (holder instanceof PageViewHolder) {
            PageViewHolder drw = (PageViewHolder) holder;
            // Because the handlers are sticky subscribers, EventBus delivers the most recent
            // sticky event of each type as soon as the holder registers, so a page scrolled into
            // view catches up with the last posted command. EventBus rejects a second registration
            // of the same subscriber, which is why registration is tied to attach and detach.
            EventBus.getDefault().register(drw);
            isAttached = true;
            if(pages !=null){
                // Web controls are bound again on each attach because onViewDetachedFromWindow
                // detaches the holder's web views.
                drw.bindWebControls(pages.get(holder.getAdapterPosition()).control_info);
            }
            drw.updateRepeatShadow();

        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Undoes onViewAttachedToWindow: the holder stops receiving events and its web views are
     * detached, so an off-screen page neither reacts to commands nor keeps web content in the view
     * tree.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        LOG.d("ComponentClickReadAdapter", "onViewDetachedFromWindow: " + holder.getAdapterPosition());
        if (holder instanceof PageViewHolder) {
            PageViewHolder drw = (PageViewHolder) holder;
            EventBus.getDefault().unregister(drw);
            this.controller.getWebViewHelper().detachWebViews(drw);
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Full bind: prepares the page's resources, lays out the page view for the current mode, shows
     * the loading or error state, loads the page bitmap if needed, and then rebuilds the overlays
     * through bindPageState.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PageViewHolder) {
            PageViewHolder drw = (PageViewHolder) holder;
            PagesDTO bookPage = this.pages.get(position);
            // The loader keeps one resource record per page and book, so repeated binds of the
            // same page reuse its loading state and progress.
            ClickReadResourceLoader.PageResource res = controller.getResourceLoader().getOrCreateResource(bookPage,bookId);
            // The bitmap is reloaded when the holder shows a different page, or when the page's
            // original size is still 0, since showPageBitmap needs that size to lay out the
            // controls.
            boolean needRefresh = !bookPage.equals(drw.pageView.getBookPage()) || bookPage.oriWidth == 0 || bookPage.oriHeight == 0;
            LOG.d("ComponentClickReadAdapter", "onBindViewHolder: " + position + " needRefresh=" + needRefresh);
            // Web controls are bound before the rest so they follow the new page even when the
            // bitmap is reused.
            drw.bindWebControls(bookPage.control_info);
            drw.pageView.setController(controller);
            drw.bindGuaGuaKaLayout(bookPage);
            // A recycled holder may still track a micro-lesson video and its tip views from
            // another page; resetting playingControlId, removing the layout listener and clearing
            // fullScreenLayer drops that state before new tips are added.
            drw.playingControlId = -1;
            drw.videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(drw.layoutListener);
            drw.fullScreenLayer.removeAllViews();
            List<PagesDTO.ControlInfoBean> control_info = bookPage.control_info;
            if (control_info != null) {
                // The book server tells which of the page's videos have questions; then the page binds again with their tips.
                controller.getVideoInteractHelper().validControlInfoToInteractBoolean(control_info, () -> {
                    // position is captured at bind time, so the later refresh goes to that
                    // position even if the holder has since been rebound elsewhere.
                    notifyItemChanged(position);
                    return Unit.INSTANCE;
                });
                for (PagesDTO.ControlInfoBean c : control_info) {
                    // Each control may load micro-lesson data; when it arrives addFullTipView may
                    // add a tip over that control.
                    controller.getVideoInteractHelper().initWkLoadData(c, wkLoadResInfoBean -> addFullTipView(c, drw, wkLoadResInfoBean));
                }
            }
            // pageView sits in a LinearLayout, so the cast relies on that parent in the item
            // layout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) drw.pageView.getLayoutParams();
            // fitCenterMode takes precedence over the version check; only the non-cube-camp branch
            // keeps a 50 dp bottom margin, and the last branch sizes the view to the bitmap's
            // aspect ratio with adjustViewBounds.
            if (controller.fitCenterMode){
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                drw.pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (!controller.isCubeCampOrReadVersion()) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                drw.pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                lp.bottomMargin = Utils.dp2px(drw.pageView.getContext(), 50.0F);
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                drw.pageView.setAdjustViewBounds(true);
            }
            // State 2 hides both the progress and error layers, state 1 shows progress with its
            // percentage, and state 0 shows the error layer; any other value leaves both layers as
            // the previous bind set them.
            if (res.state == 2) {
                drw.progressLayout.setVisibility(View.GONE);
                drw.errorLayout.setVisibility(View.GONE);
            } else if (res.state == 1) {
                drw.errorLayout.setVisibility(View.GONE);
                drw.progressLayout.setVisibility(View.VISIBLE);
                drw.loadingProgress.setVisibility(View.VISIBLE);
                // %% prints a literal percent sign, so a progressValue of 37 shows "加载中...37%".
                drw.loadingText.setText(Utils.format("加载中...%d%%", Integer.valueOf(res.progressValue)));
            } else if (res.state == 0) {
                drw.errorLayout.setVisibility(View.VISIBLE);
                drw.progressLayout.setVisibility(View.GONE);
            }

            // Besides a page change, a bitmap that was never set or has been recycled also forces
            // a reload, so the view never draws a recycled bitmap.
            if (needRefresh || drw.pageView.getBitmap() == null || drw.pageView.getBitmap().isRecycled()) {
                // The details file is tried first, then the show file for the page's image name;
                // the analytics map is built only when the fallback file exists.
                File pageJpg = BookFileManager.getInstance().getDetailsFile(bookId, bookPage.imageUrl);
                if (!pageJpg.exists()){
                    pageJpg = BookFileManager.getInstance().getBookShowFile(bookId,bookPage.imageName);
                    if (pageJpg.exists()){
                        HashMap<String,Object> map = ThinkingAnalyticsHelper.createMap();
                        map.put("status_name","书本白屏问题");
                        map.put("page_url",bookPage.imageUrl);
                        ThinkingAnalyticsHelper.setup();
                        LOG.d("ComponentClickReadAdapter", "getNewPageFile:" + pageJpg);
                    }
                }

                // A file on disk is decoded synchronously on the main thread; the page view is
                // given its page and tip setting before the bitmap so it can map tracks as soon as
                // the image is set.
                if (pageJpg.exists()) {
                    drw.pageView.setBookPage(controller ,bookPage);
                    drw.pageView.setShowTips(activity.mController.showClickArea);
                    // The same resolved bytes are used both to decode the bitmap and, in
                    // showPageBitmap, as the page view's decoder.
                    final byte[] resolve = BookPageImageLoader.resolveImageBytes(bookPage, bookId);
                    String bookPageShowNoFail = bookId;
                    int screenWidth=drw.screenWidth;
                    int screenHeight=drw.screenHeight;
                    showPageBitmap(position, drw, bookPage, resolve, BookPageImageLoader.decodeBitmap(resolve, bookPage, bookPageShowNoFail));
                } else {
                    // Overlays are hidden while no image is shown so controls do not float over an
                    // empty page; bindPageState below may make some of them visible again.
                    drw.energyLayout.setVisibility(View.GONE);
                    drw.likeLayout.setVisibility(View.GONE);
                    drw.scoreLayout.setVisibility(View.GONE);
                    drw.dakaLayout.setVisibility(View.GONE);
                    drw.jishiLayout.setVisibility(View.GONE);
                    drw.tongjiLayout.setVisibility(View.GONE);
                    LOG.d("ComponentClickReadAdapter", "文件未找到2"+pageJpg);
                    // Clearing the bitmap keeps a recycled holder from showing the previous page
                    // while the new one loads.
                    drw.pageView.setImageBitmap(null);
                    // The loaded bitmap is handed back through onPageBitmapLoaded, which moves the
                    // work to the page view's thread before applying it.
                    BookPageImageLoader.loadBitmapAsync(bookPage, (bitmap, resolve) -> onPageBitmapLoaded(drw, position, bookPage, bitmap, resolve));
                }
            }
            // Runs on every full bind, also on the background-load path, where applyLoadedPage
            // calls it again once the bitmap arrives.
            bindPageState(position, drw, bookPage);
        }
    }

    /**
     * The loader's callback may come on another thread; posting to the page view runs
     * applyLoadedPage on the UI thread after pending layout.
     */
    private void onPageBitmapLoaded(PageViewHolder holder, int position, PagesDTO bookPage, Bitmap bitmap, byte[] resolve) {
        holder.pageView.post(() -> applyLoadedPage(position, holder, bookPage, resolve, bitmap));
    }

    /**
     * Adds a tappable tip over a micro-lesson video control when its data has interactive items
     * and its track is wider than tall; the tip view's id is the control id so play events can
     * find and hide it later.
     */
    private Unit addFullTipView(PagesDTO.ControlInfoBean controlInfoBean, PageViewHolder drw, VideoInteractRes res) {
        if (res.getInteract_list() != null && res.getInteract_list().size() > 0) {
            RectF trackRect = controlInfoBean.trackRect;
            // Only landscape tracks get a tip: a 400 x 225 track qualifies, a 200 x 300 track does
            // not.
            if (trackRect != null && trackRect.width() > controlInfoBean.trackRect.height()) {
                View tipView = LayoutInflater.from(drw.fullScreenLayer.getContext())
                        .inflate(R.layout.player_layout_full_tip_view, drw.fullScreenLayer, false);
                // Tip ids equal control ids so updatePlayerControlVisibility and the wk-video
                // events can look tips up with findViewById(playingControlId).
                tipView.setId(controlInfoBean.control_id);
                tipView.findViewById(R.id.fullIcon).setOnClickListener(view -> onFullIconClicked(controlInfoBean, view));
                // The tip exactly covers the track, using the track's size and top-left corner as
                // margins.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) controlInfoBean.trackRect.width(),
                        (int) controlInfoBean.trackRect.height());
                params.topMargin = (int) controlInfoBean.trackRect.top;
                params.leftMargin = (int) controlInfoBean.trackRect.left;
                drw.fullScreenLayer.addView(tipView, params);
                // Removing before adding keeps one copy of the listener, however many tips are
                // added.
                drw.videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(drw.layoutListener);
                drw.videoLayout.getViewTreeObserver().addOnGlobalLayoutListener(drw.layoutListener);
            }
        }
        return null;
    }

    /**
     * Tapping a tip posts "play_wk_video_full" for the controller's current page; the matching
     * holder's handleEvent either opens the video full screen or toggles full screen if it is
     * already playing.
     */
    private void onFullIconClicked(PagesDTO.ControlInfoBean controlInfoBean, View view) {
        Logger.d("播放微课视频: " + controlInfoBean.getDetail("视频播放地址"));
        EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "play_wk_video_full", controlInfoBean));
    }

    /**
     * Shows an asynchronously loaded page, but only if it is still the current one.
     */
    private void applyLoadedPage(int position, PageViewHolder holder, PagesDTO bookPage, byte[] resolve, Bitmap bitmap) {
        // Holders are recycled while loads run, so a bitmap for a position other than currentIndex
        // is dropped; the progress layer is hidden only when the result is applied.
        if (currentIndex == position) {
            holder.pageView.setBookPage(controller, bookPage);
            holder.pageView.setShowTips(activity.mController.showClickArea);
            showPageBitmap(position, holder, bookPage, resolve, bitmap);
            bindPageState(position, holder, bookPage);
            holder.progressLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the page's overlay layers in a fixed order and then sets the page number badge for
     * the engine type; each bind method clears its own layer first, so calling this twice for one
     * page does not duplicate views.
     */
    private void bindPageState(int position, PageViewHolder drw, PagesDTO bookPage) {
        // The curl container may have been left INVISIBLE; it is shown again whenever a page is
        // bound.
        if (drw.pageCurl.getVisibility() == View.INVISIBLE) {
            drw.pageCurl.setVisibility(View.VISIBLE);
        }

        drw.updateRepeatShadow();
        drw.bindEnergyLayout(bookPage);
        drw.bindLikeLayout(bookPage);
        drw.bindScoreLayout(bookPage);
        // The book id is passed to each overlay that needs it for status lookups.
        String daka = bookId;
        drw.bindDakaLayout(bookPage, daka);
        drw.bindJishiLayout(bookPage,daka);
        drw.bindAudioLayout(bookPage,daka);
        drw.bindTongjiLayout(bookPage,daka);

        drw.pageView.setConfigs(controller.isV2BaseEngine());
        // Shumei books label pages by adapter position and hide the label on position 0; Pro books
        // label by the page's own pageNo and hide it when that is 0; other engines hide it.
        if (controller.isShumeiEngine()){
            if (position != 0) {
                drw.pageNumberView.setVisibility(View.VISIBLE);
                drw.pageNumberView.setText(String.valueOf(position));
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) drw.pageNumberView.getLayoutParams();
                // The badge's centre is placed at a fixed fraction of screen height above the
                // bottom: with a 2000 px screen the height is 90 px, and if the 17 dp phone badge
                // converts to 50 px the bottom margin is 90 - 25 = 65 px.
                int height = (int) (Utils.getScreenSize(drw.pageNumberView.getContext())[1]*0.045);
                float badgeDp = DensityUtils.isPad(drw.pageNumberView.getContext()) ? 25:17;
                int bg_h =Utils.dp2px(drw.pageNumberView.getContext(),badgeDp);
                lp.bottomMargin =  height - bg_h/2;
            } else {
                drw.pageNumberView.setVisibility(View.GONE);
            }
        }else if (controller.isProEngine()) {
            int pageNo= bookPage.pageNo;
            if (pageNo != 0) {
                TextView pageNumberView =drw.pageNumberView;
                pageNumberView.setTextColor(pageNumberView.getResources().getColor(R.color.black));
                pageNumberView.setVisibility(View.VISIBLE);
                pageNumberView.setText(String.valueOf(pageNo));
                pageNumberView.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) drw.pageNumberView.getLayoutParams();
                // Pro pages use a larger fraction, 0.11 on a pad and 0.13 on a phone, so the label
                // sits higher than on Shumei pages.
                float bl = DensityUtils.isPad(drw.pageNumberView.getContext())?0.11f:0.13f;
                int height = (int) (Utils.getScreenSize(drw.pageNumberView.getContext())[1]*bl);
                float badgeDp = DensityUtils.isPad(drw.pageNumberView.getContext()) ? 25:17;
                int bg_h =Utils.dp2px(drw.pageNumberView.getContext(),badgeDp);
                lp.bottomMargin =  height - bg_h/2;
                lp.rightMargin = Utils.dp2px(drw.pageNumberView.getContext(),DensityUtils.isPad(drw.pageNumberView.getContext()) ? 21:15);

                Context context = drw.pageNumberView.getContext();
                // The Pro style drops the badge background and draws a bottom compound drawable
                // under the number instead; setBounds is required because setCompoundDrawables
                // uses the drawable's bounds as given.
                Drawable drawableRight = context.getResources().getDrawable(R.drawable.page_bottom_img);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                drw.pageNumberView.setCompoundDrawables(null,null,null,drawableRight);
                drw.pageNumberView.setBackground(null);

            } else {
                drw.pageNumberView.setVisibility(View.GONE);
            }
        }  else {
            drw.pageNumberView.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the controller the displayed page size, sets the bitmap and the decoder bytes, and
     * reports the drawn page to pageListener after the view's next pass.
     */
    private void showPageBitmap(int position, PageViewHolder drw, PagesDTO bookPage, byte[] resolve, Bitmap bitmap) {
        int imageWidth = bookPage.oriWidth;
        int imageHeight = bookPage.oriHeight;
        if (imageWidth > Utils.getScreenSize(drw.pageView.getContext())[0]) { // wider than the screen: clamp width and scale height proportionally
            // Height is scaled before width is clamped so the original width is still available:
            // 2000 x 3000 on a 1080 px wide screen gives 3000 * 1080 / 2000 = 1620, so the size
            // becomes 1080 x 1620.
            imageHeight = imageHeight * Utils.getScreenSize(drw.pageView.getContext())[0] / imageWidth;
            imageWidth = Utils.getScreenSize(drw.pageView.getContext())[0];
        }
        // The controller takes height first, then width.
        controller.setLayoutSize(imageHeight,imageWidth);
        // Cube-camp or read versions also recompute their layout margins from the new size.
        if (controller.isCubeCampOrReadVersion()) {
            controller.adjustLayoutMargin();
        }
        drw.pageView.setImageBitmap(bitmap);
        drw.pageView.setDecoder(resolve);
        // Posting defers the callback until the page view has handled the new bitmap.
        drw.pageView.post(() -> notifyPageShown(position));
    }

    /**
     * The field is copied to a local so the null check and the call see the same listener.
     */
    private void notifyPageShown(int pos) {
        final OnPageDrawnListener l = pageListener;
        if (l != null) l.onPageDrawn(pos);
    }


    /**
     * Returns 0 until setPages has supplied a list.
     */
    @Override
    public int getItemCount() {
        if (pages == null) {
            return 0;
        }
        return pages.size();
    }


    /**
     * Holds the page view and every overlay layer of one page, keeps maps from control ids to
     * their overlay views so they can be re-laid after zoom, and reacts to EventBus commands for
     * its position.
     */
    public static final class PageViewHolder extends DyBaseMagicClickReadVH implements DyComponentClickReadView.Callback {

        /**
         * Screen size is read once in the constructor; energy bar widths are clamped against this
         * width.
         */
        private final int screenWidth;
        private final int screenHeight;
        private final int energyWidth;
        private final int energyHeight;
        final int energyIconSize;
        ViewGroup energyLayout;
        ViewGroup likeLayout;
        ViewGroup audioLayout;
        ViewGroup scoreLayout;
        ViewGroup dakaLayout;
        ViewGroup jishiLayout;
        ViewGroup tongjiLayout;
        GuaKaParentFrameLayoutView guaGuaKaLayout;
        DyPageCurl pageCurl;
        DyComponentClickReadView pageView;
        DyRepeatShadowView repeatShadowView;
        View errorLayout;
        View progressLayout;
        View loadingProgress;
        TextView pageNumberView;
        TextView loadingText;
        DyComponentClickReadActivity activity;
        DyMagicClickReadController controller;
        FrameLayout videoLayout;
        FrameLayout fullScreenLayer;
        private View emptyClickView;

        /**
         * Active video views are keyed by video URL; views released by "reset" go to
         * idleVideoViews and are reused before new ones are created.
         */
        HashMap<String, VideoView> videoViews = new HashMap<>();
        HashMap<String, PagesDTO.VideoInfoBean> videoInfos = new HashMap<>();
        ArrayDeque<VideoView> idleVideoViews = new ArrayDeque<>();

        /**
         * Energy views and their controls are keyed by control_id, matching TrackEnergy.controlId
         * in the payload path.
         */
        HashMap<Integer, EnergyProgressView> energyViews = new HashMap<>();
        HashMap<Integer, PagesDTO.ControlInfoBean> energyControls = new HashMap<>();

        /**
         * Score, daka, listen-book, tongji and jishi views are keyed by the control's "交互点id"
         * detail parsed as an integer, and each has a parallel map of controls that update(Matrix)
         * uses to re-lay it.
         */
        HashMap<Integer, DyComponentScoreView> scoreViews = new HashMap<>();
        HashMap<Integer, PagesDTO.ControlInfoBean> scoreControls = new HashMap<>();

        HashMap<Integer,DyComponentDaKaView> dakaViews = new HashMap<>();
        HashMap<Integer,DyComponentListenBookView> listenBookViews = new HashMap<>();

        /**
         * Scratch cards and their answer records are keyed by answer_id and are reset only when
         * bindGuaGuaKaLayout sees a different page object.
         */
        HashMap<Long,ScratchCardView> scratchCards = new HashMap<>();


        HashMap<Integer, PagesDTO.ControlInfoBean> dakaControls = new HashMap<>();
        HashMap<Integer,PagesDTO.ControlInfoBean> listenBookControls = new HashMap<>();

        HashMap<Long,PagesDTO.AnswerInfoBean> answerInfos = new HashMap<>();



        HashMap<Integer,DyComponentTongJiView> tongjiViews = new HashMap<>();
        HashMap<Integer, PagesDTO.ControlInfoBean> tongjiControls = new HashMap<>();

        HashMap<Integer,DyComponentjiShiView> jishiViews = new HashMap<>();
        HashMap<Integer, PagesDTO.ControlInfoBean> jishiControls = new HashMap<>();



        /**
         * Speed from the last "set_speed" event, applied to video views taken from the pool or
         * newly created.
         */
        float playbackSpeed = 1.0f;
        /**
         * Repeat flags and their tracks are keyed by track_index; clearRepeatFlags empties both
         * for every holder in repeatViews.
         */
        HashMap<Integer, ImageView> repeatFlags = new HashMap<>();
        HashMap<Integer, PagesDTO.TrackInfoBean> repeatTracks = new HashMap<>();
        /**
         * Control id of the micro-lesson video playing in this holder, or -1 when none; it selects
         * which full-screen tip to hide.
         */
        private int playingControlId = -1;
        /**
         * The page object last given to bindGuaGuaKaLayout, compared by reference to decide
         * between rebuilding and relaying the scratch cards.
         */
        private PagesDTO lastPage;

        /**
         * Looks up the item's views, then inserts two extra FrameLayouts into the curl container
         * for micro-lesson video and full-screen tips, and derives energy bar sizes from the
         * screen width.
         */
        public PageViewHolder(@NonNull View itemView, DyComponentClickReadActivity activity, DyMagicClickReadController controller) {
            super(itemView);
            this.activity = activity;
            this.controller = controller;
            pageCurl = itemView.findViewById(R.id.pageItem);
            pageView = itemView.findViewById(R.id.item);
            repeatShadowView = itemView.findViewById(R.id.repeatShadow);
            pageView.setCallback(this);
            errorLayout = itemView.findViewById(R.id.error_layout);
            progressLayout = itemView.findViewById(R.id.click_res_progress);
            loadingText = itemView.findViewById(R.id.click_res_loading_text);
            loadingProgress = itemView.findViewById(R.id.click_res_loading_progress);
            videoLayout = itemView.findViewById(R.id.video_layout);
            energyLayout = itemView.findViewById(R.id.energy_progress_layout);
            likeLayout = itemView.findViewById(R.id.dianzan_layout);
            audioLayout = itemView.findViewById(R.id.audioLayout);
            scoreLayout = itemView.findViewById(R.id.score_layout);
            dakaLayout = itemView.findViewById(R.id.daka_layout);
            pageNumberView = itemView.findViewById(R.id.pageNumView);
            guaGuaKaLayout = itemView.findViewById(R.id.guaguakaLayout);
            jishiLayout =  itemView.findViewById(R.id.jishi_layout);
            tongjiLayout = itemView.findViewById(R.id.tongji_layout);
            emptyClickView = itemView.findViewById(R.id.emptyClickView);
            // A tap on the empty area is forwarded as onEmptyClicked at (0, 0).
            emptyClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (pageView != null&&pageView.callback!=null){
                        pageView.callback.onEmptyClicked(0f,0f);
                    }
                }
            });
            // The page number badge background depends on whether the device is a pad.
            pageNumberView.setBackgroundResource(DensityUtils.isPad(activity) ? R.drawable.digital_page_bg_pad:R.drawable.digital_page_bg);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // videoLayout is replaced by a new FrameLayout with a generated id, and the wk-video
            // and layout-listener code use this new instance.
            videoLayout = new FrameLayout(itemView.getContext());
            videoLayout.setLayoutParams(lp);
            videoLayout.setId(View.generateViewId());
            // The video layer is inserted one slot below the energy layer so energy bars draw
            // above it; if energyLayout is not a direct child, indexOfChild gives -1 and Math.max
            // clamps the index to 0.
            pageCurl.addView(videoLayout, Math.max(pageCurl.indexOfChild(energyLayout) - 1, 0));
            fullScreenLayer = new FrameLayout(itemView.getContext());
            fullScreenLayer.setLayoutParams(lp);
            // The tip layer goes directly after the video layer, so tips draw above the video.
            pageCurl.addView(fullScreenLayer, pageCurl.indexOfChild(videoLayout) + 1);
            int[] size = Utils.getScreenSize(activity);
            screenWidth = size[0];
            screenHeight = size[1];
            // With a 1080 px wide screen the energy bar is (int)(1080 * 0.15466666) = 167 px wide
            // and (int)(167 * 0.3448276) = 57 px high.
            energyWidth = (int) (screenWidth * 0.15466666F);
            energyHeight = (int) (energyWidth * 0.3448276f);
            energyIconSize = Utils.dp2px(activity, 125.0F);
        }

        /** Removes the repeat flag overlay if its track is not on the given page. */
        private void removeStaleTrackView(int position) {
            // Only in states 2 or 5: the itemView's tag holds the last flag this holder added, and
            // its own tag holds that flag's track_index; if the page at position has no track with
            // that index, the flag is taken off this item.
            if (isReviewState() || isPlayingState()) {
                ImageView imageView = (ImageView) itemView.getTag();
                if (imageView != null) {
                    Object tag = imageView.getTag();
                    if (tag instanceof Integer) {
                        PagesDTO.TrackInfoBean currentPagesDTO = null;
                        int trackIndex = (int) tag;
                        // Any missing page or track list leaves currentPagesDTO null, which
                        // removes the flag.
                        if (controller !=null && controller.getPage2(position) !=null && controller.getPage2(position).track_info!=null){
                            for (PagesDTO.TrackInfoBean trackInfo : controller.getPage2(position).track_info) {
                                if (trackInfo.track_index == trackIndex) {
                                    currentPagesDTO = trackInfo;
                                    break;
                                }
                            }
                        }
                        if (currentPagesDTO==null) {
                            ((ViewGroup) itemView).removeView(imageView);
                        }
                    }
                }
            }
        }

        /**
         * State checks read the controller each time, so they follow state changes without
         * rebinding.
         */
        private boolean isPlayingState() {
            DyBaseClickReadController controller = this.controller;
            return controller != null && controller.getBookState() == 2;
        }
        private boolean isReviewState() {
            DyBaseClickReadController controller = this.controller;
            return controller != null && controller.getBookState() == 5;
        }

        /**
         * Forwards listen-book energy to the listen-book helper; as a sticky subscriber it also
         * receives the last such event on registration.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public final void handleEvent(DyListenBookEvent dyListenBookEvent) {
            controller.getListenBookHelper().addEnergy(dyListenBookEvent.getMControlInfo(), dyListenBookEvent.getEnergy(), dyListenBookEvent.getScoreTotal());
        }

        /**
         * Dispatches controller commands by the event string; events aimed at another position are
         * ignored, and a position of -1 addresses every attached holder.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public final void handleEvent(NewClickRefreshEvent event) {
            // Java evaluates && before ||, so the check reads (targeted at another position) or
            // (no controller).
            if (event.position != -1 && getAdapterPosition() != event.position || controller == null) return;
            if ("reset".equals(event.event)) {
                LOG.d("NewClickReadAdapter-VH", "recycleVideoPlay: " + getAdapterPosition());
                // The iterator's remove lets the loop empty videoViews while moving each stopped
                // view to the idle pool.
                Iterator<Map.Entry<String, VideoView>> iterator = videoViews.entrySet().iterator();
                while (iterator.hasNext()) {
                    VideoView videoView = iterator.next().getValue();
                    videoView.stop();
                    videoView.releaseTexture();
                    idleVideoViews.add(videoView);
                    iterator.remove();
                }
                // Embedded web views are reset and floating ones recycled along with the videos.
                if ((controller.getWebViewHelper() != null)) {
                    controller.getWebViewHelper().resetEmbedWebViews(this);
                    controller.getWebViewHelper().recycleFloatWebViews(this);
                }
                pageView.stopClickAnim(true);
            } else if ("refresh_view_layout".equals(event.event)) {
                if (this.controller.isCubeCampOrReadVersion()){
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) pageView.getLayoutParams();
                    final boolean isFullFit = (Boolean) event.obj;
                    if (isFullFit){
                        lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }else {
                        lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        pageView.setAdjustViewBounds(true);
                    }
                    pageView.invalidate();
                    pageView.requestLayout();
                }
            } else if ("pageChanged".equals(event.event)) {
                removeStaleTrackView(event.position);
                attachRepeatFlags(event.position);
            } else if("start_track_anim".equals(event.event)) {
                PagesDTO.TrackInfoBean ti = (PagesDTO.TrackInfoBean) event.obj;
                pageView.startClickAnim(ti);
                if (pageView.getBookPage() != null && pageView.getBookPage().hasControllInfo()) {
                    for (int j = 0; j < pageView.getBookPage().control_info.size(); j++) {
                        PagesDTO.ControlInfoBean controlInfoBean = pageView.getBookPage().control_info.get(j);
                        if (scoreViews.get(Integer.valueOf(controlInfoBean.getDetail("交互点id"))) != null
                                && controlInfoBean.getRelativaRectf(scoreLayout.getContext()).intersect(ti.scaleRect)) {
                            scoreViews.get(Integer.valueOf(controlInfoBean.getDetail("交互点id"))).setVisibility(View.GONE);
                        }
                    }
                }
                // Also hides the repeat flag of a related track while it plays.
                updateRelatedViewVisibility(true, event.obj);
            } else if ("start_answer_anim".equals(event.event)) {
                // The view is recorded so resetAnswerViews can stop its animation later.
                pageView.startAnswerAnswer(true);
                answerViews.add(pageView);
            } else if ("stop_answer_anim".equals(event.event)) {
                pageView.startAnswerAnswer(false);
            } else if ("cancel_track_anim".equals(event.event)) {
                pageView.stopClickAnim(true);
            } else if ("stop_track_anim".equals(event.event)) {
                pageView.stopClickAnim(false);
                if (pageView.getBookPage() != null && pageView.getBookPage().hasControllInfo()) {
                    if (pageView.currentClickTrack != null) {
                        for (int j = 0; j < pageView.getBookPage().control_info.size(); j++) {
                            PagesDTO.ControlInfoBean controlInfoBean = pageView.getBookPage().control_info.get(j);
                            if (scoreViews.get(Integer.valueOf(controlInfoBean.getDetail("交互点id"))) != null
                                    && controlInfoBean.getRelativaRectf(scoreLayout.getContext()).intersect(pageView.currentClickTrack.scaleRect)) {
                                scoreViews.get(Integer.valueOf(controlInfoBean.getDetail("交互点id"))).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else if ("show_collected_annima".equals(event.event)) {
                // obj must be a Long collection id.
                Long collectId = (Long) event.obj;
                pageView.collectionedStep1(collectId);
            } else if ("show_track_finish".equals(event.event)) {
                pageView.showTrackFinish();
            } else if ("show_click_area".equals(event.event)) {
                pageView.setShowTips(true);
            } else if ("hide_click_area".equals(event.event)) {
                pageView.setShowTips(false);
            } else if ("anim_click_area".equals(event.event)) {
                pageView.startRectTipsAnim();
            } else if ("cancel_anim_click_area".equals(event.event)) {
                pageView.hideRectTipsAnim();
            } else if ("enable_zoom".equals(event.event)) {
                pageView.setEnableZoom(true);
            } else if ("disable_zoom".equals(event.event)) {
                pageView.setEnableZoom(false);
            } else if ("reset_scale".equals(event.event)) {
                pageView.setZoomable(false);
                pageView.setZoomable(true);
            } else if ("track_tap".equals(event.event)) {
                pageView.onTrackTap((AbsTrack) event.obj);
            } else if ("play_video_track".equals(event.event)) {
                // In states other than 1 and 2, tapping a video that is already playing stops it
                // instead of restarting it.
                boolean stopIfPlaying = controller.getBookState() != 1 && controller.getBookState() != 2;
                pageView.stopClickAnim(true);
                PagesDTO.VideoInfoBean vi = (PagesDTO.VideoInfoBean) event.obj;
                videoInfos.put(vi.video_url, vi);
                String videoUrl = vi.video_url;
                VideoView view;
                if (videoViews.containsKey(videoUrl)) {
                    view = videoViews.get(videoUrl);
                } else if (!idleVideoViews.isEmpty()) {
                    view = idleVideoViews.poll();
                    // Pooled and new views get the stored speed first, and then every chosen view
                    // is set to the controller's speed just below, which is the value playback
                    // starts with.
                    view.setSpeed(playbackSpeed);
                    videoViews.put(videoUrl, view);
                } else {
                    view = new VideoView(itemView.getContext());
                    view.setSpeed(playbackSpeed);
                    // Only newly created views get a state listener; pooled views keep the one
                    // from when they were created.
                    view.setOnStateChangeListener(new diyi.book.adapter.VideoStateListener(this, view));
                    ((ViewGroup) itemView).addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    videoViews.put(videoUrl, view);
                }
                if (view != null) {
                    view.setSpeed(this.controller.getSpeed());
                    if (view.isPlaying() && stopIfPlaying) {
                        view.stop();
                        view.releaseTexture();
                        if (controller != null) {
                            controller.onStartHook();
                        }
                    } else {
                        // The layout is applied before playback and applied again 500 ms later by
                        // VideoPlayRunnable, so the view follows any change of the track rect made
                        // meanwhile.
                        updateVideoLayout(view, vi);
                        view.playFromDyBook(vi.video_url);
                        HandlerUtils.postDelayed(new VideoPlayRunnable(this, vi), 500L);
                    }
                }
                updateRelatedViewVisibility(true, event.obj);
            } else if ("stop_video_track".equals(event.event)) {
                // Stops every video but keeps them in videoViews, unlike "reset", which also moves
                // them to the idle pool.
                stopAllVideos();
            } else if ("set_speed".equals(event.event)) {
                setVideoSpeed((Float) event.obj);
            } else if ("show_follow".equals(event.event)) {
                DyFollowReadEvent.FollowEventStatus evt = (DyFollowReadEvent.FollowEventStatus) event.obj;
                // The event's position is passed on so the page view can tell whether the
                // follow-read state concerns its page.
                pageView.setShowFollowRead(evt.showing, evt.updateTrack, event.position, evt.updateTrackList);
            } else if ("show_digital_follow".equals(event.event)) {
                DyFollowReadEvent.DigitalEventStatus evt = (DyFollowReadEvent.DigitalEventStatus) event.obj;
                pageView.setShowFollowRead(evt.controlInfoBean);
            } else if ("refresh_digital_score".equals(event.event)) {
                DyFollowReadEvent.DigitalEventStatus evt = (DyFollowReadEvent.DigitalEventStatus) event.obj;
                // Copies the score to the matching score control on the current page and refreshes
                // it through a ControlInfoBean payload.
                applyScoreResult(evt.controlInfoBean);
            } else if ("show_recite".equals(event.event)) {
                DyReciteReadEvent.ReciteEventStatus evt = (DyReciteReadEvent.ReciteEventStatus) event.obj;
                pageView.setShowRecite(evt.showing, evt.updateTrack, event.position, evt.updateTrackList);
            } else if ("show_recite_shadow".equals(event.event)) {
                pageView.showReciteShadow(true, (ArrayList) event.obj);
            } else if ("hide_recite_shadow".equals(event.event)) {
                pageView.showReciteShadow(false, (ArrayList) event.obj);
            }else if ("play_wk_video".equals(event.event)) {
                // The layout listener is re-registered so tip visibility follows the player
                // controls; removing first prevents two copies.
                videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                videoLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                playingControlId = ((PagesDTO.ControlInfoBean) event.obj).control_id;
                // Every tip except the one over the playing control is shown; the playing
                // control's tip is then managed by updatePlayerControlVisibility.
                for (int i = 0; i < fullScreenLayer.getChildCount(); i++) {
                    if (fullScreenLayer.getChildAt(i).getId()!= playingControlId){
                        fullScreenLayer.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                controller.getWkHelper().initVideoFragment((PagesDTO.ControlInfoBean) event.obj, videoLayout,false,controller.showEnergyBall);
            }else if ("play_wk_video_full".equals(event.event)) {
                videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                videoLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                // The comparison is made before playingControlId is overwritten; tapping the same
                // control again toggles full screen instead of reloading the video.
                boolean isSameVideo = playingControlId == ((PagesDTO.ControlInfoBean) event.obj).control_id;
                playingControlId = ((PagesDTO.ControlInfoBean) event.obj).control_id;
                for (int i = 0; i < fullScreenLayer.getChildCount(); i++) {
                    if (fullScreenLayer.getChildAt(i).getId()!= playingControlId){
                        fullScreenLayer.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                DyComponentClickReadWkHelper wkHelper = controller.getWkHelper();
                if (!isSameVideo){
                    wkHelper.initVideoFragment((PagesDTO.ControlInfoBean) event.obj, videoLayout,true,controller.showEnergyBall);
                }else {
                    wkHelper.toggleFullScreen();
                }
            }else if ("pause_wk_video".equals(event.event)) {
                // Pausing needs a live fragment; without one the event does nothing.
                VideoFragment mVideoFragment = controller.getWkHelper().mVideoFragment;
                if (mVideoFragment !=null){
                    mVideoFragment.startPlay(false);
                }
            } else if ("stop_wk_video".equals(event.event)) {
                controller.getWkHelper().releaseVideoFragment();
            }else if ("completed_wk_video".equals(event.event)) {
                // Clearing playingControlId and the listener ends tip tracking, and the finished
                // control's tip is shown again.
                playingControlId = -1;
                videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                for (int i = 0; i < fullScreenLayer.getChildCount(); i++) {
                    if (fullScreenLayer.getChildAt(i).getId()== ((PagesDTO.ControlInfoBean) event.obj).control_id){
                        fullScreenLayer.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if ("click_center_float_layer_web".equals(event.event)) {
                // The web helper decides how to show the control that was tapped in the centre
                // float layer.
                if ((controller != null) && (controller.getWebViewHelper() != null)) {
                    controller.getWebViewHelper().handleControlClick((PagesDTO.ControlInfoBean) event.obj, this);
                }
            }  else if ("show_repeat_shadow".equals(event.event)) {
                // Show and hide take the same path because updateRepeatShadow reads the book state
                // to decide visibility.
                updateRepeatShadow();
                pageView.invalidate();
            } else if ("hide_repeat_shadow".equals(event.event)) {
                updateRepeatShadow();
                pageView.invalidate();
            } else if ("exit_repeat".equals(event.event)) {
                updateRepeatShadow();
                // Leaving repeat mode removes every repeat flag from all holders.
                clearRepeatFlags();
                pageView.invalidate();
            } else if ("repeat_begin_track".equals(event.event) && event.obj instanceof PagesDTO.TrackInfoBean) {
                addRepeatFlag((PagesDTO.TrackInfoBean) event.obj);
            } else if ("repeat_end_track".equals(event.event) && event.obj instanceof PagesDTO.TrackInfoBean) {
                addRepeatFlag((PagesDTO.TrackInfoBean) event.obj);
            } else if ("invalidate".equals(event.event)) {
                pageView.forceInvalidate();
            }else if ("setReadViewConfigs".equals(event.event)) {
                pageView.setConfigs(controller.isV2BaseEngine());
            }else if ("refresh_study_score".equals(event.event)) {
                // Like "refresh_digital_score", but only for "练习评价" controls matched by "交互点id".
                applyPracticeScore(((DyStudyEvent.DyStudyEventStatus) event.obj).controlInfoBean);
            } else if ("practice_feedback_dialog_close".equals(event.event)) {
                Object obj = event.obj;
                // The instanceof test also rejects null, so a close event without feedback info is
                // ignored.
                if (obj!=null && obj instanceof BindPracticeFeedbackInfo ){
                    BindPracticeFeedbackInfo feedbackInfo = (BindPracticeFeedbackInfo) obj;
                    long analysis_id = feedbackInfo.getAnalysis_id();
                    boolean is_correct = feedbackInfo.is_correct();
                    pageView.handlePracticeState(analysis_id,is_correct);
                }
            } else if ("refresh_update_guaguaka".equals(event.event)) {
                // An AnswerInfoBean refreshes only its own card; any other obj relays every card
                // whose answer is still known and then turns off the page view's hidden mode after
                // layout.
                if(event.obj instanceof PagesDTO.AnswerInfoBean){
                   PagesDTO.AnswerInfoBean answerInfoBean= (PagesDTO.AnswerInfoBean) event.obj;
                   if(scratchCards.containsKey(answerInfoBean.answer_id)){
                       updateGuaGuaKaLayout(scratchCards.get(answerInfoBean.answer_id),answerInfoBean);
                   }
                }else {
                    for (Long key : scratchCards.keySet()) {
                            ScratchCardView scratchCardView = scratchCards.get(key);
                            if(answerInfos.containsKey(key)){
                                PagesDTO.AnswerInfoBean answerInfoBean =answerInfos.get(key);
                                if(scratchCardView !=null){
                                    updateGuaGuaKaLayout(scratchCardView,answerInfoBean);
                                }
                            }
                    }
                    pageView.post(() -> showGuaGuaKaMode());
                }


            }
        }

        /**
         * Finds the first score control on the current page linked to the control in the event,
         * copies the score onto it, marks it done and sends it as a payload so the adapter
         * refreshes only that badge.
         */
        private void applyScoreResult(PagesDTO.ControlInfoBean eventControl) {
            for (PagesDTO.ControlInfoBean controlInfoBean : controller.getCurrentPage().control_info) {
                // A missing type becomes an empty string, so the equals tests below cannot throw.
                String controlType = Objects.toString(controlInfoBean.getDetail("控制类型"), "");
                // "朗读评价" and "遮盖背诵评价" controls link through "关联交互点id" to the event's control_id,
                // while "微课练习评价" controls link through "对象ID" to rel_object_id.
                if ((controlType.equals("朗读评价") && TextUtils.equals(eventControl.control_id+"", controlInfoBean.getDetail("关联交互点id")))
                        || (controlType.equals("微课练习评价") && TextUtils.equals(eventControl.rel_object_id, controlInfoBean.getDetail("对象ID")))
                        || (controlType.equals("遮盖背诵评价") && TextUtils.equals(eventControl.control_id+"", controlInfoBean.getDetail("关联交互点id")))) {
                    controlInfoBean.digitalScore = eventControl.digitalScore;
                    controlInfoBean.isDone = true;
                    // Goes to the payload branch of onBindViewHolder, which calls scoreView.update
                    // for these types.
                    activity.adapter.notifyItemChanged(controller.getCurrentPosition(),controlInfoBean);
                    break;
                }
            }
        }

        /**
         * Same flow as applyScoreResult, limited to "练习评价" controls whose own "交互点id" equals the
         * event's control_id; the payload then starts the star animation or energy credit.
         */
        private void applyPracticeScore(PagesDTO.ControlInfoBean eventControl) {
            for (PagesDTO.ControlInfoBean controlInfoBean : controller.getCurrentPage().control_info) {
                if (Objects.equals(controlInfoBean.getDetail("控制类型"), "练习评价") && TextUtils.equals(eventControl.control_id+"", controlInfoBean.getDetail("交互点id"))) {
                    controlInfoBean.digitalScore = eventControl.digitalScore;
                    controlInfoBean.isDone = true;
                    activity.adapter.notifyItemChanged(controller.getCurrentPosition(),controlInfoBean);
                    break;
                }
            }
        }

        /**
         * Adds a repeat flag over a track. Choosing a track that is already flagged, or a track of
         * a video whose first track is flagged, clears all flags instead; otherwise the first flag
         * gets the begin icon and a later one gets the end icon unless it lies before an existing
         * flag.
         */
        private void addRepeatFlag(PagesDTO.TrackInfoBean trackInfo) {
            int drawableResId = 0;
            if (repeatTracks != null && !repeatTracks.isEmpty()) {
                // the same track is already flagged
                if (repeatTracks.get(trackInfo.track_index)!=null ) {
                    LOG.d("NewClickReadAdapter-VH", "单句复读，不设置红旗");
                    clearRepeatFlags();
                    return;
                }

                // the first track of the same video is already flagged
                boolean b1 = trackInfo.relatedVideoInfo != null&&trackInfo.relatedVideoInfo.relatedTracks!=null&&!trackInfo.relatedVideoInfo.relatedTracks.isEmpty();
                if(b1){
                    PagesDTO.TrackInfoBean trackInfoBean = trackInfo.relatedVideoInfo.relatedTracks.get(0);
                    if (repeatTracks.get(trackInfoBean.track_index)!=null ) {
                        LOG.d("NewClickReadAdapter-VH", "单个视频复读，不设置红旗");
                        clearRepeatFlags();
                        return;
                    }
                }
            }


            // With no flags on any holder the new flag is the first one and gets the begin icon.
            if (repeatViews != null && repeatViews.isEmpty()) {
                drawableResId = R.drawable.icon_repeat_begin;
            } else {
                if (repeatViews != null && repeatViews.keySet().toArray() != null){
                    Object[] objects = repeatViews.keySet().toArray();
                    // objects[0] is the first key the HashMap yields; when one flag exists it is
                    // that flag.
                    if (objects != null && objects.length > 0 && objects[0] instanceof ImageView) {
                        ImageView lastRepeatBeginView = (ImageView) objects[0];
                        PageViewHolder lastHolder = repeatViews.get(lastRepeatBeginView);
                        if (lastHolder != null) {
                            for (Map.Entry<Integer, ImageView> entry : lastHolder.repeatFlags.entrySet()) {
                                // If the existing flag's holder has a flag at a higher track
                                // index, the new track comes first: an existing flag at track 5
                                // and a new one at track 3 make the new flag the begin icon and
                                // switch the old one to the end icon; a new track 8 finds no
                                // higher index and gets the end icon.
                                if (entry.getKey() > trackInfo.track_index) {
                                    drawableResId = R.drawable.icon_repeat_begin;
                                    showGif(lastRepeatBeginView, R.drawable.icon_repeat_end);
                                    break;
                                }
                            }
                        }
                    }
                }

                if (drawableResId == 0) {
                    drawableResId = R.drawable.icon_repeat_end;
                }
            }
            ImageView imageView = new ImageView(itemView.getContext());
            showGif(imageView, drawableResId);
            ((ViewGroup) itemView).addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The item's tag points to the newest flag and the flag's tag to its track index;
            // removeStaleTrackView reads both.
            itemView.setTag(imageView);
            imageView.setTag(trackInfo.track_index);
            repeatFlags.put(trackInfo.track_index, imageView);
            repeatTracks.put(trackInfo.track_index, trackInfo);

            updateRepeatFlagLayout(imageView, trackInfo);
            // Registering in the static map lets other holders find the flag when the page
            // changes.
            repeatViews.put(imageView, this);
        }

        /**
         * Flag icons are played as GIFs; if the resource cannot be opened as a GIF, the exception
         * is printed and the resource is set as a plain image.
         */
        private void showGif(ImageView imageView, int drawableResId) {
            try {
                GifDrawable mGifDrawable = new GifDrawable(itemView.getResources(), drawableResId);
                mGifDrawable.start();
                imageView.setImageDrawable(mGifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
                imageView.setImageResource(drawableResId);
            }
        }

        /**
         * Static because the flags of all holders live in the shared repeatViews map; each flag is
         * detached from whatever parent holds it now, tags are cleared and each owning holder's
         * maps are emptied.
         */
        private static void clearRepeatFlags() {
            if (repeatViews != null && repeatViews.size() != 0) {
                for (View v : repeatViews.keySet()) {
                    // A flag may have been moved to another holder's item by attachRepeatFlags, so
                    // its current parent is used rather than its owner's item.
                    if (v.getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        parent.removeView(v);
                    }
                    v.setTag(null);
                    PageViewHolder holder = repeatViews.get(v);
                    if (holder != null) {
                        holder.itemView.setTag(null);
                        holder.repeatFlags.clear();
                        holder.repeatTracks.clear();
                    }
                }
                repeatViews.clear();
            }
        }

        /**
         * The shadow is shown only in state 5 and only when the holder has an activity.
         */
        private void updateRepeatShadow() {
            if (activity == null) {
                repeatShadowView.setVisibility(View.GONE);
            } else if (controller.getBookState() == 5) {
                repeatShadowView.setVisibility(View.VISIBLE);
            } else {
                repeatShadowView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onTrackClicked(AbsTrack trackInfo) {
            if (controller == null) return;
            if (controller.getWebViewHelper() != null) {
                controller.getWebViewHelper().recycleFloatWebViews(this);
            }
            controller.onTrackClicked(trackInfo);
        }

        @Override
        public final void onTrackOpenCanceled(AbsTrack trackInfo) {
            controller.onTrackOpenCanceled(trackInfo);
        }

        @Override
        public final void onTrackOpened(AbsTrack trackInfo) {
            controller.onTrackOpened(trackInfo);
        }

        @Override
        public final void onVideoEnded(AbsTrack trackInfo) {
            // Ending a video or closing a track shows the related repeat flag again, the reverse
            // of the hiding done when playback starts.
            controller.onVideoEnded(trackInfo);
            updateRelatedViewVisibility(false, trackInfo);
        }

        @Override
        public final void onTrackClose(AbsTrack trackInfo, boolean forceClose) {
            controller.onTrackClose(trackInfo, forceClose);
            updateRelatedViewVisibility(false, trackInfo);
        }

        @Override
        public final void onTrackClosed(AbsTrack trackInfo) {
            controller.onTrackClosed(trackInfo);
        }

        /**
         * Re-attaches a flag whose track is on this page, then in state 2 for a video track hides
         * (visibile true) or shows the flag of the first repeat track that belongs to the video.
         */
        private void updateRelatedViewVisibility(boolean visibile, Object trackInfo) {
            if (repeatFlags == null) {
                return;
            }
            attachRepeatFlags(getAdapterPosition());
            if (isPlayingState() && trackInfo instanceof PagesDTO.VideoInfoBean) {
                BaseRepeatComponent repeatComponent = controller.repeatComponent;
                if (repeatComponent!=null ) {
                    List<PagesDTO.TrackInfoBean> trackInfos = repeatComponent.repeatTracks;
                    // The return after the first match means only one flag is changed per call,
                    // even if several related tracks are flagged.
                    for (PagesDTO.TrackInfoBean ti : trackInfos) {
                        for (PagesDTO.TrackInfoBean relatedTrack : ((PagesDTO.VideoInfoBean) trackInfo).relatedTracks) {
                            if (ti.track_id == relatedTrack.track_id) {
                                ImageView imageView = repeatFlags.get(ti.track_index);
                                if (imageView != null) {
                                    imageView.setVisibility(visibile ? View.GONE : View.VISIBLE);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }

        /** Re-attaches a repeat flag of another holder whose track is on the given page. */
        private void attachRepeatFlags(int adapterPosition) {
            // Looks through the tracks of the page at adapterPosition for the first one flagged by
            // any holder, and adds that flag to this item when it has no parent; only states 2 and
            // 5 do this.
            if (isReviewState() || isPlayingState()) {
                Map<PagesDTO.TrackInfoBean, View> trackInfoBeanMap = null;
                if (controller !=null && controller.getPage2(adapterPosition) !=null && controller.getPage2(adapterPosition).track_info !=null) {
                    if (repeatViews != null && repeatViews.size() != 0) {
                        for (PagesDTO.TrackInfoBean trackInfo : controller.getPage2(adapterPosition).track_info) {
                            for (View view : repeatViews.keySet()) {
                                PageViewHolder viewHolder = repeatViews.get(view);

                                if (viewHolder != null && viewHolder.repeatTracks != null && viewHolder.repeatTracks.get(trackInfo.track_index) != null) {
                                    // A map is created only on a match, so a null map means no
                                    // flagged track is on this page.
                                    trackInfoBeanMap = new HashMap<>();
                                    trackInfoBeanMap.put(trackInfo, view);
                                    break;
                                }
                            }
                            if (trackInfoBeanMap != null) {
                                break;
                            }
                        }
                    }
                }
                if (trackInfoBeanMap != null) {
                    for (PagesDTO.TrackInfoBean trackInfoBean : trackInfoBeanMap.keySet()) {
                        View view = trackInfoBeanMap.get(trackInfoBean);
                        // Android lets a view have one parent, and addView fails if it already has
                        // one, so a flag still attached to another item is left there.
                        if (view != null && view.getParent() == null) {
                            ((ViewGroup)itemView).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            updateRepeatFlagLayout(view, trackInfoBean);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Places the 22.5 x 22 dp flag just above the track's top-left corner: with trackRect
         * (100, 300), left is 110 px and top is 300 minus 22 dp.
         */
        private static void updateRepeatFlagLayout(View view, AbsTrack trackInfo) {
            if (trackInfo == null || trackInfo.trackRect == null)
                return;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = (int) trackInfo.trackRect.left + 10;
            layoutParams.topMargin = (int) trackInfo.trackRect.top - Utils.dp2px(view.getContext(), 22.0F);
            layoutParams.width = Utils.dp2px(view.getContext(), 22.5f);
            layoutParams.height = Utils.dp2px(view.getContext(), 22.0F);
            view.requestLayout();
        }

        /**
         * Places an energy bar at the track's top-left corner and clips its width at the screen
         * edge; without a rect the bar is hidden.
         */
        private void updateEnergyLayout(View view, AbsTrack trackInfo) {
            if (trackInfo == null || trackInfo.trackRect == null) {
                LOG.w("NewClickReadAdapter-VH", "updateEnergyLayout return");
                view.setVisibility(View.INVISIBLE);
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            int left = (int) trackInfo.trackRect.left;
            layoutParams.leftMargin = left;
            layoutParams.topMargin = (int) trackInfo.trackRect.top;
            // With a 1080 px screen, a 167 px bar and left = 1000, 1000 + 167 = 1167 exceeds 1080,
            // so the width becomes 80 px.
            layoutParams.width = this.energyWidth + left > this.screenWidth ? this.screenWidth - left : this.energyWidth;
            layoutParams.height = this.energyHeight;
            view.requestLayout();
            view.post(() -> showEnergyView(view));
            if (isReviewState() || isPlayingState()) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Called by the page view when its transform changes: asks for the click-area animation,
         * passes the matrix to the controller so it can recompute track rects, then re-lays every
         * overlay from its stored control.
         */
        @Override
        public final void update(Matrix scaleMatrix) {
            if (controller == null) return;
            // Posted sticky, so a holder that registers later still receives it.
            EventBus.getDefault().postSticky(new NewClickRefreshEvent(0, "anim_click_area"));
            controller.update(scaleMatrix);
            for (String url : videoViews.keySet()) {
                VideoView videoView = videoViews.get(url);
                if (videoInfos.containsKey(url)) {
                    updateVideoLayout(videoView, videoInfos.get(url));
                }
            }

            // Embedded web layouts use the "嵌入页面展示" strategy and cached ones the "屏幕居中弹出"
            // strategy, both with zero offsets.
            for (String key : frameLayouts.keySet()) {
                FrameLayout webLayout = frameLayouts.get(key);
                if (controlInfos.containsKey(key)) {
                    PagesDTO.ControlInfoBean controlInfoBean = controlInfos.get(key);
                    if ((controller != null) && (controller.getWebViewHelper() != null)) {
                        controller.getWebViewHelper().updateLayoutForStrategy(webLayout, controlInfoBean, "嵌入页面展示", 0.0F, 0.0F);
                    }
                }
            }


            for (String key : cachedFrameLayouts.keySet()) {
                FrameLayout webLayout = cachedFrameLayouts.get(key);
                if (cachedControlInfos.containsKey(key)) {
                    PagesDTO.ControlInfoBean controlInfoBean = cachedControlInfos.get(key);
                    if ((controller != null) && (controller.getWebViewHelper() != null)) {
                        controller.getWebViewHelper().updateLayoutForStrategy(webLayout, controlInfoBean, "屏幕居中弹出", 0.0F, 0.0F);
                    }
                }
            }

            for (Integer controlId : scoreViews.keySet()) {
                DyComponentScoreView scoreView = scoreViews.get(controlId);
                if (scoreControls.containsKey(controlId)) {
                    PagesDTO.ControlInfoBean controlInfoBean = scoreControls.get(controlId);
                    if (scoreView!=null){
                        updateScoreLayout(scoreView,controlInfoBean);
                    }
                }
            }

            for (Integer controlId : dakaViews.keySet()) {
                DyComponentDaKaView dakaView = dakaViews.get(controlId);
                if (dakaControls.containsKey(controlId)) {
                    PagesDTO.ControlInfoBean controlInfoBean = dakaControls.get(controlId);
                    if (dakaView != null && controlInfoBean != null){
                        updateDakaLayout(dakaView, controlInfoBean);
                    }
                }
            }

            for (Integer controlId : jishiViews.keySet()) {
                DyComponentjiShiView jishiView = jishiViews.get(controlId);
                if (jishiControls.containsKey(controlId)) {
                    PagesDTO.ControlInfoBean controlInfoBean = jishiControls.get(controlId);
                    if (jishiView !=null && controlInfoBean!=null){
                        updateJishiLayout(jishiView, controlInfoBean);
                    }
                }
            }


            for (Integer controlId : tongjiViews.keySet()) {
                DyComponentTongJiView tongjiView = tongjiViews.get(controlId);
                if (tongjiControls.containsKey(controlId)) {
                    PagesDTO.ControlInfoBean controlInfoBean = tongjiControls.get(controlId);
                    if ( tongjiView!=null && controlInfoBean!=null){
                        updateTongjiLayout(tongjiView, controlInfoBean);
                    }
                }
            }



            // Flags are re-laid from their tracks so they stay above the track at the new zoom.
            for (Integer controlId : repeatFlags.keySet()) {
                ImageView flag = repeatFlags.get(controlId);
                if (repeatTracks.containsKey(controlId)) {
                    PagesDTO.TrackInfoBean ti = repeatTracks.get(controlId);
                    if (flag !=null){
                        updateRepeatFlagLayout(flag,ti);
                    }
                }
            }



            for (Long controlId : scratchCards.keySet()) {
                ScratchCardView guaguakaView = scratchCards.get(controlId);
                if (answerInfos.containsKey(controlId)) {
                    PagesDTO.AnswerInfoBean ai = answerInfos.get(controlId);
                    if (guaguakaView !=null){
                        updateGuaGuaKaLayout(guaguakaView,ai);
                    }
                }
            }

            for (Integer controlId : listenBookViews.keySet()) {
                DyComponentListenBookView audioView = listenBookViews.get(controlId);
                if (listenBookControls.containsKey(controlId)) {
                    PagesDTO.ControlInfoBean controlInfoBean = listenBookControls.get(controlId);
                    if ( audioView!=null ){
                        updateListenBookLayout(audioView, controlInfoBean);
                    }
                }
            }
        }

        /**
         * Sizes the audio view to its track; a missing or empty rect hides it, and a valid one
         * shows it after layout.
         */
        private static void updateListenBookLayout(DyComponentListenBookView view, AbsTrack trackInfo) {
            if (trackInfo.trackRect == null) {
                view.setVisibility(View.INVISIBLE);
                CommonLogger.INSTANCE.commonLogger("updateDakaLayout", "trackInfo.trackRect == null");
                return;
            }
            if (leftEmpty(trackInfo)) {
                view.setVisibility(View.INVISIBLE);
                CommonLogger.INSTANCE.commonLogger("updateDakaLayout", "trackInfo.trackRect width|| height < 0 ");
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = (int) trackInfo.trackRect.left;
            layoutParams.topMargin = (int) trackInfo.trackRect.top;
            layoutParams.width = (int) trackInfo.trackRect.width();
            layoutParams.height = (int) trackInfo.trackRect.height();
            LOG.d("NewClickReadAdapter-VH", trackInfo + " updateDakaLayout " + "" + layoutParams.leftMargin + "," + layoutParams.topMargin + "->" + layoutParams.width + "," + layoutParams.height);
            view.requestLayout();
            view.post(() -> showListenBookView(view));
        }

        private static void showListenBookView(DyComponentListenBookView view) {
            view.setVisibility(View.VISIBLE);
        }


        /**
         * Same geometry as the listen-book and jishi views: margins from the rect's top-left
         * corner and size from its width and height.
         */
        private static void updateDakaLayout(DyComponentDaKaView view, AbsTrack trackInfo) {
            if (trackInfo.trackRect == null) {
                view.setVisibility(View.INVISIBLE);
                CommonLogger.INSTANCE.commonLogger("updateDakaLayout", "trackInfo.trackRect == null");
                return;
            }
            if (leftEmpty(trackInfo)) {
                view.setVisibility(View.INVISIBLE);
                CommonLogger.INSTANCE.commonLogger("updateDakaLayout", "trackInfo.trackRect width|| height < 0 ");
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = (int) trackInfo.trackRect.left;
            layoutParams.topMargin = (int) trackInfo.trackRect.top;
            layoutParams.width = (int) trackInfo.trackRect.width();
            layoutParams.height = (int) trackInfo.trackRect.height();
            LOG.d("NewClickReadAdapter-VH", trackInfo + " updateDakaLayout " + "" + layoutParams.leftMargin + "," + layoutParams.topMargin + "->" + layoutParams.width + "," + layoutParams.height);
            view.requestLayout();
            view.post(() -> showDakaView(view));
        }



        /**
         * Only the margins are set here; the tongji view sets its own size through updateLayout,
         * which is why the control must be a ControlInfoBean.
         */
        private static void updateTongjiLayout(DyComponentTongJiView view, AbsTrack trackInfo) {
            if (trackInfo.trackRect == null) {
                view.setVisibility(View.INVISIBLE);
                return;
            }
            if (leftEmpty(trackInfo)) {
                view.setVisibility(View.INVISIBLE);
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

            layoutParams.leftMargin = (int) trackInfo.trackRect.left;
            layoutParams.topMargin = (int) trackInfo.trackRect.top;
            view.updateLayout((PagesDTO.ControlInfoBean)trackInfo,layoutParams);
            LOG.d("NewClickReadAdapter-VH", trackInfo + " updateTongjiLayout " + "" + layoutParams.leftMargin + "," + layoutParams.topMargin + "->" + layoutParams.width + "," + layoutParams.height);
            view.requestLayout();
            view.post(() -> showTongjiView(view));
        }
        private static void showTongjiView(DyComponentTongJiView tongjiView) {
            tongjiView.setVisibility(View.VISIBLE);
        }


        /**
         * Sizes the jishi view to its track exactly and shows it after layout.
         */
        private static void updateJishiLayout(DyComponentjiShiView view, AbsTrack trackInfo) {
            if (trackInfo.trackRect == null) {
                view.setVisibility(View.INVISIBLE);
                return;
            }
            if (leftEmpty(trackInfo)) {
                view.setVisibility(View.INVISIBLE);
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

            layoutParams.leftMargin = (int) trackInfo.trackRect.left;
            layoutParams.topMargin = (int) trackInfo.trackRect.top;
            layoutParams.width = (int) trackInfo.trackRect.width();
            layoutParams.height = (int) trackInfo.trackRect.height();
            LOG.d("NewClickReadAdapter-VH", trackInfo + " updatejishiLayout " + "" + layoutParams.leftMargin + "," + layoutParams.topMargin + "->" + layoutParams.width + "," + layoutParams.height);
            view.requestLayout();
            view.post(() -> showJishiView(view));
        }
        private static void showJishiView(DyComponentjiShiView jishiView) {
            jishiView.setVisibility(View.VISIBLE);
        }


        /**
         * True for a zero or negative width or height, such as an unmapped rect of (0, 0, 0, 0);
         * callers then hide the view.
         */
        private static boolean leftEmpty(AbsTrack trackInfo) {
            return trackInfo.trackRect.width() <= 0 || trackInfo.trackRect.height() <= 0;
        }

        /**
         * Sizes a scratch card to its answer's rect and, after layout, initialises and shows it.
         */
        private static void updateGuaGuaKaLayout(ScratchCardView view, PagesDTO.AnswerInfoBean trackInfo) {
            if (trackInfo.trackRect == null) {
                view.setVisibility(View.INVISIBLE);
                CommonLogger.INSTANCE.commonLogger("updateGuaGuaKaLayout", "trackInfo.trackRect == null");
                return;
            }
            if (leftEmpty(trackInfo)) {
                view.setVisibility(View.INVISIBLE);
                CommonLogger.INSTANCE.commonLogger("updateGuaGuaKaLayout", "trackInfo.trackRect width|| height < 0 ");
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = (int) trackInfo.trackRect.left;
            layoutParams.topMargin = (int) trackInfo.trackRect.top;
            layoutParams.width = (int) trackInfo.trackRect.width();
            layoutParams.height = (int) trackInfo.trackRect.height();
            LOG.d("NewClickReadAdapter-VH", trackInfo + " updateGuaGuaKaLayout " + "" + layoutParams.leftMargin + "," + layoutParams.topMargin + "->" + layoutParams.width + "," + layoutParams.height);
            view.requestLayout();
            view.post(() -> refreshScratchCard(view, trackInfo));
        }


        /**
         * The card is initialised with the rect's area, e.g. 200 x 100 gives 20000; answers
         * already finished are revealed at once.
         */
        private static void refreshScratchCard(ScratchCardView view, PagesDTO.AnswerInfoBean trackInfo) {
            view.init(trackInfo.trackRect.width() * trackInfo.trackRect.height());
            view.postInvalidate();
            view.setVisibility(View.VISIBLE);
            if (trackInfo.isFinish){
                view.reveal();
            }

        }
        private static void showScoreView(DyComponentScoreView scoreView) {
            scoreView.setVisibility(View.VISIBLE);
        }
        /**
         * Runs posted after all cards are relaid, so hidden mode is turned off once they are in
         * place.
         */
        private void showGuaGuaKaMode() {
            pageView.setGuaguakaHiddenShowMode(false);
        }

        private static void showDakaView(DyComponentDaKaView dakaView) {
            dakaView.setVisibility(View.VISIBLE);
        }
        private static void showLikeView(View dianzanView) {
            dianzanView.setVisibility(View.VISIBLE);
        }

        private static void showEnergyView(View energyView) {
            energyView.setVisibility(View.VISIBLE);
        }

        /**
         * Centres a fixed-size badge on the track: 75 x 28 dp on a pad, 45 x 20 dp on a phone; if
         * 45 dp converts to 90 px and centerX is 500, leftMargin is 500 - 45 = 455.
         */
        private void updateScoreLayout(DyComponentScoreView view, AbsTrack trackInfo) {
            if (trackInfo == null || trackInfo.trackRect == null) {
                LOG.w("NewClickReadAdapter-VH", "updateScoreLayout return");
                view.setVisibility(View.INVISIBLE);
                return;
            }
            if (SdkConfig.DEBUG) {
                LOG.d("NewClickReadAdapter-VH", "updateScoreLayout left: " + trackInfo.trackRect.left + ",top : " + trackInfo.trackRect.top);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (DensityUtils.isPad(scoreLayout.getContext())){
                layoutParams.width = Utils.dp2px(scoreLayout.getContext(), 75.0F);
                layoutParams.height = Utils.dp2px(scoreLayout.getContext(), 28.0F);
                layoutParams.leftMargin = (int)(trackInfo.trackRect.centerX()-Utils.dp2px(scoreLayout.getContext(), 37.5f));
                layoutParams.topMargin = (int)(trackInfo.trackRect.centerY()-Utils.dp2px(scoreLayout.getContext(), 14.0F));
            } else {
                layoutParams.width = Utils.dp2px(scoreLayout.getContext(), 45.0F);
                layoutParams.height = Utils.dp2px(scoreLayout.getContext(), 20.0F);
                layoutParams.leftMargin = (int)(trackInfo.trackRect.centerX()-Utils.dp2px(scoreLayout.getContext(), 22.5f));
                layoutParams.topMargin = (int)(trackInfo.trackRect.centerY()-Utils.dp2px(scoreLayout.getContext(), 10.0F));
            }

            view.requestLayout();
            view.post(() -> showScoreView(view));
        }



        /**
         * Scales the like widget from its track width using a 111-unit design: height is width * 7
         * / 11, centred on the track vertically, the hand is width * 24 / 111 square, and the text
         * grows with the width.
         */
        private void updateLikeLayout(View dianzanView, View dianzanHand, View lottieView, TextView dianzanText, PagesDTO.ControlInfoBean controlInfoBean) {
            if (controlInfoBean == null || controlInfoBean.trackRect == null) {
                LOG.w("NewClickReadAdapter-VH", "updateDianzanLayout return");
                dianzanView.setVisibility(View.INVISIBLE);
                return;
            }
            if (SdkConfig.DEBUG) {
                LOG.d("NewClickReadAdapter-VH", "updateDianzanLayout left: " + controlInfoBean.trackRect.left + ",top : " + controlInfoBean.trackRect.top);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dianzanView.getLayoutParams();
            // The cast applies to the width before the integer maths: a 110 x 50 track gives
            // height 110 * 7 / 11 = 70 and offset (70 - 50) / 2 = 10, so the widget starts 10 px
            // above the track.
            int dianzanHeight = (int) controlInfoBean.trackRect.width() * 7 / 11;
            int dianzanOffset = (dianzanHeight - (int) controlInfoBean.trackRect.height()) / 2;
            lp.leftMargin = (int) controlInfoBean.trackRect.left;
            lp.topMargin = (int) controlInfoBean.trackRect.top - dianzanOffset;
            lp.width = (int) controlInfoBean.trackRect.width();
            lp.height = dianzanHeight;
            dianzanView.requestLayout();
            // For a width of 110 the hand is 110 * 24 / 111 = 23 px square.
            int handSize = (int) controlInfoBean.trackRect.width() * 24 / 111;
            ConstraintLayout.LayoutParams ch = (ConstraintLayout.LayoutParams) dianzanHand.getLayoutParams();
            ch.width = handSize;
            ch.height = handSize;
            dianzanHand.requestLayout();
            // The animation is taller when liked: 110 * 94 / 111 = 93 px against 110 * 70 / 111 =
            // 69 px.
            int lottieHeight = (controlInfoBean.isLike ? (int) controlInfoBean.trackRect.width() * 94 : (int) controlInfoBean.trackRect.width() * 70) / 111;
            ((ConstraintLayout.LayoutParams) lottieView.getLayoutParams()).height = lottieHeight;
            lottieView.requestLayout();
            // A track exactly 111 dp wide gives a text size of 14.
            dianzanText.setTextSize(controlInfoBean.trackRect.width() * 14.0f / Utils.dp2px(itemView.getContext(), 111.0F));
            dianzanView.post(() -> showLikeView(dianzanView));
        }

        /**
         * The web helper creates or updates embedded web views for the page's controls; nothing
         * happens without a controller or helper.
         */
        public final void bindWebControls(List<PagesDTO.ControlInfoBean> control_info) {
            if ((this.controller != null) && (this.controller.getWebViewHelper() != null)) {
                this.controller.getWebViewHelper().updateEmbedWebViews(control_info, this);
            }
        }

        /**
         * Sizes a video view to its track and skips rects that are missing or empty, leaving the
         * old layout in place.
         */
        private static void updateVideoLayout(View view, AbsTrack trackInfo) {
            if (trackInfo.trackRect == null) return;
            if (trackInfo.trackRect.width() <= 0 || trackInfo.trackRect.height() <= 0)
                return;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.leftMargin = (int) trackInfo.trackRect.left;
            lp.topMargin = (int) trackInfo.trackRect.top;
            lp.width = (int) trackInfo.trackRect.width();
            lp.height = (int) trackInfo.trackRect.height();
            LOG.d("NewClickReadAdapter-VH", trackInfo + " updateVideoLayout " + "" + lp.leftMargin + "," + lp.topMargin + "->" + lp.width + "," + lp.height);
            view.requestLayout();
        }

        private void stopAllVideos() {
            Set<String> videoUrls = videoViews.keySet();
            for (String url : videoUrls) {
                VideoView video = videoViews.get(url);
                if (video != null) {
                    video.stop();
                    video.releaseTexture();
                }
            }
        }

        /**
         * Stores the speed for views taken from the pool or created later and applies it to the
         * ones in use now.
         */
        private void setVideoSpeed(float speed) {
            playbackSpeed = speed;
            Set<String> videoUrls = videoViews.keySet();
            for (String url : videoUrls) {
                VideoView video = videoViews.get(url);
                if (video != null) {
                    video.setSpeed(speed);
                }
            }
        }

        /** Hides the full-screen tip of the playing video while the player controls are shown. */
        private void updatePlayerControlVisibility(ViewGroup viewGroup) {
            // Returns unless a tip for the playing control exists; this also covers
            // playingControlId -1. The search then walks the video layer recursively, hiding the
            // tip while a player control bar's bottom container is visible and showing it
            // otherwise.
            if (fullScreenLayer.findViewById(playingControlId)==null){
                return;
            }
            for (int i=0 ;i<viewGroup.getChildCount();i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof PlayerControlView) {
                    if (((PlayerControlView)child).bottomContainer.getVisibility()==View.VISIBLE){
                        fullScreenLayer.findViewById(playingControlId).setVisibility(View.GONE);
                    }else {
                        fullScreenLayer.findViewById(playingControlId).setVisibility(View.VISIBLE);
                    }
                } else if (child instanceof ViewGroup) {
                    updatePlayerControlVisibility((ViewGroup)child);
                }
            }
        }


        /**
         * Runs on every global layout of the video layer's tree, so tip visibility follows the
         * player controls as they show and hide.
         */
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                updatePlayerControlVisibility(videoLayout);
            }
        };

        /**
         * Shows scratch cards for the page's answers. A different page object clears and rebuilds
         * the cards; the same page only relays them; in either case answers listed for the page in
         * guaguakaStatusMap are revealed and marked finished.
         */
        final void bindGuaGuaKaLayout(PagesDTO bookPage) {
            List<PagesDTO.AnswerInfoBean> answer_info = bookPage.answer_info;
            // State 8 hides the layer and leaves lastPage unchanged, so the next bind in another
            // state rebuilds the cards.
            if (controller.getBookState() == 8){
                guaGuaKaLayout.setVisibility(View.GONE);
                return;
            }

            // Reference comparison: a new PagesDTO for the same page still counts as a different
            // page.
            if(this.lastPage != bookPage){
                HashMap<Integer, List<Long>> guaguakaStatusMap = bookPage.guaguakaStatusMap;
                guaGuaKaLayout.setVisibility(View.GONE);
                guaGuaKaLayout.removeAllViews();
                scratchCards.clear();
                answerInfos.clear();
                if (controller.getBookState() == 8) return;
                guaGuaKaLayout.setAnswerInfo(answer_info);
                guaGuaKaLayout.setMController(controller);
                if (answer_info != null && answer_info.size() > 0) {
                    for (PagesDTO.AnswerInfoBean ai : answer_info) {
                        if (ai == null) continue;
                        int style = ai.style;
                        CommonLogger.INSTANCE.commonLogger("showGuaGuaKaView", bookPage.id + "====style===" + style);

                        // Cards are made only for answers with style 1 and kind 0.
                        if (style != 1 || ai.kind !=0) continue;
                        ScratchCardView scratchCardView = new ScratchCardView(guaGuaKaLayout.getContext());
                        scratchCardView.setCardContent(R.drawable.dy_logo_water_bitmap);
                        // The card starts at 0 x 0 and gets its real size from
                        // updateGuaGuaKaLayout.
                        guaGuaKaLayout.addView(scratchCardView, new FrameLayout.LayoutParams(0, 0));
                        updateGuaGuaKaLayout(scratchCardView, ai);
                        scratchCardView.setScratchCardListener(new ScratchCardView.OnScratchListener() {
                            @Override
                            public final void onScratchComplete() {
                                String answerId = String.valueOf(ai.answer_id);
                                controller.getWisdomComponentVm().qlibGuaguaKaReportVM(answerId, new NetJavaListener() {
                                    @Override
                                    public final void onError(Throwable e) {
                                        LOG.d("scratchCardView onError");
                                    }

                                    @Override
                                    public final void onSuccess(Object body) {
                                        LOG.d("scratchCardView onSuccess");
                                    }
                                });
                                ai.isFinish =true;
                            }
                        });

                        scratchCards.put(ai.answer_id,scratchCardView);
                        answerInfos.put(ai.answer_id,ai);

                        // restore scratched state
                        List<Long> result = guaguakaStatusMap.get(bookPage.pagePosition);
                        if (result!=null){
                            for(Long  l: result){
                                // Ids are compared as strings, so a Long and a long with the same
                                // value match.
                                if(TextUtils.equals(ai.answer_id +"",l+"")){
                                    scratchCardView.reveal();
                                    ai.isFinish =true;
                                    break;
                                }
                            }
                        }
                    }
                    guaGuaKaLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // On the same page the layer is made visible even when there are no answers.
                guaGuaKaLayout.setVisibility(View.VISIBLE);
                // same page: only relayout the existing cards
                if (answer_info != null && answer_info.size() > 0) {
                    for (PagesDTO.AnswerInfoBean ai : answer_info) {
                        if (ai == null) continue;
                        if (!scratchCards.containsKey(ai.answer_id) || scratchCards.get(ai.answer_id)==null ) continue;
                        ScratchCardView scratchCardView = scratchCards.get(ai.answer_id);
                        updateGuaGuaKaLayout(scratchCardView, ai);
                        // restore scratched state
                        List<Long> result = bookPage.guaguakaStatusMap.get(bookPage.pagePosition);
                        if (result !=null){
                            for(Long  l: result){
                                if(TextUtils.equals(ai.answer_id +"",l+"")){
                                    scratchCardView.reveal();
                                    ai.isFinish =true;
                                    break;
                                }
                            }
                        }
                    }
                    pageView.setGuaguakaHiddenShowMode(false);
                }
            }
            this.lastPage = bookPage;
        }

        /**
         * Rebuilds the score badges for "朗读评价", "遮盖背诵评价", "微课练习评价" and "练习评价" controls, each
         * placed on its track and initialised from its control; the layer stays hidden when the
         * page has no controls.
         */
        final void bindScoreLayout(PagesDTO bookPage) {
            List<PagesDTO.ControlInfoBean> control_info = bookPage.control_info;
            scoreLayout.setVisibility(View.GONE);
            scoreLayout.removeAllViews();
            scoreViews.clear();
            scoreControls.clear();
            if (control_info != null && control_info.size() > 0) {
                for (PagesDTO.ControlInfoBean c : control_info) {
                    if (c == null) continue;
                    String controlType = c.getDetail("控制类型");
                    if (TextUtils.isEmpty(controlType)) continue;
                    if (!(TextUtils.equals("朗读评价", controlType) || TextUtils.equals("遮盖背诵评价", controlType) || TextUtils.equals("微课练习评价", c.getDetail("控制类型")) || TextUtils.equals("练习评价", controlType)))
                        continue;
                    DyComponentScoreView scoreView = new DyComponentScoreView(scoreLayout.getContext());
                    scoreLayout.addView(scoreView, new FrameLayout.LayoutParams(0, 0));
                    updateScoreLayout(scoreView, c);
                    // The "交互点id" detail must parse as an integer; the payload and event paths
                    // look badges up by the same key.
                    scoreViews.put(Integer.valueOf(c.getDetail("交互点id")), scoreView);
                    scoreControls.put(Integer.valueOf(c.getDetail("交互点id")), c);
                    scoreView.init(c);

                }
                scoreLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebuilds energy bars for controls whose type contains "学分" and keeps their progress in
         * the page's energyMap under the adapter position, so a rebind restores the earlier
         * values.
         */
        final void bindEnergyLayout(PagesDTO bookPage) {
            if (!controller.showEnergyBall) {
                return;
            }
            List<PagesDTO.ControlInfoBean> control_info = bookPage.control_info;
            HashMap<Integer, List<PagesDTO.TrackEnergy>> energyMap = bookPage.energyMap;
            energyLayout.setVisibility(View.GONE);
            energyLayout.removeAllViews();
            energyViews.clear();
            energyControls.clear();
            if (control_info != null && control_info.size() > 0) {
                for (PagesDTO.ControlInfoBean c : control_info) {
                    if (c == null) continue;
                    int controlId = c.control_id;
                    String controlType = c.getDetail("控制类型");
                    if (TextUtils.isEmpty(controlType) || !controlType.contains("学分")) continue;
                    EnergyProgressView energyView = new EnergyProgressView(energyLayout.getContext());
                    energyLayout.addView(energyView, new FrameLayout.LayoutParams(0, 0));
                    updateEnergyLayout(energyView, c);
                    energyViews.put(c.control_id, energyView);
                    energyControls.put(c.control_id, c);
                    // The list is looked up once per control, so the first control creates it and
                    // later controls find it.
                    List<PagesDTO.TrackEnergy> trackEnergyList = energyMap.get(getAdapterPosition());
                    // A page with no list gets an empty one for this position, and every
                    // control on the page then adds its entry to that list.
                    if (trackEnergyList == null) {
                        trackEnergyList = new ArrayList<>();
                        energyMap.put(getAdapterPosition(), trackEnergyList);
                    }
                    // An existing entry restores its total and current progress.
                    boolean found = false;
                    for (PagesDTO.TrackEnergy trackEnergy : trackEnergyList) {
                        if (trackEnergy.controlId != controlId) continue;
                        boolean hasOper = controller.getBookState() == 2 || controller.getBookState() == 5;
                        energyView.initEnergy(trackEnergy.total, trackEnergy.current, hasOper);
                        found = true;
                        break;
                    }
                    // A new control starts at 0 of the total from EnergyCalculator, with update
                    // set so payloads redraw it.
                    if (!found) {
                        int total = EnergyCalculator.getTotalEnergy(c);
                        trackEnergyList.add(new PagesDTO.TrackEnergy(controlId, total, 0, true));
                        boolean hasOper = controller.getBookState() == 2 || controller.getBookState() == 5;
                        energyView.initEnergy(total, 0, hasOper);
                    }
                }
                energyLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebuilds the like widgets for "点赞" controls, takes their liked state and count from the
         * page's likeInfoList, and wires a tap that toggles the like locally, animates it and
         * reports it to the server.
         */
        final void bindLikeLayout(PagesDTO bookPage) {
            List<PagesDTO.ControlInfoBean> control_info = bookPage.control_info;
            likeLayout.setVisibility(View.GONE);
            likeLayout.removeAllViews();
            if (control_info != null && control_info.size() > 0) {
                for (PagesDTO.ControlInfoBean c : control_info) {
                    if (c == null) continue;
                    String controlType = c.getDetail("控制类型");
                    if (TextUtils.isEmpty(controlType)) continue;
                    if (!"点赞".equals(controlType)) continue;
                    View dianzanView = LayoutInflater.from(likeLayout.getContext()).inflate(R.layout.digital_component_dianzan, null);
                    likeLayout.addView(dianzanView, new FrameLayout.LayoutParams(0, 0));
                    ImageView dianzanBg = dianzanView.findViewById(R.id.dianzanBg);
                    ImageView dianzanHand = dianzanView.findViewById(R.id.dianzanHand);
                    TextView dianzanText = dianzanView.findViewById(R.id.dianzanText);
                    LikeInfo likeInfo = null;
                    // likeInfoList is iterated without a null check, so it must exist on pages
                    // with like controls; a control with no matching entry keeps its own isLike
                    // and likeNum.
                    for (LikeInfo item : bookPage.likeInfoList) {
                        if (Objects.equals(item.getNode_id(), c.getControlId())) {
                            likeInfo = item;
                            break;
                        }
                    }
                    if (likeInfo!=null){
                        c.isLike = likeInfo.is_liked();
                        c.likeNum = likeInfo.getCount();
                    }
                    dianzanBg.setImageResource(c.isLike ? R.drawable.digital_dianzan_done : R.drawable.digital_dianzan);
                    dianzanHand.setImageResource(c.isLike ? R.drawable.digital_dianzan_hand_done : R.drawable.digital_dianzan_hand);

                    // A count of 0 hides the number.
                    if (c.likeNum == 0) {
                        dianzanText.setVisibility(View.GONE);
                    } else {
                        dianzanText.setVisibility(View.VISIBLE);
                        dianzanText.setText(String.valueOf(c.likeNum));
                    }
                    LottieAnimationView lottieView = dianzanView.findViewById(R.id.lottieView);
                    lottieView.setRepeatCount(0);
                    dianzanView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The like is toggled locally before the server call, and its result
                            // only logs, so the count does not revert on a failure.
                            if (c.isLike) {
                                c.isLike = false;
                                c.likeNum--;
                            } else {
                                c.isLike = true;
                                c.likeNum++;
                            }
                            // The widget shrinks to 0.8 over 250 ms; the listener swaps the icons
                            // when that end value is reached.
                            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0F, 0.8F).setDuration(250L);
                            valueAnimator.setInterpolator(new LinearInterpolator());
                            valueAnimator.start();
                            valueAnimator.addUpdateListener(animation -> animateLike(dianzanView, dianzanBg, c, dianzanHand, dianzanText, lottieView, animation));
                            updateLikeLayout(dianzanView, dianzanHand, lottieView, dianzanText, c);
                            controller.getWisdomComponentVm().interactionLike(c.getControlId(), new NetJavaListener() {
                                @Override
                                public final void onError(Throwable e) {
                                    CommonLogger.INSTANCE.commonLogger("interactionLike onError");
                                }
                                @Override
                                public final void onSuccess(Object body) {
                                    CommonLogger.INSTANCE.commonLogger("interactionLike onSuccess");
                                }
                            });



                            HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                            map.put("page", "点赞页");
                            map.put("list_name", controller.getCurrentUnit());
                            map.put("button", c.isLike ? "点赞" : "取消点赞");
                            ThinkingAnalyticsHelper.setup();
                            // The tracked label is "点赞" after a like and "取消点赞" after an unlike,
                            // the state after the toggle.
                            ClickTrackUtil.getInstance().trackMedia(likeLayout.getContext(), controller.getBookId(), !(c.isLike) ? "取消点赞" : "点赞", c.getControlId());
                        }

                        // Applies each animated scale; the icon and text swap and the bounce
                        // happen only on the frame whose value equals exactly 0.8, which a
                        // ValueAnimator reports as its final value.
                        private void animateLike(View parent, ImageView likeIcon, PagesDTO.ControlInfoBean controlInfoBean, ImageView likeHandIcon, TextView likeCount, LottieAnimationView lottieAnimationView, ValueAnimator animation) {
                            float value = (Float) animation.getAnimatedValue();
                            parent.setScaleX(value);
                            parent.setScaleY(value);
                            if (value == 0.8F) {
                                likeIcon.setImageResource(controlInfoBean.isLike ? R.drawable.digital_dianzan_done : R.drawable.digital_dianzan);
                                likeHandIcon.setImageResource(controlInfoBean.isLike ? R.drawable.digital_dianzan_hand_done : R.drawable.digital_dianzan_hand);
                                if (controlInfoBean.likeNum == 0) {
                                    likeCount.setVisibility(View.GONE);
                                } else {
                                    likeCount.setVisibility(View.VISIBLE);
                                    likeCount.setText(String.valueOf(controlInfoBean.likeNum));
                                }
                                if (controlInfoBean.isLike) {
                                    // The animation view is shown only while it plays and hidden
                                    // when it ends.
                                    lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter () {
                                        @Override
                                        public final void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            lottieAnimationView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public final void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            lottieAnimationView.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    lottieAnimationView.setAnimation("done_dianzan/data.json");
                                    lottieAnimationView.setImageAssetsFolder("done_dianzan/images");
                                    lottieAnimationView.playAnimation();
                                }
                                // bounce back to full size
                                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.8F, 1.08F, 0.92F, 1.0F).setDuration(250L);
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.start();
                                valueAnimator.addUpdateListener(animation1 -> applyScale(parent,animation1));
                            }
                        }
                    });
                    updateLikeLayout(dianzanView, dianzanHand, lottieView, dianzanText, c);
                }
                likeLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Applies the bounce animation's value to both axes.
         */
        private static void applyScale(View parent, ValueAnimator animation1) {
            float value1 = (Float) animation1.getAnimatedValue();
            parent.setScaleX(value1);
            parent.setScaleY(value1);
        }


        /**
         * Rebuilds tongji views for "练习统计" controls with "样式" equal to "1", restoring each one's
         * input from the page's tongjiMap; in state 8 the layer is only cleared and hidden.
         */
        final void bindTongjiLayout(PagesDTO bookPage, String bookId) {
            List<PagesDTO.ControlInfoBean> control_info = bookPage.control_info;
            tongjiLayout.setVisibility(View.GONE);
            tongjiLayout.removeAllViews();
            tongjiViews.clear();
            tongjiControls.clear();
            boolean isnull = controller.getBookState() == 8;
            if (isnull) return;
            if (control_info != null && control_info.size() > 0) {
                for (PagesDTO.ControlInfoBean c : control_info) {
                    if (c == null) continue;
                    String controlType = c.getDetail("控制类型");
                    String tongjiStyle = c.getDetail("样式");
                    if (TextUtils.isEmpty(controlType)) continue;
                    if (!TextUtils.equals("练习统计", controlType)) continue;
                    // Any other style, or a missing one, is skipped.
                    if (TextUtils.isEmpty(tongjiStyle) || !(TextUtils.equals("1",String.valueOf(tongjiStyle)))) continue;
                    DyComponentTongJiView tongjiView = new DyComponentTongJiView(tongjiLayout.getContext(),c, bookPage, bookId,controller.getEnginTypeName(),controller);
                    tongjiLayout.addView(tongjiView, new FrameLayout.LayoutParams(0, 0));
                    updateTongjiLayout(tongjiView, c);
                    tongjiViews.put(Integer.valueOf(c.getDetail("交互点id")), tongjiView);
                    tongjiControls.put(Integer.valueOf(c.getDetail("交互点id")), c);


                    // restore answers
                    HashMap<Integer, Integer> tongjiStatusMap = bookPage.tongjiMap;
                    // tongjiMap is keyed by control id; the key is compared as a string with the
                    // control's "交互点id".
                    if (tongjiStatusMap!=null && tongjiStatusMap.size() !=0){
                        Set<Integer> keys =tongjiStatusMap.keySet();
                        for (Integer key : keys) {
                            boolean equals = TextUtils.equals(c.getDetail("交互点id"),String.valueOf(key));
                            if(equals){
                                tongjiView.setEditText(tongjiStatusMap.get(key));
                                break;
                            }
                        }
                    }
                }
                tongjiLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebuilds jishi views for "计时器" controls with a numeric "样式" of at most 2 and restores
         * each one's time from the page's jishiMap.
         */
        final void bindJishiLayout(PagesDTO bookPage, String bookId) {
            // This return comes before the layer is cleared; getBookInitializeBean() and its
            // engine_info must be non-null here.
            List<String> hideControls = controller.getBookInitializeBean().engine_info.hide_controls;
            if (hideControls != null && hideControls.size() != 0 && hideControls.contains("计时器")) return;
            List<PagesDTO.ControlInfoBean> control_info = bookPage.control_info;
            jishiLayout.setVisibility(View.GONE);
            jishiLayout.removeAllViews();
            jishiViews.clear();
            jishiControls.clear();
            boolean isnull =controller.getBookState() == 8;
            if (isnull) return;
            if (control_info != null && control_info.size() > 0) {
                for (PagesDTO.ControlInfoBean c : control_info) {
                    if (c == null) continue;
                    String controlType = c.getDetail("控制类型");
                    String tongjiStyle = c.getDetail("样式");
                    if (TextUtils.isEmpty(controlType)) continue;
                    if (!TextUtils.equals("计时器", controlType)) continue;
                    // Integer.parseInt throws on a non-numeric style, so every "计时器" control needs
                    // a numeric "样式" value.
                    if (TextUtils.isEmpty(tongjiStyle) || Integer.parseInt(tongjiStyle)>2) continue;
                    DyComponentjiShiView jishiView = new DyComponentjiShiView(jishiLayout.getContext(),Integer.parseInt(c.getDetail("交互点id")),bookId,bookPage,c.getDetail("控制类型"),controller.getEnginTypeName(),controller,tongjiStyle,c.getDetail("付费"),c);
                    jishiLayout.addView(jishiView, new FrameLayout.LayoutParams(0, 0));
                    updateJishiLayout(jishiView, c);
                    jishiViews.put(Integer.parseInt(c.getDetail("交互点id")), jishiView);
                    jishiControls.put(Integer.parseInt(c.getDetail("交互点id")), c);

                    // restore elapsed time
                    HashMap<Integer, Integer> tongjiStatusMap = bookPage.jishiMap;
                    if (tongjiStatusMap!=null && tongjiStatusMap.size() !=0){
                        Set<Integer> keys =tongjiStatusMap.keySet();
                        for (Integer key : keys) {
                            boolean equals = TextUtils.equals(c.getDetail("交互点id"),String.valueOf(key));
                            if(equals){
                                jishiView.setTime(tongjiStatusMap.get(key));
                                break;
                            }
                        }
                    }

                }
                jishiLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebuilds audio views for "音频播放" controls, lays each on its track and lets it show its
         * status for the page and book.
         */
        final void bindAudioLayout(PagesDTO bookPage, String bookId) {
            List<PagesDTO.ControlInfoBean> control_info = bookPage.control_info;
            audioLayout.setVisibility(View.GONE);
            audioLayout.removeAllViews();
            listenBookViews.clear();
            listenBookControls.clear();
            boolean isnull = controller.getBookState() == 8;
            if (isnull) return;
            if (control_info != null && control_info.size() > 0) {
                for (PagesDTO.ControlInfoBean c : control_info) {
                    if (c == null) continue;
                    String controlType = c.getDetail("控制类型");
                    CommonLogger.INSTANCE.commonLogger("showAudioView", "====controlType===" + controlType);
                    if (TextUtils.isEmpty(controlType)) continue;
                    if(TextUtils.equals("音频播放",controlType)){
                        DyComponentListenBookView audioView =new DyComponentListenBookView(audioLayout.getContext(),controller,c);
                        audioLayout.addView(audioView, new FrameLayout.LayoutParams(0, 0));
                        updateListenBookLayout(audioView, c);
                        listenBookViews.put(Integer.parseInt(c.getDetail("交互点id")), audioView);
                        listenBookControls.put(Integer.parseInt(c.getDetail("交互点id")), c);
                        audioView.showDakaStatus(bookPage,bookId);

                    }
                }
                audioLayout.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Rebuilds daka views for "主观打卡" controls and shows the status of each from the page's
         * dakaStatusMap entry for its pagePosition.
         */
        final void bindDakaLayout(PagesDTO bookPage, String bookId) {
            List<PagesDTO.ControlInfoBean> control_info = bookPage.control_info;
            HashMap<Integer, List<BookgetDakaResponeDataModel>> dakaStatusMap = bookPage.dakaStatusMap;
            dakaLayout.setVisibility(View.GONE);
            dakaLayout.removeAllViews();
            dakaViews.clear();
            dakaControls.clear();
            boolean isnull =controller.getBookState() == 8;
            if (isnull) return;
            if (control_info != null && control_info.size() > 0) {
                for (PagesDTO.ControlInfoBean c : control_info) {
                    if (c == null) continue;
                    String controlType = c.getDetail("控制类型");
                    CommonLogger.INSTANCE.commonLogger("showDaKaView", "====controlType===" + controlType);
                    if (TextUtils.isEmpty(controlType)) continue;
                    if(TextUtils.equals("主观打卡",controlType)){
                        DyComponentDaKaView  daKaView = new DyComponentDaKaView(dakaLayout.getContext(),controller,c);
                        dakaLayout.addView(daKaView, new FrameLayout.LayoutParams(0, 0));
                        updateDakaLayout(daKaView, c);
                        dakaViews.put(Integer.parseInt(c.getDetail("交互点id")), daKaView);
                        dakaControls.put(Integer.parseInt(c.getDetail("交互点id")), c);

                        // dakaStatusMap is read without a null check, so it must exist on pages
                        // with such controls.
                        List<BookgetDakaResponeDataModel> res = dakaStatusMap.get(bookPage.pagePosition);
                        if (res!=null){
                            for (BookgetDakaResponeDataModel  bookgetDakaResponeDataModel : res) {
                                // The response's interaction_node_id is compared as a string with
                                // the control's "交互点id".
                                if(TextUtils.equals(c.getDetail("交互点id"),""+bookgetDakaResponeDataModel.interaction_node_id)){
                                    daKaView.showDakaStatus(bookgetDakaResponeDataModel,bookPage,bookId);
                                    break;
                                }
                            }
                        }
                    }
                }
                dakaLayout.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Payload path for daka: for each status record of the page, refreshes the daka view with
         * that node id; only the exact event "update_daka" changes anything.
         */
        @SuppressLint("LongLogTag")
        final void updateDakaStatus(PagesDTO bookPage, String event,String bookId) {
            boolean isnull =controller.getBookState() == 8;
            if (isnull) return;
            HashMap<Integer, List<BookgetDakaResponeDataModel>> dakaStatusMap = bookPage.dakaStatusMap;
            int size = bookPage.dakaStatusMap.size();
            int adapterPosition = getAdapterPosition();
            List<BookgetDakaResponeDataModel> res = dakaStatusMap.get(bookPage.pagePosition);
            // No records for the page leaves the views as they are.
            if (res == null || res.size() == 0) return;
            for (BookgetDakaResponeDataModel  bookgetDakaResponeDataModel : res) {
                int controlId = bookgetDakaResponeDataModel.interaction_node_id;
                PagesDTO.ControlInfoBean controlInfo = dakaControls.get(controlId);
                DyComponentDaKaView dakaView = dakaViews.get(controlId);
                if (dakaView == null) continue;
                if (event.equals("update_daka")) {
                    dakaView.showDakaStatus(bookgetDakaResponeDataModel,bookPage,bookId);
                }
            }
        }



        /**
         * Payload path for tongji: on "update_tongji" each view found in tongjiMap gets its input
         * and page info again; in state 8 nothing happens.
         */
        final void updateTongjiStatus(PagesDTO bookPage, String event) {
            boolean isnull =controller.getBookState() == 8;
            if (isnull) return;
            HashMap<Integer, Integer> tongjiStatusMap = bookPage.tongjiMap;

            if (tongjiStatusMap == null || tongjiStatusMap.size() == 0) return;
            Set<Integer> kes = tongjiStatusMap.keySet();
            for (Integer personId : kes) {
                int controlId = personId;
                PagesDTO.ControlInfoBean controlInfo = tongjiControls.get(controlId);
                DyComponentTongJiView tongjiView = tongjiViews.get(controlId);
                if (tongjiView == null) continue;
                if (event.equals("update_tongji")) {
                    if (tongjiStatusMap.get(personId)!=null){
                        tongjiView.setEditText(tongjiStatusMap.get(personId));
                    }
                    tongjiView.setBookPageInfo(controlInfo,bookPage);

                }
            }
            // The layer is made visible whenever the map has entries, even if no view matched.
            tongjiLayout.setVisibility(View.VISIBLE);

        }


        /**
         * Payload path for jishi: on "update_jishi" each view found in jishiMap gets its stored
         * time; other events only make the layer visible.
         */
        final void updateJishiStatus(PagesDTO bookPage, String event) {
            boolean isnull =controller.getBookState() == 8;
            if (isnull) return;
            HashMap<Integer, Integer> jishiStatusMap = bookPage.jishiMap;

            if (jishiStatusMap == null || jishiStatusMap.size() == 0) return;
            Set<Integer> kes = jishiStatusMap.keySet();

            for (Integer personId : kes) {
                int controlId = personId;
                PagesDTO.ControlInfoBean controlInfo = jishiControls.get(controlId);
                DyComponentjiShiView jishiView = jishiViews.get(controlId);
                if (jishiView == null) continue;
                if (event.equals("update_jishi") && jishiStatusMap.get(personId)!=null) {
                    jishiView.setTime(jishiStatusMap.get(personId));
                }
            }
            jishiLayout.setVisibility(View.VISIBLE);

        }


        @Override
        public final void onEmptyClicked(float x, float y) {
            if (controller == null)return;
            controller.onEmptyClicked(x, y);
            if (controller.getWebViewHelper() != null) {
                controller.getWebViewHelper().recycleFloatWebViews(this);
            }
        }

    }

    /**
     * Routes video playback state changes to the holder's controller; the holder is held weakly,
     * so a listener that outlives its holder does nothing instead of keeping the holder in memory.
     */
    static final class VideoStateListener {
        private final WeakReference<PageViewHolder> targetHolder;
        VideoView videoView;

        VideoStateListener(PageViewHolder holder,VideoView view) {
            this.targetHolder = new WeakReference<>(holder);
            this.videoView =view;
        }

        public void onCompletion() {
            final PageViewHolder holder = targetHolder.get();
            if (holder == null) return;
            holder.controller.onVideoCompleted();
        }

        /**
         * Pauses are not reported to the controller.
         */
        public void onPause() {
        }

        public void onStart() {
            final PageViewHolder holder = targetHolder.get();
            if (holder == null) return;
            holder.controller.onVideoStart();
        }

        public void onStop() {
            final PageViewHolder holder = targetHolder.get();
            if (holder == null) return;
            holder.controller.onVideoStop();
        }

        public void onError(Exception e) {
            final PageViewHolder holder = targetHolder.get();
            if (holder == null) return;
            holder.controller.onVideoPlayError(e);
        }

    }

    /**
     * Run 500 ms after playback starts to lay the video out again over its track; it looks the
     * view up by URL at run time, so a view moved to the idle pool in between is skipped.
     */
    private static class VideoPlayRunnable implements Runnable {
        private final PageViewHolder holder;
        private final PagesDTO.VideoInfoBean videoInfo;

        VideoPlayRunnable(PageViewHolder holder, PagesDTO.VideoInfoBean videoInfo) {
            this.holder = holder;
            this.videoInfo = videoInfo;
        }

        @Override
        public void run() {
            VideoView view = holder.videoViews.get(videoInfo.video_url);
            if (view != null) {
                PageViewHolder.updateVideoLayout(view, videoInfo);
            }
        }
    }

    /**
     * Posted so the particle animation starts only after the view has been laid out at its new
     * size.
     */
    private static class LottieStartRunnable implements Runnable {
        private final PageViewHolder drw;
        private final LottieAnimationView lottieAnimationView;

        public LottieStartRunnable(PageViewHolder drw, LottieAnimationView lottieView) {
            this.drw = drw;
            this.lottieAnimationView = lottieView;
        }

        @Override
        public void run() {
            lottieAnimationView.playAnimation();
        }
    }
    /**
     * Removes the particle view from the energy layer when its animation ends, so each burst
     * leaves nothing behind.
     */
    static final class LottieAnimatorListener extends AnimatorListenerAdapter {

        private final PageViewHolder drw;
        private final LottieAnimationView lottieView;

        LottieAnimatorListener(PageViewHolder drw, LottieAnimationView lottieView) {
            this.drw = drw;
            this.lottieView = lottieView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            drw.energyLayout.removeView(lottieView);
        }
    }

    /**
     * Removes the ScoreGroup created for one star animation from the score layout when the score
     * view calls it back.
     */
    private static class ScoreFinishCallback implements Runnable {
        private final PageViewHolder drw;
        private final ScoreGroup scoreGroupView;

        public ScoreFinishCallback(PageViewHolder drw, ScoreGroup scoreGroupView) {
            this.drw = drw;
            this.scoreGroupView = scoreGroupView;
        }

        @Override
        public final void run() {
            drw.scoreLayout.removeView(scoreGroupView);
        }
    }
}
