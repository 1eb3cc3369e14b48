/*
 * Shows a member-purchase panel for a book and reacts to its result. The constructor puts a
 * BookMemberOpenDetail on the container, and setupClick sends taps on a view to onBuyClick.
 * onBuyClick reads the buy button's action from the order info: a "member_open" alert becomes a
 * cached Data, and other commands are passed to the controller. It then shows the panel, with null
 * data unless an alert was built or cached. openDetailListener receives the panel's callbacks: it
 * toggles controller scrolling, and after a successful purchase it reopens the book and calls
 * release, which stops the panel's animation and subscription.
 */
package diyi.book.componnet;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brirafen.tools.utils.LOG;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.component.BookMemberOpenDetail;
import com.jalrorix.commonlib.model.Data;
import com.jalrorix.tools.ActivityTracker;
import com.jalrorix.util.Utils;

import diyi.book.controller.DyBaseClickReadController;
import diyi.book.views.DyComponentClickReadActivity;

import java.util.Arrays;

import jalrorix.booksdk.bean.BookEngineParam;
import jalrorix.booksdk.sdk.BookOpenController;
import jalrorix.booksdk.bean.BookMagicInfo;
import com.jalrorix.commonlib.model.DyMemberAlertInfo;

/**
 * 绘本会员组件，用于购买
 */
public final class BookMemberComponent {
    private Context context;
    public DyBaseClickReadController controller;
    DyBookOrderFloatFragment orderFragment;
    /**
     * Source of the buy button's action. When it is null, onBuyClick logs, calls release and still
     * shows the panel, with no data.
     */
    private BookMagicInfo.OrderInfoBean orderInfo;
    private ViewGroup container;
    View memberView;

    public BookMemberOpenDetail openDetail;
    /**
     * Built on the first "member_open" click. Its from value of 2 marks it as built here, so later
     * clicks pass it straight to the panel instead of parsing the action again.
     */
    private Data alertData;//弹窗信息

    public BookMemberComponent(DyBookOrderFloatFragment orderFragment, ViewGroup container, Context context, DyBaseClickReadController controller, BookMagicInfo.OrderInfoBean orderInfo) {
        this.orderFragment = orderFragment;
        this.context = context;
        this.controller = controller;
        this.orderInfo = orderInfo;
        this.container = container;

        // The top margin is the status bar height, clamped to at least 0, but only on a tablet
        // whose top activity is not a DyComponentClickReadActivity. For example, a tablet in
        // another activity with a 24 px status bar gives 24, and a phone gives 0.
        Activity activity = ActivityTracker.getTopActivity();
        boolean isPad = Utils.isPad(activity);
        int margin = 0;
        if (isPad && !(activity instanceof DyComponentClickReadActivity)) {
            margin = Math.max(Utils.getStatusBarHeight(context), 0);
        }
        openDetail = new BookMemberOpenDetail(container, context, openDetailListener, margin);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor hands it to BookMemberOpenDetail.
     */
    public final BookMemberOpenDetail.OnMemberOpenListener openDetailListener = new BookMemberOpenDetail.OnMemberOpenListener() {

        @Override
        public void onHide(boolean isHide) {
            if (controller != null){
                controller.setScrollEnabled(!isHide);
            }
        }

        @Override
        public void onMemberOpenSuccess() {
            DyBookOrderFloatFragment fragment = orderFragment;
            if (fragment != null){
                // The loading indicator goes on the fragment's own controller, which need not be
                // the one held here. The book is then reopened by the fragment's bookId, and
                // release runs even when no fragment is set.
                DyBaseClickReadController fragmentController = fragment.clickReadController;
                if (fragmentController != null) {
                    fragmentController.showLoading("数据加载中...");
                }
                BookOpenController.getInstance().openBook(fragment.getActivity(), new BookEngineParam(fragment.bookId), new BookOpenController.EmptyBookOpenListener());
            }
            release();
        }
    };

    public void setupClick(View view){
        view.setOnClickListener(v -> onBuyClick(v));
    }

    //展示购买弹窗
    private void onBuyClick(View v) {
        openDetailListener.onHide(false);
        BookMemberOpenDetail bookMemberOpenDetail = openDetail;
        boolean isFree = false;
        Data data = alertData;
        // isFree is true when the controller is not on the pro experience engine, and it stays
        // false when there is no controller.
        if (controller != null) {
            isFree = !controller.isProExpEngine();
        }

        // A cached alert is reused only when it was built here. Otherwise data is reset, so the
        // panel gets null unless the member_open branch below rebuilds it.
        if (alertData == null || alertData.from != 2) {
            data = null;
            BookMagicInfo.OrderInfoBean bookOrder = orderInfo;
            DyMemberAlertInfo memberAlertInfo=null;
            if (bookOrder == null) {
                LOG.e("BookMemberComponent","bookOrder is null");
                release();
            } else {
                // A missing "command" key leaves command empty, so nothing is dispatched and only
                // the panel is shown.
                JsonObject buybutton_action = bookOrder.buy_button.action;
                String command = "";
                if (buybutton_action.has("command")) {
                    command = buybutton_action.get("command").getAsString();
                }
                if (!command.isEmpty()) {
                    if (command.equals("member_open")) {
                        if (buybutton_action.has("alertinfo")) {
                            //加载alertInfo
                            JsonObject alertinfo = buybutton_action.getAsJsonObject("alertinfo");
                            Gson gson = new Gson();
                            memberAlertInfo = gson.fromJson(alertinfo, DyMemberAlertInfo.class);

                        }

                        //刷新模态框数据
                        if (memberAlertInfo != null) {
                            alertData = new Data();
                            alertData.subTitle = memberAlertInfo.listtitle;
                            alertData.items = Arrays.asList(memberAlertInfo.list);
                            alertData.agreeTitle = memberAlertInfo.agreebutton.title;
                            JsonObject openbutton_action = memberAlertInfo.openbutton.action;
                            alertData.openTitle = memberAlertInfo.openbutton.title;
                            alertData.title = memberAlertInfo.title;
                            if (buybutton_action.has("tga_event")) {
                                JsonObject tga_event = buybutton_action.get("tga_event").getAsJsonObject();
                                if (tga_event != null) {
                                    alertData.tgaAction = new JsonObject();
                                    alertData.tgaAction.add("tga_event", tga_event);
                                }

                            }
                            if (openbutton_action.has("openurl")) {
                                alertData.openUrl = openbutton_action.get("openurl").getAsString();
                            }
                            data = alertData;
                            alertData.from = 2;
                        } else {
                            LOG.e("BookMemberComponent","memberAlertInfo is null");
                            release();
                        }

                    }else if (TextUtils.equals(command, "get_buy_tips")){
                        // get_buy_tips asks the controller for page-change hook 2. Any other
                        // non-empty command hands the full action to controller.handleAction, and
                        // the panel is still shown afterwards.
                        controller.onPageChangedHook(2);
                    }else {
                        controller.handleAction(buybutton_action);
                    }
                }

            }
        }
        bookMemberOpenDetail.showDetail(isFree, data);
    }


    /**
     * The animation and the subscription are each cancelled and cleared only while active, so a
     * second call finds nothing to stop. memberView is removed only while it has a parent.
     */
    public void release(){
        if (openDetail != null) {
            if (openDetail.animatorSet != null && openDetail.animatorSet.isRunning()) {
                openDetail.animatorSet.cancel();
                openDetail.animatorSet = null;
            }
            if (openDetail.disposable != null && !openDetail.disposable.isDisposed()) {
                openDetail.disposable.dispose();
                openDetail.disposable = null;
            }
        }

        if (memberView != null && memberView.getParent() != null) {
            container.removeView(memberView);
            memberView = null;
        }
    }

}
