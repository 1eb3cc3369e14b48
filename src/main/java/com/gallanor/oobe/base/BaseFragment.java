/*
 * Empty fragment base for AbstractOobeFragment; adds nothing to CommonFragment.
 */
package com.gallanor.oobe.base;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {
}
