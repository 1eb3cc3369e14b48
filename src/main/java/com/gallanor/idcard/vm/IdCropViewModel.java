package com.gallanor.idcard.vm;

import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;

/**
 * Three observable flags, each starting false. This class sets none of them itself.
 */
public class IdCropViewModel extends BaseViewModel {

  public MutableLiveData<Boolean> flagOne = new MutableLiveData<>(false);
  public MutableLiveData<Boolean> flagTwo = new MutableLiveData<>(false);
  public MutableLiveData<Boolean> flagThree = new MutableLiveData<>(false);


}
