package com.gallanor.common_config.base.vm

import androidx.lifecycle.ViewModel

/**
 * Base of the modules' ViewModels.
 */
open class BaseViewModel : ViewModel()
