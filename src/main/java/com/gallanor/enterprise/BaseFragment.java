/*
 * Gives enterprise fragments a common base by extending CommonFragment without adding members.
 */
package com.gallanor.enterprise;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {
}
