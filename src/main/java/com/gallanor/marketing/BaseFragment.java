/*
 * Empty fragment base for the marketing module; every behavior comes from CommonFragment.
 */
package com.gallanor.marketing;

import com.gallanor.common.CommonFragment;

public class BaseFragment extends CommonFragment {
}
