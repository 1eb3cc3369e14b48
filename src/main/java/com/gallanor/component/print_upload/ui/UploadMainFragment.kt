/*
 * Fragment whose initData and initView hooks are both empty, adding no behavior.
 */
package com.gallanor.component.print_upload.ui

import com.gallanor.common_config.base.BaseComponentFragment

class UploadMainFragment :
    BaseComponentFragment() {

    override suspend fun initData() {

    }

    override suspend fun initView() {

    }
}
