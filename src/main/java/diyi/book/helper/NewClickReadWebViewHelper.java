/*
 * Hosts web pages for the controls of a click-read page. A tap reads the position strategy and
 * target from the control's detail map, then opens a dialog, routes to a page, posts an event, or
 * shows a web fragment in a CardView added to the holder's item view. Embedded controls get plain
 * FrameLayouts that copy the control's track rectangle and load their fragment a frame later.
 * Containers are cached in holder maps, floats under the suffixed URL and embeds under the raw ID,
 * and the recycle, reset and detach methods tear them down or reset them. The activity is held
 * weakly and rechecked on every use.
 */
package diyi.book.helper;

import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brirafen.tools.utils.LOG;
import com.jalrorix.commonlib.dialog.DialogUtil;
import com.jalrorix.commonlib.fragment.AbsBookWebVIewFragment;
import com.jalrorix.commonlib.fragment.AbsFragment;
import com.jalrorix.commonlib.fragment.AbsWebViewFragment;
import com.jalrorix.tools.WebRouter;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.adapter.DyBaseMagicClickReadVH;
import diyi.book.bean.PagesDTO;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jalrorix.booksdk.event.NewClickRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public final  class NewClickReadWebViewHelper {
    private static final String TAG = "NewClickReadWebViewHelper";

    /**
     * Sent in the refresh event and written to logs; nothing in this class changes it from -1.
     */
    int callIndex = -1;
    /**
     * Held weakly so the helper does not keep the activity alive, which is why each use calls
     * get() again and bails out on null.
     */
    private WeakReference<FragmentActivity> activityRef;
    private ViewGroup rootLayout;


    public NewClickReadWebViewHelper(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.rootLayout = activity.findViewById(R.id.cl_root);
    }

    /**
     * 计算浮窗显示的宽高
     *
     * @return int[0] width  int[1] height
     */
    private int[] computeFloatSize(PagesDTO.ControlInfoBean controlInfo) {
        if (controlInfo == null){
            LOG.d(TAG,"controlInfo 为空");
            return null;
        }
        HashMap<String, String> control_detail = controlInfo.control_detail;
        if (control_detail == null){
            LOG.d(TAG,"control_detail 为空");
            return null;
        }

        // Popup width and height are stored as text in the page image's original pixels, and the
        // method scales them by the screen width over oriWidth. For example, with a screen 1080
        // wide, oriWidth 720 and values "400" and "300", the scale is 1.5 and the result is 600 by
        // 450.
        String previewWidthStr = control_detail.get("弹出宽度");
        String previewHeightStr = control_detail.get("弹出高度");
        if (this.activityRef == null || this.activityRef.get() == null) {
            LOG.d(TAG, "获取屏幕宽度失败");
            return null;
        }
        int screenWidth = Utils.getScreenSize(this.activityRef.get())[0];
        if (TextUtils.isEmpty(previewWidthStr) || TextUtils.isEmpty(previewHeightStr)) {
            LOG.d(TAG, "获取弹框宽高失败");
            return null;
        }
        // A parse failure leaves both values at 0, so non-numeric text and a literal "0" both end
        // in the null return below.
        int previewWidth = 0;
        int previewHeight = 0;
        try {
            previewWidth = Integer.parseInt(previewWidthStr);
            previewHeight = Integer.parseInt(previewHeightStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (previewWidth == 0 || previewHeight == 0) {
            LOG.d(TAG, "弹框宽高转换失败");
            return null;
        }
        int oriWidth = controlInfo.oriWidth;
        if (oriWidth>0){
            //屏幕宽度和oriWidth计算缩放比例
            float scale = screenWidth * 1f/oriWidth;
            float realWidth = previewWidth * scale;
            float realHeight = previewHeight * scale;
            LOG.d(TAG,"原始宽度："+previewWidthStr+"--"+"原始高度:"+previewHeightStr+"--"+"缩放比例:"+scale+"--"+"真实宽度："+realWidth+"--"+"真实高度："+realHeight);
            // The float to int cast truncates toward zero, so a size of 600.9 becomes 600.
            return new int[]{(int) realWidth,(int) realHeight};
        }else {
            LOG.d(TAG,"当前页面图片原始宽度获取失败");
            return null;
        }
    }




    /**
     * The strategy must be non-null, since a switch on a null String throws. The container's
     * layout params are cast to FrameLayout.LayoutParams, so it must sit in a parent that gave it
     * that type.
     */
    public final void updateLayoutForStrategy(FrameLayout frameLayout, PagesDTO.ControlInfoBean controlInfo, String strategy, float width, float height) {
        switch (strategy) {
            case "点击居中弹出":
                FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                params3.width = (int) width;
                params3.height = (int) height;
                //获取点击位置控件区域的左上角
                float spotLeft = 0, spotTop = 0;
                // This branch reads trackRect without checking it, so the control must already
                // have its tap rectangle set.
                RectF trackRect = controlInfo.trackRect;
                spotLeft = trackRect.left ;
                spotTop = trackRect.top ;
                //获取点击位置居中的位置
                float spotCenterX = spotLeft + trackRect.width()  / 2;
                float spotCenterY = spotTop + trackRect.height()  / 2;
                //获取点击位置居中的位置，左上角
                float spotCenterLeft = spotCenterX - width / 2;
                float spotCenterTop = spotCenterY - height / 2;
                if (this.activityRef != null && this.activityRef.get() != null) {
                    // 获取屏幕宽高
                    float screenWidth2 = (float) Utils.getScreenSize(this.activityRef.get())[0];
                    // The right and bottom edges are pulled back inside the screen first, and only
                    // when the activity is still alive.
                    if (spotCenterLeft + width > screenWidth2) {
                        spotCenterLeft = screenWidth2 - width;
                    }
                    float screenHeight2 = (float) Utils.getScreenSize(this.activityRef.get())[1];
                    if (spotCenterTop + height > screenHeight2) {
                        spotCenterTop = screenHeight2 - height;
                    }
                }
                // Clamping to zero runs after the screen clamp. A popup larger than the screen
                // therefore keeps its top-left corner visible and overflows to the right and
                // bottom.
                if (spotCenterTop < 0) {
                    spotCenterTop = 0;
                }
                if (spotCenterLeft < 0) {
                    spotCenterLeft = 0;
                }
                // 更新位置
                params3.leftMargin = (int) spotCenterLeft;
                params3.topMargin = (int) spotCenterTop;
                LOG.d(controlInfo + " updateEmbedWebViewFrameLayout " + params3.leftMargin + "," + params3.topMargin +  "->" + params3.width + "," + params3.height);
                //requestLayout
                frameLayout.requestLayout();
                // Narrow cards get a corner radius proportional to their width. A 300 px wide card
                // gets a radius of about 23.8 px, and wider cards keep their existing radius.
                if (width < Utils.dp2px(frameLayout.getContext(), 151)) {
                    if (frameLayout instanceof CardView) {
                        ((CardView) frameLayout).setRadius(width * 0.07920792f);
                    }
                }
                break;

            case "屏幕居中弹出":
                // A caller that passes a non-positive size gets it computed from the control's
                // detail. If that fails, the layout is left untouched.
                if (width<=0 || height<=0){
                    int[] floatSize = computeFloatSize(controlInfo);
                    if (floatSize == null) {
                        LOG.d(TAG, "获取浮层宽高失败");
                        return;
                    }
                    width = floatSize[0];
                    height = floatSize[1];
                }
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                // Centering uses gravity rather than margins, so trackRect is not needed here.
                params2.gravity = Gravity.CENTER;
                params2.width = (int) width;
                params2.height = (int) height;
                frameLayout.requestLayout();
                if (width < Utils.dp2px(frameLayout.getContext(), 151)) {
                    if (frameLayout instanceof CardView) {
                        ((CardView) frameLayout).setRadius(width * 0.07920792f);
                    }
                }
                break;
            case "嵌入页面展示":
                // The width and height arguments are ignored here. The container instead takes the
                // exact size and offset of trackRect, truncated to whole pixels.
                if (controlInfo.trackRect == null || frameLayout == null) {
                    LOG.d(TAG, "frameLayout 或者controlTrack 为空");
                    return;
                }
                LOG.d(controlInfo + "--嵌入页面展示,x:" + frameLayout.getX() + "--y:" + frameLayout.getY());
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                params1.width = (int) controlInfo.trackRect.width() / 1;
                params1.height = (int) controlInfo.trackRect.height();
                params1.leftMargin = (int) controlInfo.trackRect.left;
                params1.topMargin = (int) controlInfo.trackRect.top;
                LOG.d(controlInfo + "--嵌入页面展示： " + params1.leftMargin + "," + params1.topMargin + "->" + params1.width + "," + params1.height+ "--x:" + frameLayout.getX() + "--y:" + frameLayout.getY());

                frameLayout.requestLayout();
                break;

            default:

                break;
        }
    }


    /**
     * Reads the strategy and target from the detail map and sizes a popup for every strategy
     * except the jump. It then dispatches, and only the centered strategies with a holder build
     * views.
     */
    public final void handleControlClick(PagesDTO.ControlInfoBean controlInfo, DyBaseMagicClickReadVH holder) {
        if (controlInfo == null){
            LOG.d(TAG,"controlInfo 为空");
            return ;
        }
        HashMap<String, String> control_detail = controlInfo.control_detail;
        if (control_detail == null){
            LOG.d(TAG,"control_detail 为空");
            return ;
        }

        String strategy = control_detail.get("位置策略");
        String url = control_detail.get("对象ID");
        // The use_font suffix is added before the strategy is checked, so every branch, the dialog
        // and the router included, receives the suffixed URL.
        url = appendUseFontParam(url);
        float width = 0;
        float height = 0;
        LOG.d(TAG, "url:" + url);
        if (TextUtils.isEmpty(strategy)) {
            LOG.d(TAG, "获取弹框策略失败");
            return ;
        }

        // The full-screen jump opens a page and needs no popup size, so it still works when the
        // detail has no width or height.
        if (!TextUtils.equals("全屏弹出跳转", strategy)) {
            int[] floatSize = computeFloatSize(controlInfo);
            if (floatSize == null) {
                LOG.d(TAG, "获取真实宽高失败");
                return ;
            }
            width = floatSize[0];
            height = floatSize[1];
        }


        LOG.d(TAG, "位置策略:" + strategy);



        switch (strategy) {
            case "全屏弹出":
                if (this.activityRef != null && this.activityRef.get() != null) {
                    DialogUtil.showNewBookWebViewDialog(this.activityRef.get(), url,width, height);
                }
                break;
            case "点击居中弹出":
            case "屏幕居中弹出":
                if (holder != null) {
                    // Both maps are keyed by the suffixed URL, so tapping the same control again
                    // reuses its card instead of stacking a new one.
                    holder.cachedControlInfos.put(url, controlInfo);
                    FrameLayout cardView = getOrCreateCardView(url, holder);
                    updateLayoutForStrategy(cardView, controlInfo, strategy, width, height);
                    // 异步加载 WebViewFragment
                    final String floatUrl = url;
                    // Posting defers the fragment transaction to a later message-queue turn, after
                    // the card has been added and laid out, so the transaction can target its id.
                    cardView.post(() -> loadFloatWebViewLater(cardView, floatUrl));
                }else {
                    // Without a holder no view is built. An event carrying callIndex and the
                    // control is posted for a listener elsewhere to handle.
                    NewClickRefreshEvent e = new NewClickRefreshEvent(callIndex, "click_center_float_layer_web",controlInfo);
                    EventBus.getDefault().post(e);
                }

                break;
            case "嵌入页面展示":
                // Embedded controls are built by updateEmbedWebViews when the page is bound, so a
                // tap does nothing.
                break;
            case "全屏弹出跳转":
                WebRouter.openUrl(url);
                break;
            default:
                LOG.e(TAG, "未知的类型：" + strategy);
                break;

        }
    }

    /**
     * 处理无 Holder 的点击
     */
    public final void handleClickWithoutHolder(PagesDTO.ControlInfoBean controlInfo) {
        // With a null holder, the centered strategies always go through the event path.
        handleControlClick(controlInfo, null);
    }


    /**
     * Returns the cached card for this id when one exists. Otherwise it creates a card, caches it
     * and adds it to the item view, which must be a ViewGroup.
     */
    private static CardView getOrCreateCardView(String id, DyBaseMagicClickReadVH holder) {
        if (holder == null) {
            LOG.d(TAG,"holder 为空");
            return null;
        }

        CardView cardView;
        // An entry that is not a CardView is replaced by a new card under the same key.
        if (holder.cachedFrameLayouts.containsKey(id) &&
                holder.cachedFrameLayouts.get(id) instanceof CardView) {
            cardView = (CardView) holder.cachedFrameLayouts.get(id);
        } else {
            cardView = new CardView(holder.itemView.getContext());
            // The generated id is needed because loadWebFragment attaches the fragment to its
            // container by view id.
            cardView.setId(View.generateViewId());
            cardView.setRadius(Utils.dp2px(holder.itemView.getContext(), 16));
            cardView.setCardElevation(10f);
            holder.cachedFrameLayouts.put(id, cardView);
            ((ViewGroup) holder.itemView).addView(cardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // The card is made visible on every call, whether it was reused or just created.
        cardView.setVisibility(View.VISIBLE);
        return cardView;
    }

    /**
     * 在 URL 后追加 `?use_font=true` 或 `&use_font=true`
     */
    private static String appendUseFontParam(String url) {
        // The separator depends on whether the parsed URI already has a query. "page" becomes
        // "page?use_font=true", and "page?x=1" becomes "page?x=1&use_font=true".
        Uri uri = Uri.parse(url);
        String existingQuery = uri.getQuery();
        if (TextUtils.isEmpty(existingQuery)) {
            return url + "?use_font=true";
        } else {
            return url + "&use_font=true";
        }
    }


    /**
     * Replaces any fragment already in the container with a new web fragment for the URL. It skips
     * the work when the activity is gone or finishing.
     */
    private void loadWebFragment(FrameLayout frameLayout, String url) {
        if (frameLayout == null) {
            LOG.d(TAG, "frameLayout is null");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            LOG.d(TAG, "url 为空");
            return;
        }
        if (this.activityRef == null || this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            return;
        }
        FragmentTransaction fragmentTransaction = activityRef.get().getSupportFragmentManager().beginTransaction();
        AbsFragment webViewFragment = new AbsBookWebVIewFragment();
        webViewFragment.webViewType = 2;
        webViewFragment.setShowTitleBar(false);
        webViewFragment.setUrl(url);
        fragmentTransaction.replace(frameLayout.getId(), webViewFragment);
        // Committing while allowing state loss avoids an exception when this posted work runs
        // after the activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss();
        // The fragment is kept in the view's tag, which is how removeWebFragment and
        // resetEmbedWebViews find it later.
        frameLayout.setTag(webViewFragment);

    }

    private void loadEmbedWebViewLater(FrameLayout frameLayout, String url) {
        loadWebFragment(frameLayout, url);

    }
    private void loadFloatWebViewLater(FrameLayout frameLayout, String url) {
        loadWebFragment(frameLayout, url);
    }

    private void removeWebFragment(FrameLayout frameLayout) {
        // Does nothing unless the tag holds a fragment. Clearing the tag afterwards makes a second
        // call a no-op.
        Object tag = frameLayout.getTag();
        if (!(tag instanceof AbsFragment) || this.activityRef == null || this.activityRef.get() == null) {
            return;
        }
        this.activityRef.get().getSupportFragmentManager().beginTransaction().remove((AbsFragment) tag).commitAllowingStateLoss();
        frameLayout.setTag(null);
    }

    /**
     * For each valid embedded control, reuses or creates a container keyed by the raw object ID,
     * places it over trackRect, and loads the page after a post.
     */
    public final void updateEmbedWebViews(List<PagesDTO.ControlInfoBean> bubbles, DyBaseMagicClickReadVH holder) {
        boolean hasEmbed = false;
        if (bubbles != null && bubbles.size() > 0) {
            for (PagesDTO.ControlInfoBean controlInfo : bubbles) {
                if (controlInfo == null || controlInfo.control_detail == null || controlInfo.trackRect == null) {
                    continue;
                }

                HashMap<String, String> mapControlDetail = controlInfo.control_detail;
                String strategy = mapControlDetail.get("位置策略");
                String id = controlInfo.control_detail.get("对象ID");
                if (TextUtils.equals("嵌入页面展示", strategy)) {
                    hasEmbed = true;
                    // The holder is dereferenced here and after the loop, so it must be non-null.
                    holder.controlInfos.put(id, controlInfo);
                    FrameLayout frameLayout;
                    if (holder.frameLayouts.containsKey(id)) {
                        frameLayout = holder.frameLayouts.get(id);
                        // A cached container may have been detached by the no-embed branch below,
                        // which removes views but keeps map entries, so it is re-added here.
                        if (frameLayout.getParent() == null) {
                            ((ViewGroup) (holder.itemView)).addView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        }
                    } else {
                        frameLayout = new FrameLayout(holder.itemView.getContext());
                        frameLayout.setId(View.generateViewId());
                        holder.frameLayouts.put(id, frameLayout);
                        ((ViewGroup) (holder.itemView)).addView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }

                    updateLayoutForStrategy(frameLayout, controlInfo, "嵌入页面展示",0,0);
                    //使用handler 延迟loadEmbedWebViewLater
                    FrameLayout embedLayout = frameLayout;
                    // The raw object ID is what gets loaded, without the use_font suffix that taps
                    // add.
                    frameLayout.post(() -> loadEmbedWebViewLater(embedLayout,id ));
                }
            }
        }

        // When the page has no embedded controls, containers are removed from the item view. They
        // stay in frameLayouts with their tagged fragments, ready to be reattached later.
        if (!hasEmbed) {
            if (holder.frameLayouts != null && holder.frameLayouts.size() > 0) {
                for (Map.Entry<String, FrameLayout> entry : holder.frameLayouts.entrySet()) {
                    FrameLayout frameLayout = entry.getValue();
                    ((ViewGroup) (holder.itemView)).removeView(frameLayout);
                }
            }
        }
    }

    /**
     * 回收浮层 WebView
     */
    public final void recycleFloatWebViews( DyBaseMagicClickReadVH holder) {

            // An empty or null cache means no floating cards were ever created, so there is
            // nothing to release.
            if (holder.cachedFrameLayouts == null || holder.cachedFrameLayouts.size()==0) {
                return;
            }
            LOG.d("recycleFloatWebView: " + callIndex);
            Iterator<Map.Entry<String, FrameLayout>> iterator = holder.cachedFrameLayouts.entrySet().iterator();
            while (iterator.hasNext()) {
                FrameLayout frameLayout = iterator.next().getValue();
                removeWebFragment(frameLayout);
                if (frameLayout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
                }
                // The iterator's remove() deletes the entry during iteration without a
                // ConcurrentModificationException. cachedControlInfos is left as is.
                iterator.remove();
            }

    }


    public final void resetEmbedWebViews(DyBaseMagicClickReadVH holder) {

        LOG.d("resetEmbedWebView: " + callIndex);
        // Resets each embedded page in place, leaving views and map entries untouched.
        for (Map.Entry<String, FrameLayout> entry : holder.frameLayouts.entrySet()) {
            FrameLayout frameLayout = entry.getValue();
            // The tag is cast to the book fragment type, which holds because loadWebFragment
            // stores only that type.
            AbsWebViewFragment webViewFragment = frameLayout.getTag() == null ? null : (AbsBookWebVIewFragment) frameLayout.getTag();
            if (webViewFragment != null) {
                webViewFragment.resetWebView(true);

            }
        }
    }


    public final void detachWebViews(DyBaseMagicClickReadVH holder) {
        LOG.d("detachWebView: " + callIndex);
        // After this runs, frameLayouts is empty, so the next updateEmbedWebViews call creates
        // fresh containers. The controlInfos map is not cleared.
        Iterator<Map.Entry<String, FrameLayout>> iterator = holder.frameLayouts.entrySet().iterator();
        while (iterator.hasNext()) {
            FrameLayout frameLayout = iterator.next().getValue();
            removeWebFragment(frameLayout);
            if (frameLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            iterator.remove();
        }
    }
}
