/*
 * Module-level fragment base that adds nothing to CommonFragment.
 */
package com.gallanor.module_doc;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {
}
