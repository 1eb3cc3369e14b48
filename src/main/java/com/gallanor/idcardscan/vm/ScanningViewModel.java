/*
 * View model for the scanning screen that adds nothing to BaseViewModel.
 */
package com.gallanor.idcardscan.vm;

import com.gallanor.common_config.base.vm.BaseViewModel;

public class ScanningViewModel extends BaseViewModel {

}
