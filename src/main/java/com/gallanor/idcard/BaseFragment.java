package com.gallanor.idcard;

import com.gallanor.common.CommonFragment;

/**
 * Base fragment for this module.
 */
public class BaseFragment extends CommonFragment {
}
