package com.brirafen.common.base.dialog

import diyi.book.databinding.DialogBaseLoadingBinding

/**
 * 加载弹窗
 *
 */
class LoadingDialog {
    /**
     * Protected constructor. Passes null to BaseDialog.Builder and uses DialogBaseLoadingBinding
     * as its layout.
     */
    class LoadingBuilder protected constructor() :
        BaseDialog.Builder<LoadingBuilder, DialogBaseLoadingBinding>(null) {
    }
}
