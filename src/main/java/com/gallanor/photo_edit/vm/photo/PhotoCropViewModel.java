/*
 * Holds crop screen state: cropReady as LiveData, initially false, and a plain int cropMode field.
 */
package com.gallanor.photo_edit.vm.photo;

import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;

public class PhotoCropViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> cropReady;

    public int cropMode;

    public PhotoCropViewModel() {
        cropReady = new MutableLiveData<>(false);
    }
}
