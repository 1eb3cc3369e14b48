/*
 * Shared base for this module's fragments; adds nothing to CommonFragment.
 */
package com.gallanor.functioncore.fragment;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {


}
