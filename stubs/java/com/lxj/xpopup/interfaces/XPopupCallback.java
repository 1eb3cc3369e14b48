/* Stand-in for XPopup's popup callback (JitPack library, not served here): the popup's life events. */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /** True when the callback took the back press. */
    boolean onBackPressed();
}
