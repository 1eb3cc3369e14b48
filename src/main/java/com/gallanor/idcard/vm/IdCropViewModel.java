/*
 * Holds three observable Boolean flags, each starting false, that callers set and observe; it adds
 * no methods of its own.
 */
package com.gallanor.idcard.vm;

import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;

public class IdCropViewModel extends BaseViewModel {

  public MutableLiveData<Boolean> positiveLimit = new MutableLiveData<>(false);
  public MutableLiveData<Boolean> negativeLimit = new MutableLiveData<>(false);
  public MutableLiveData<Boolean> cropChanged = new MutableLiveData<>(false);


}
