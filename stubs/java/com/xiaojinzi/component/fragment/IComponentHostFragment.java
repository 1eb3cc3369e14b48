// Stand-in for the Component router's per-module fragment table (runtime not served).
package com.xiaojinzi.component.fragment;

import android.app.Application;

import java.util.Set;

public interface IComponentHostFragment {
    void onCreate(Application application);

    void onDestroy();

    /** Names of the fragments the module offers. */
    Set<String> d();
}
