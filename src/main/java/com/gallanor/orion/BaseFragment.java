package com.gallanor.orion;

import com.gallanor.common.CommonFragment;

/**
 * 基类
 */

public class BaseFragment extends CommonFragment {

}
