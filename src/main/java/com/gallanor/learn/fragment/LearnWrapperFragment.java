/*
 * Hosts an HTLearnFragment as a child in the frame container and rebuilds it when the signed-in
 * user id changes. The focused flag is set while the wrapper is resumed and not hidden. onResume
 * and onHiddenChanged(false) call onFocus, while onPause, onDestroyView and onHiddenChanged(true)
 * call onLostFocus, and the flag turns repeated calls into no-ops. Each time focus is gained, the
 * user id is compared with the stored one, and the child is added when needsCreate is set and none
 * exists.
 */
package com.gallanor.learn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gallanor.common.CommonFragment;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.learn.ConstantLearn;
import com.gallanor.learn.R;

/**
 * Learn Java wrapper，仅做一层封装，处理UserId变化时需要执行的行为
 *
 */

public class LearnWrapperFragment extends CommonFragment {
    private static final String TAG = ConstantLearn.LOG_TAG_PREFIX + "LearnWrapperFragment";

    private View contentView;
    private Fragment learnFragment;
    // 是否需要create
    private boolean needsCreate = true;


    private boolean focused = false;    // 是否拥有焦点，表示是否已经执行了onFocus
    private String userId = null;   // 当前选中的用户ID

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_learn_wrapper, null);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 检查UserId是否发生过变化，如果发生变化则重新创建
     */
    private void checkAccountChanged() {
        boolean changed = false;
        final String id = AccountManager.getUserInfo().getId();

        if (userId == null) userId = id;    // 避免userId为空导致错误认为用户发生变化

        if (!id.equals(userId)) {
            userId = id;
            changed = true;
        }

        // Removes only when a child exists. needsCreate is set so that the onFocus call that got
        // here adds a fresh child for the new user in the same pass.
        if (changed && learnFragment != null) {
            needsCreate = true;
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction()
                    .remove(learnFragment)
                    .commitAllowingStateLoss();
            learnFragment = null;
        }
    }

    /**
     * 添加HTLearnFragment，此时已确保UserId正确
     */
    private void addLearnFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        learnFragment = new HTLearnFragment();
        ft.add(R.id.frame_container, (HTLearnFragment) learnFragment);
        // Uses commit, unlike the removal, so it throws if called after state has been saved.
        ft.commit();
    }

    /**
     * 当fragment获得焦点时调用
     */
    private void onFocus() {
        // onResume and onHiddenChanged can both call this within the same visible period; the flag
        // makes the work run once.
        if (focused) return;

        focused = true;

        // A child restored by the child fragment manager after recreation is tracked here.
        if (learnFragment == null) {
            learnFragment = getChildFragmentManager().findFragmentById(R.id.frame_container);
        }

        checkAccountChanged();

        // needsCreate starts true, so the first focus adds the child unless one was restored. It
        // is then cleared, and later focus gains add nothing unless an account change sets it
        // again.
        if (needsCreate) {
            if (learnFragment == null) addLearnFragment();
            needsCreate = false;
        }
    }

    /**
     * 当fragment失去焦点时调用
     */
    private void onLostFocus() {
        if (!focused) return;

        focused = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        onLostFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (isHidden()) {
            onLostFocus();
        } else {
            onFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        onLostFocus();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment can still be resumed; in that case focus waits for
        // onHiddenChanged(false).
        if (!isHidden()) onFocus();
    }
}
