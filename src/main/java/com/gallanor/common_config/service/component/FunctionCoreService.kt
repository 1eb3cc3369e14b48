/*
 * ARouter provider that returns to function selection.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider

interface FunctionCoreService: IProvider {
    /**
     * 打开功能选择.
     */
    fun back2FunctionCore()
}
