/*
 * Base fragment type for this module's fragments; adds nothing to CommonFragment.
 */
package com.gallanor.device_detail_module.Fragment;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {
}
