/*
 * Provider contract that returns to home at an integer position.
 */
package com.gallanor.common_config.service.jiyin

import com.alibaba.android.arouter.facade.template.IProvider

interface HomeService : IProvider {
    fun returnHome(position: Int)
}
