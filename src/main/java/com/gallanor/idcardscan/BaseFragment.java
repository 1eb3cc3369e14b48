package com.gallanor.idcardscan;

import com.gallanor.common.CommonFragment;

/**
 * Adds no members to CommonFragment; it only gives this package its own fragment base type.
 */
public class BaseFragment extends CommonFragment {
}
