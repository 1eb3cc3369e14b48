/*
 * Base fragment that tracks whether it is visible to the user, from both lifecycle and hide/show
 * calls, and loads its data on first focus. The focus flag makes onFocus and onLostFocus fire only
 * on real transitions, and loaded makes loadData run at most once per instance.
 */
package com.gallanor.common;

import com.gallanor.log.LogUtils;

public abstract class CommonLazyFragment extends CommonFragment{

    private boolean focus = false;
    private boolean loaded = false;

    public CommonLazyFragment(){
        super();
    }

    public abstract void loadData();

    protected void onFocus() { }

    protected void onLostFocus() {}

    public abstract String getLogTag();

    private void _onFocus() {
        if (focus) {
            return;
        }
        LogUtils.d(getLogTag(), "_onFocus: ");
        focus = true;
        onFocus();
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    private void _onLostFocus() {
        if (!focus) {
            return;
        }
        LogUtils.d(getLogTag(), "_onLostFocus: ");
        focus = false;
        onLostFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses isHidden() rather than the argument; showing the fragment while its host is paused
        // still calls _onFocus.
        if (isHidden()) {
            _onLostFocus();
        } else {
            _onFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        _onLostFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment resumed with its host stays unfocused until it is shown.
        if (!isHidden()) {
            _onFocus();
        }
    }

}
