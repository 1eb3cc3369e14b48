package com.brirafen.common.base.dialog

import diyi.book.databinding.DialogBaseLoadingBinding

/**
 * 加载弹窗
 *
 */
class LoadingDialog {
    /**
     * Public constructor. Passes null to BaseDialog.Builder and uses DialogBaseLoadingBinding
     * as its layout.
     */
    class LoadingBuilder :
        BaseDialog.Builder<LoadingBuilder, DialogBaseLoadingBinding>(null) {
    }
}
