/*
 * Opens a card-type preview of a file, opens the saved list, or closes the module.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.CardType

interface VisaPhotoService:IProvider {
    fun openVisaPreview(cardType: CardType,filePath: String)

    fun openMyVisaPhoto()

    fun closeVisaPhoto()
}
