/*
 * Empty fragment base for this module, adding nothing to CommonFragment.
 */
package com.gallanor.photo_edit;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {
}
