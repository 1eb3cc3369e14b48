/*
 * Derives one user-visible state for a fragment from lifecycle callbacks, hide/show changes and
 * visibility hints. All paths funnel into dispatchUserVisibleHint, which ignores repeated states
 * and refuses to turn visible while a GBaseFragment parent is invisible. Each change is pushed
 * down to shown, hinted-visible GBaseFragment children. viewCreated keeps hint changes from
 * dispatching before the view exists, and pendingFirstVisible is re-armed in onDestroyView.
 */
package com.gallanor.ginger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallanor.ginger.common.common.HTBaseFragment;

/**
 * Tracks whether the fragment is really visible across lifecycle, hide/show and visibility hints.
 * onFirstVisible fires at most once per view, and onFragmentResumed/onFragmentPaused fire only on state
 * changes.
 */
public abstract class GBaseFragment extends HTBaseFragment {
    protected String logTag = this.getClass().getSimpleName();

    protected View rootView = null;
    /**
     * View是否已经初始化
     * 在onCreateView()中初始化,结束时候onDestroyView()置为false
     */
    boolean viewCreated = false;

    /**
     * 用户可见状态
     * 在onResume和onPause方法中维护
     */
    boolean userVisible = false;

    /**
     * 在第一次可见时候执行
     */
    boolean pendingFirstVisible = true;

    public void log(String message) {
    }

    /**
     * 提供内容View
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        log("onCreateView: ");
        // Dispatches before the superclass builds the view, so for a shown, hinted-visible
        // fragment onFirstVisible and onFragmentResumed run inside onCreateView.
        if(!isHidden()&&getUserVisibleHint()){
            dispatchUserVisibleHint(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log("onDestroyView");
        viewCreated = false;
        // Once the view is destroyed, onFirstVisible fires again when the next view is first visible.
        pendingFirstVisible = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        log("onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        // Showing dispatches true, which the parent check can still block; hiding dispatches
        // false, which is ignored if the fragment is already invisible.
        dispatchUserVisibleHint(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onPause: ");
        // Only a fragment currently marked visible with a true hint reports a pause.
        if(userVisible&&getUserVisibleHint()){
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume: ");
        // Resume re-dispatches only after first visibility has already happened (through
        // onCreateView or setUserVisibleHint), and only when the fragment is shown, hinted visible
        // and currently invisible.
        if(!pendingFirstVisible&&!isHidden()&&!userVisible&&getUserVisibleHint()){
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        log("onStop");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        log("setUserVisibleHint: " + isVisibleToUser);
        // Before the view exists, the hint is only stored by the superclass and onCreateView acts
        // on it; afterwards only a hint that differs from the current state is dispatched.
        if (viewCreated) {
            if(isVisibleToUser&&!userVisible){
                dispatchUserVisibleHint(true);
            }else if(!isVisibleToUser&&userVisible){
                dispatchUserVisibleHint(false);
            }
        }
    }

    /**
     * 对用户是否可见
     * @return true:用户可见
     */
    private boolean isUserVisibleInternal() {
        return userVisible;
    }

    /**
     *  判断父亲人是否不可见
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        // Only a GBaseFragment parent can block visibility; any other parent, or none, counts as
        // visible.
        if (parentFragment instanceof GBaseFragment) {
            GBaseFragment fragment = (GBaseFragment) parentFragment;
            return !fragment.isUserVisibleInternal();
        }
        return false;
    }

    /**
     *  向可见的子Fragment分发用户可见状态
     * @param visible 用户是否可见
     */
    private void dispatchChildVisibleState(boolean visible) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Hidden or hinted-invisible children are skipped, so a parent becoming visible does
            // not make them visible.
            if (fragment instanceof GBaseFragment && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                ((GBaseFragment) fragment).dispatchUserVisibleHint(visible);
            }
        }
    }

    /**
     *  分发用户可见Hint
     * @param isUserVisible 用户是否可见
     */
    private void dispatchUserVisibleHint(boolean isUserVisible) {
        log("dispatchUserVisibleHint: " + isUserVisible);
        //判断父容器是否可见
        if (isUserVisible && isParentInvisible()) {
            // Only becoming visible waits for the parent; becoming invisible is never blocked
            // here.
            return;
        }
        // A repeat of the current state returns here, so the callbacks fire only on real changes.
        if (userVisible == isUserVisible) {
            return;
        }
        userVisible = isUserVisible;
        if (isUserVisible) {
            // For example, the first show runs onFirstVisible and then onFragmentResumed. After
            // onDestroyView re-arms the flag, the next show of the new view runs both again.
            if (pendingFirstVisible) {
                pendingFirstVisible = false;
                onFirstVisible();
            }
            onFragmentResumed();
            // Children are notified after this fragment's own callback. Because userVisible was
            // already set above, their parent check now sees this fragment as visible.
            dispatchChildVisibleState(true);
        } else {
            onFragmentPaused();
            dispatchChildVisibleState(false);

        }
    }

    /**
     * 第一次可见回调
     */
    protected void onFirstVisible() {

    }

    /**
     * Fragment处于可见状态回调
     */
    protected void onFragmentResumed() {
        log("onFragmentResume  \u771f\u6b63\u7684resume,\u5f00\u59cb\u76f8\u5173\u64cd\u4f5c\u8017\u65f6");

    }

    /**
     * Fragment从可见状态回到不可见状态
     */
    protected void onFragmentPaused() {
        log("onFragmentPause \u771f\u6b63\u7684Pause,\u7ed3\u675f\u76f8\u5173\u64cd\u4f5c\u8017\u65f6");
    }
}
