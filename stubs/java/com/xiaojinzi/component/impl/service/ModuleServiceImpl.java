// Stand-in for the Component router's base of generated service tables (runtime not served).
package com.xiaojinzi.component.impl.service;

import android.app.Application;

public abstract class ModuleServiceImpl {

    public abstract String getHost();

    /** Registers the module's services with ServiceManager. */
    public void onCreate(Application application) {
    }

    public void onDestroy() {
    }
}
