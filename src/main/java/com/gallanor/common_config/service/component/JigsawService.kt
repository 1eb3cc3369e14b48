/*
 * Entry to the jigsaw module; results return through a nullable activity-and-string callback.
 */
package com.gallanor.common_config.service.component

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @功能：拼图模块入口
 */
interface JigsawService : IProvider {
    fun openJigsaw()

    var jigsawResponse: ((FragmentActivity, String) -> Unit)?
}
