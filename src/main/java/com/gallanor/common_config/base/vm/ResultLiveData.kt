/*
 * A MutableLiveData whose values are HtResponseEntity<T> results.
 */
package com.gallanor.common_config.base.vm

import androidx.lifecycle.MutableLiveData
import com.gallanor.htnetwork.entity.HtResponseEntity

class ResultLiveData<T> : MutableLiveData<HtResponseEntity<T>>()
