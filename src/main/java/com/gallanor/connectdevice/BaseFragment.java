/*
 * Fragment base that adds nothing to CommonFragment.
 */
package com.gallanor.connectdevice;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {
}
