// Stand-in for the Component router's base of generated module classes (runtime not served): a
// module, once started, registers its service table.
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.service.ModuleServiceImpl;

public abstract class ModuleApplicationImpl {

    private ModuleServiceImpl services;

    /** Collects the module's own start-up classes; modules here have none. */
    public void initList() {
    }

    public abstract String getHost();

    public abstract int getPriority();

    public void onCreate(Application application) {
        initList();
        services = Component.newGenerated("impl.service.", getHost(), "ServiceGenerated");
        if (services != null) {
            services.onCreate(application);
        }
    }

    public void onDestroy() {
        if (services != null) {
            services.onDestroy();
        }
    }
}
