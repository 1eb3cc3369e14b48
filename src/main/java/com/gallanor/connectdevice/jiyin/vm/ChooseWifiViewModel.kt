package com.gallanor.connectdevice.jiyin.vm

import com.gallanor.common_config.base.vm.BaseViewModel

/**
 * 配置wifi页面
 */
class ChooseWifiViewModel: BaseViewModel() {

}
