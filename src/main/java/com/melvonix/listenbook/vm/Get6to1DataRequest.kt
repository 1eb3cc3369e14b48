/*
 * Request object that get6to1DataVm hands to load: it keeps the book id, page number and section
 * id, and each suspend invoke gets the API through ApiHandler and calls get6to1Data with them.
 */
package com.melvonix.listenbook.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.lib_net.model.BookApiBaseModel
import core.book.api.ApiEnergyCore
import core.book.bean.ControllerEnergyStatusRes

class Get6to1DataRequest(
    private val bookid: String,
    private val pageNo: Int,
    private val sectionId: String
) : suspend () -> BookApiBaseModel<ControllerEnergyStatusRes> {
    override suspend fun invoke(): BookApiBaseModel<ControllerEnergyStatusRes> {
        return ApiHandler.getBaseApi(ApiEnergyCore::class.java)
            .get6to1Data(bookid, pageNo, sectionId)
    }
}
