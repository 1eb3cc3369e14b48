/*
 * Turns one image file into a synthesized ID photo sized for the paper currently selected in the
 * preview.
 */
package com.gallanor.component.print_preview.vm

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.util.VisaPhotoSynthesSizer

internal class CreateIdImageTask(private val filePath : String,private val viewModel: PrintPreviewViewModel) {
    /**
     * Reads the paper key at paperSizeIndex, which must be in range; with no preview service, a
     * null card type is passed.
     */
    operator fun invoke(): String = VisaPhotoSynthesSizer.getInstance().synthesize(filePath,ModuleConfig.deviceType,viewModel.supportPaperSizeKey[viewModel.paperSizeIndex],RouterUtil.printPreviewService?.cardType)
}
