/*
 * Empty Fragment subclass adding no members or behavior of its own.
 */
package com.gallanor.photopick.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
