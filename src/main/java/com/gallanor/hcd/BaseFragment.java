/*
 * Empty subclass of CommonFragment serving as this module's fragment base.
 */
package com.gallanor.hcd;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {

}
