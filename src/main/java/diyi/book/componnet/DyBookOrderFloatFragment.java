/*
 * Overlays a purchase panel on a book reading screen and keeps it in step with the book's order
 * data. On attach, the fragment reads its arguments and inflates a full-size layer into the
 * controller's book container or the window's decor view. It then picks which buy button to show
 * from the engine type and the order info. Order info comes from the argument JSON or else from a
 * sticky BookInitializeBean posted on EventBus. Login and payment events either reopen the book
 * after a one-second delay or refresh the controller's data. Detaching removes the layer and
 * releases the member component.
 */
package diyi.book.componnet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.dialog.DialogUtil;
import com.jalrorix.commonlib.event.FinishLoginEvent;
import com.jalrorix.commonlib.event.PaySuccessEvent;

import core.book.DianDuBookUtils;

import diyi.book.R;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.views.DyComponentClickReadActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import jalrorix.booksdk.bean.BookEngineParam;
import jalrorix.booksdk.bean.BookInitializeBean;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.bean.BookOpenEngineBean;
import jalrorix.booksdk.bean.BookOpenResult;
import jalrorix.booksdk.event.RJPayEvent;
import jalrorix.booksdk.sdk.BookOpenController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书本悬浮按钮
 *
 */
public class DyBookOrderFloatFragment extends Fragment {
    private static final String TAG = "DyBookFloatFragment";
    /**
     * Must be assigned before the fragment attaches. onAttach uses it to pick the container, and
     * updateBuyButtons uses its root view and engine check; when it is null, the decor view and
     * the float layer are used instead.
     */
    public DyBaseClickReadController clickReadController;
    /**
     * Parent that floatView is added to: the controller's book container, else the activity's
     * decor view.
     */
    private ViewGroup bookContainer;
    // 悬浮窗口
    private ViewGroup floatView;
    //引擎类型
    private BookOpenEngineBean.EngineType engineType;
    /**
     * Order data driving the buttons, set from the book_order_json argument or else from the first
     * BookInitializeBean received. While it is null, updateBuyButtons does nothing.
     */
    BookMagicInfo.OrderInfoBean orderInfo;
    // 展示信息
    public TextView magicBuyButton;
    public ConstraintLayout renjiaoBuyButtonPro;

    private TextView renjiaoBuyButtonTitle;
    public ConstraintLayout digitalBuyButton;
    private TextView digitalSubtitle, digitalTitle;
    //书本ID
    String bookId;
    boolean isInitialized = false;
    /**
     * Rebuilt by updateBuyButtons, which releases the previous instance first; released and
     * cleared in onDetach.
     */
    public BookMemberComponent buyPresenter;


    private BookInitializeBean initBean;

    /**
     * Only one dialog is tracked at a time; showOpenBookLoading dismisses the old one before
     * storing a new one.
     */
    private DialogUtil.LoadingDialog loadingDialog; // 打开书本资源时的加载中图层

    boolean isProVersion;
    /**
     * Installed only when the container is not yet in a window at attach time. Once it is
     * attached, floatView is raised above any siblings added since, and the listener removes
     * itself so it fires once.
     */
    private final ViewTreeObserver.OnWindowAttachListener windowAttachListener = new ViewTreeObserver.OnWindowAttachListener() {
        @Override
        public void onWindowAttached() {
            Logger.d(TAG, "onWindowAttached");
            // 在窗口被attach后，将floatview再调到前面
            if (floatView != null) {
                floatView.bringToFront();
            }
            bookContainer.getViewTreeObserver().removeOnWindowAttachListener(this);
        }

        @Override
        public void onWindowDetached() {
            Logger.d(TAG, "onWindowDetached");
        }

    };

    /**
     * 延时打开书本
     */
    private void openBookAfterDelay(boolean needToCloseLastActivity) {
        // Waits one second on the main thread, showing the loading dialog at subscription, then
        // asks BookOpenController to open bookId in open-only mode. The activity captured when the
        // timer fires is used to dismiss the dialog in onFinally and is finished on success when
        // needToCloseLastActivity is true. Nothing is opened if the host is not an
        // AppCompatActivity at that moment.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showOpenBookLoading(disposable))
                .subscribe(aLong -> {
                    if (getActivity() instanceof AppCompatActivity) {
                        BookOpenEngineBean.EngineType type = null;
                        // The local type is null here, so the engine type passed to the parameters
                        // is the empty string.
                        String engineType = type != null ? type.getValue() : "";
                        AppCompatActivity lifecycleActivity = (AppCompatActivity) getActivity();
                        BookOpenController.getInstance().openBook(
                                lifecycleActivity, new BookEngineParam(bookId).setOnlyOpenBook(true).setOnlyGetData(false).setEngineType(engineType), new BookOpenController.EmptyBookOpenListener() {

                                    @Override
                                    public void onFail(BookOpenResult bookOpenResult) {
                                        super.onFail(bookOpenResult);
                                        if (bookOpenResult != null) {
                                            Logger.e(TAG, bookOpenResult.getThrowable(), "openBook 接口调用报错");
                                        }
                                    }

                                    @Override
                                    public void onFinally() {
                                        super.onFinally();
                                        dismissLoadingDialog(lifecycleActivity);
                                    }

                                    @Override
                                    public void onSuccess(BookOpenResult bookOpenResult) {
                                        super.onSuccess(bookOpenResult);
                                        if (needToCloseLastActivity) {//打开的仍然是人教SDK，关闭上一个人教SDK
                                            Logger.d(TAG, "打开的仍然是人教SDK，关闭上一个人教SDK");
                                            // Finishes the hosting activity captured above, not
                                            // the screen the open call produces.
                                            lifecycleActivity.finish();
                                        }
                                        if (false) {
                                            try {
                                                orderInfo = bookOpenResult.getInitBean().current_init_info.order_info;
                                            } catch (Exception e) {
                                                Logger.e(TAG, "Failed to refresh bookOrder after paySuccess,we will quit");
                                                orderInfo = null;
                                            }
                                            updateBuyButtons();
                                        }
                                    }

                                    @Override
                                    public void onPreEvent() {
                                        super.onPreEvent();


                                    }
                                });
                    }
                }).isDisposed();
    }

    private void handleBuyClick(View view) {
        // Assumes orderInfo and its buy_button are non-null; it is only set as the magic button's
        // listener after updateBuyButtons has checked both.
        BookMagicInfo.OrderInfoBean.BuyButtonBean buyButtonBean = orderInfo.buy_button;
        JsonObject action = buyButtonBean.action;
        if (action != null) {
            handleAction(action);
        }
    }

    private void handleAction(JsonObject action) {
        Logger.d("handleJsonMessage: " + action);
        if (clickReadController != null) {
            // Forwards to the controller; with no controller, the action is only logged.
            clickReadController.onPageChangedHook(2);
        }


    }

    private void showOpenBookLoading(Disposable disposable) throws Exception {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Dismisses any earlier dialog first so the field never loses track of a visible one.
            dismissLoadingDialog(activity);
            loadingDialog = DialogUtil.showLoadingDialog(activity, "打开书本中...", false, null);
        }
    }

    /**
     * 监听登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLogin(FinishLoginEvent event) {
        Logger.d(TAG, "登录成功：");
        if (event.success) {
            // Two cases. On a PRView screen with no ComponentClickReadActivity in the tracker, the
            // book is reopened and the current screen finished. On the click-read screen itself,
            // only the engine data is refreshed. Failed logins are ignored.
            if (DianDuBookUtils.isPRViewActivity(getActivity())
                    && com.jalrorix.tools.ActivityTracker.findActivityIndex("ComponentClickReadActivity") == -1) {
                //没有点读页面时，需要重新打开书本
                openBookAfterDelay(true);
                return;
            }
            //点读页面只需要刷新点读数据
            if (getActivity() instanceof DyComponentClickReadActivity && clickReadController != null) {
                clickReadController.refreshEngineData();
            }
        }

    }

    @Nullable
    @Override
    public Context getContext() {
        Context context = super.getContext();
        // Falls back to the application context while detached, so the result is non-null whenever
        // ActivityUtil.application is set.
        return context == null ? ActivityUtil.application : context;
    }


    /**
     * Re-renders the buttons from the current orderInfo, then shows the member view of the
     * component that render built.
     */
    public final void refreshAndShow() {
        //刷新购买信息
        updateBuyButtons();
        setPresenterVisible(true);
    }

    /**
     * 处理sdk传过来的初始化信息
     *
     * @param bookInitializeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleEvent(BookInitializeBean bookInitializeBean) {
        //如果orderInfo不是null，直接返回不处理
        if (orderInfo != null) {
            // Order info already known, from arguments or an earlier event, wins; in that case the
            // sticky event stays posted.
            return;
        }
        if (bookInitializeBean != null) {
            initBean = bookInitializeBean;

            // 更新购买区信息
            orderInfo = initBean.current_init_info.order_info;

        }
        updateBuyButtons();
        // 移除粘性事件
        EventBus.getDefault().removeStickyEvent(bookInitializeBean);
    }

    /**
     * 处理支付成功事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySuccessEvent(PaySuccessEvent event) {
        String bookId = event.bookid;
        Logger.d(TAG, "handlePaySuccessEvent,bookid:" + event.bookid);
        // Only PRView screens react. The open is deferred to the next ON_RESUME; if the activity
        // is already resumed when the observer is added, the lifecycle registry delivers ON_RESUME
        // straight away.
        if (DianDuBookUtils.isPRViewActivity(getActivity())) {
            if (getActivity() instanceof AppCompatActivity) {
                getActivity().getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            // Removing the observer first makes it one-shot, so later resumes do
                            // not reopen the book again.
                            getActivity().getLifecycle().removeObserver(this);
                            Logger.d(TAG, "PRViewActivity or SimpleNoActionBarTouchLearnActivity onResume");
                            // Re-evaluated at resume time; when true, the PRView screen is
                            // finished after the book opens.
                            boolean needToCloseLastActivity = DianDuBookUtils.isPRViewActivity(getActivity());
                            openBookAfterDelay(needToCloseLastActivity);
                        }
                    }
                });
            }

        }

    }

    /**
     * 处理RJPayEvent支付事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRJPayEvent(RJPayEvent event) {
        Logger.d(TAG, "handleRJPayEvent,bookId:" + event.getBookId());
        // Replays the stored buy action, which hands off to the controller. Without a complete buy
        // action, the event is only logged.
        if (orderInfo != null && orderInfo.buy_button != null && orderInfo.buy_button.action != null) {
            Logger.d(TAG, "handleRJPayEvent,action:" + orderInfo.buy_button.action);
            handleAction(orderInfo.buy_button.action);
        }
    }

    /**
     * 更新购买区信息
     */
    public final void updateBuyButtons() {

        // Nothing is shown until order info arrives. engineType and the view fields must already
        // be set by onAttach, because the branches below dereference them.
        if (orderInfo == null) {
            return;
        }
        ViewGroup rootView = clickReadController != null ? clickReadController.getRootView() : floatView;
        // The RENJIAO engine with a non-empty experience action shows only the pro button and
        // returns before any member component is built.
        if (engineType.getValue().equals(BookOpenEngineBean.EngineType.ENGINE_SDK_RENJIAO.getValue())
                && orderInfo.exp_button != null && orderInfo.exp_button.action != null && !TextUtils.isEmpty(orderInfo.exp_button.action.toString())) {
            renjiaoBuyButtonPro.setVisibility(View.VISIBLE);
            magicBuyButton.setVisibility(View.GONE);
            digitalBuyButton.setVisibility(View.GONE);
            renjiaoBuyButtonPro.setOnClickListener(this::onExpClick);
            return;
        } else if (clickReadController != null && clickReadController.isShumeiEngine()) {
            renjiaoBuyButtonPro.setVisibility(View.GONE);
            magicBuyButton.setVisibility(View.GONE);
            digitalBuyButton.setVisibility(View.VISIBLE);
            if (orderInfo.buy_button != null && TextUtils.isEmpty(orderInfo.buy_button.subtitle.toString())) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) digitalTitle.getLayoutParams();
                // An empty subtitle pushes the title down with a 50-pixel top margin; setMargins
                // takes raw pixels, not dp.
                layoutParams.setMargins(0, 50, 0, 0);
                digitalTitle.setLayoutParams(layoutParams);
            }
        }
        if (buyPresenter != null) {
            buyPresenter.release();
        }
        // Replaces the previous component after releasing it above, so only one component holds
        // the root view.
        buyPresenter = new BookMemberComponent(this,
                rootView, getContext(), clickReadController, orderInfo);

        // An action carrying an alertinfo key lets the member component own the magic button's
        // click on V2_PRO_EXP; other engines get no button here. Either way the method ends.
        if (orderInfo.buy_button != null && orderInfo.buy_button.action != null && orderInfo.buy_button.action.has("alertinfo")) {
            if (engineType.getValue().equals(BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP.getValue())) {
                renjiaoBuyButtonPro.setVisibility(View.GONE);
                magicBuyButton.setVisibility(View.VISIBLE);
                digitalBuyButton.setVisibility(View.GONE);
                magicBuyButton.setText(orderInfo.buy_button.title.toString());
                buyPresenter.setupClick(magicBuyButton);
            }
            return;
        }
        // Plain V2_PRO_EXP purchase: the click goes through handleBuyClick, which forwards the
        // action to the controller.
        if (engineType.getValue().equals(BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP.getValue())) {
            if (orderInfo.buy_button != null) {
                renjiaoBuyButtonPro.setVisibility(View.GONE);
                magicBuyButton.setVisibility(View.VISIBLE);
                digitalBuyButton.setVisibility(View.GONE);
                magicBuyButton.setText(orderInfo.buy_button.title.toString());
                magicBuyButton.setOnClickListener(this::handleBuyClick);
            }
            return;
        }

    }

    public final void dismissLoadingDialog(AppCompatActivity activity) {
        // When the activity is finishing, the field is left as is. dismissAllowingStateLoss avoids
        // a state-loss exception if the activity has already saved its state.
        if (activity.isFinishing())
            return;
        if (null != loadingDialog) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Guarded because EventBus throws if the same subscriber registers twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.d(TAG, "onAttach");

        Activity activity = getActivity();
        Bundle args = getArguments();
        // Without arguments, the fragment removes itself before creating any views.
        if (args == null) {
            Logger.w(TAG, "The bundle is null,we will quit");
            quit();
            return;
        }
        if (activity != null) {
            // Inflated with no parent, then added with MATCH_PARENT params so the layer covers the
            // whole container.
            floatView = (ViewGroup) LayoutInflater.from(activity)
                    .inflate(R.layout.dy_book_order_layout, null);
            ViewGroup.LayoutParams floatViewLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            bookContainer = clickReadController != null ? clickReadController.getBookContainerView() : null;
            if (bookContainer == null) {
                bookContainer = (ViewGroup) activity.getWindow().getDecorView();
            }
            bookContainer.addView(floatView, floatViewLayoutParams);
            renjiaoBuyButtonPro = floatView.findViewById(R.id.renjiao_buy_button_pro);
            digitalBuyButton = floatView.findViewById(R.id.buy_button_digital);
            digitalSubtitle = floatView.findViewById(R.id.digital_subtitle);
            digitalTitle = floatView.findViewById(R.id.digital_title);
            magicBuyButton = floatView.findViewById(R.id.magic_buybutton);
            renjiaoBuyButtonTitle = floatView.findViewById(R.id.renjiao_buy_button_title);
            magicBuyButton.setBackground(ContextCompat.getDrawable(getContext(), DensityUtils.isPad(getContext()) ? R.drawable.bg_member_open_btn_pad : R.drawable.bg_member_open_btn));
            // If the container is not in a window yet, views added later could cover floatView, so
            // the one-shot listener raises it after attachment.
            if (bookContainer != null && !bookContainer.isAttachedToWindow()) {
                bookContainer.getViewTreeObserver().addOnWindowAttachListener(windowAttachListener);
            }

        }
        // A missing engine_type makes the getValue call below throw a NullPointerException here
        // rather than later in updateBuyButtons.
        engineType = (BookOpenEngineBean.EngineType) args.getSerializable("engine_type");
        // engine_type 参数必须存在
        engineType.getValue();
        bookId = args.getString("book_id");
        String bookOrderJson = args.getString("book_order_json");
        isProVersion = args.getBoolean("isProVersion");
        // Argument order JSON, when present, takes priority; handleEvent then ignores the sticky
        // init data.
        if (!TextUtils.isEmpty(bookOrderJson))
            orderInfo = new Gson().fromJson(bookOrderJson, BookMagicInfo.OrderInfoBean.class);

        if ((engineType != null ? engineType.getValue() : "").equals(BookOpenEngineBean.EngineType.ENGINE_SDK_RENJIAO.getValue())) {
        }
        // Runs only after the views, engineType and orderInfo are set, which updateBuyButtons
        // relies on.
        updateBuyButtons();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void quit() {
        Logger.w(TAG, "quit");
        if (getActivity() != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            getActivity().getSupportFragmentManager()
                    .beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (bookContainer != null) {
            bookContainer.getViewTreeObserver().removeOnWindowAttachListener(windowAttachListener);
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(TAG, "onDetach");
        if (bookContainer != null) {
            bookContainer.getViewTreeObserver().removeOnWindowAttachListener(windowAttachListener);
        }

        // Detaches the float layer from whichever container took it and drops the reference; a
        // later onAttach inflates a fresh one.
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
        if (buyPresenter != null) {
            buyPresenter.release();
            buyPresenter = null;
        }

    }

    public final void setPresenterVisible(boolean bookContentShow) {
        // Has no effect until updateBuyButtons has built a component with a member view.
        if (buyPresenter != null && buyPresenter.memberView != null) {
            if (bookContentShow) {
                buyPresenter.memberView.setVisibility(View.VISIBLE);
            } else {
                buyPresenter.memberView.setVisibility(View.GONE);
            }
        }
    }


    private void onExpClick(View view) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
