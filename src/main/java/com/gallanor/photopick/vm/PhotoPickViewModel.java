/*
 * View model with no members beyond those BaseViewModel provides.
 */
package com.gallanor.photopick.vm;

import com.gallanor.common_config.base.vm.BaseViewModel;

public class PhotoPickViewModel extends BaseViewModel {
}
