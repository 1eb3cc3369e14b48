package com.gallanor.common_config.util

import com.gallanor.common_config.account.ModuleConfig

/** The current printer's model as the cloud's upload URLs name it: the last part of the model (e.g. "lager"). */
val uploadModel: String
    get() = ModuleConfig.deviceModel.orEmpty().substringAfterLast('.')
