/*
 * Reacts to the popup's dismissal by running a final keyBoardHide on it, so unsent text is saved.
 * It then removes the keyboard listener's global layout listener from the root view, which needs
 * the popup's onCreate to have run. Back presses are not consumed.
 */
package com.valletix.jalrorix.ui.marketVideo.userMarketing.pop

import com.lxj.xpopup.interfaces.XPopupCallback

class DyInputPopCallback(private val popInput: DyInputPop) : XPopupCallback {
    override fun beforeShow() {}
    override fun onCreated() {}
    override fun onShow() {}
    override fun onDismiss() {
        popInput.keyBoardHide(0)
        //取消键盘监听
        val mSoftKeyBoardListener = popInput.mSoftKeyBoardListener!!
        if (mSoftKeyBoardListener.onGlobalLayoutListener != null) {
            mSoftKeyBoardListener.rootView.viewTreeObserver.removeOnGlobalLayoutListener(
                mSoftKeyBoardListener.onGlobalLayoutListener
            )
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
