/*
 * Router provider contract: open takes a file path, and a registered callback receives a file
 * path.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider

interface ImageEditService : IProvider {

    fun open(
        filePath: String,
    )

    var imageEditCallback: ((filePath: String) -> Unit)?

    fun onEditCallback(edit: (filePath: String) -> Unit): ImageEditService
}
