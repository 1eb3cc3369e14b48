/*
 * Shared base for this module's fragments, adding nothing to CommonFragment.
 */
package com.gallanor.qualityoptimization.base;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {
}
