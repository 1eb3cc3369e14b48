/*
 * Provider contract that opens web content by WebPage or by title and URL.
 */
package com.gallanor.common_config.service.jiyin

import com.alibaba.android.arouter.facade.template.IProvider

interface H5Service : IProvider {
    fun open(page: WebPage)
    fun open(title: String, url: String)
}
