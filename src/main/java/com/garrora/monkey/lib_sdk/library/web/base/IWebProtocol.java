/*
 * Gives strategies the FragmentActivity hosting the web view.
 */
package com.garrora.monkey.lib_sdk.library.web.base;

import androidx.fragment.app.FragmentActivity;

public interface IWebProtocol {

    FragmentActivity getActivity();

}
