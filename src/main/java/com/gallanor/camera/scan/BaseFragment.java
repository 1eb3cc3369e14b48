package com.gallanor.camera.scan;

import com.gallanor.common.CommonFragment;

/**
 * Adds nothing to CommonFragment; the common base for this module's fragments.
 */
public class BaseFragment extends CommonFragment {
}
