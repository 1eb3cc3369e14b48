/*
 * Indexes PluginServiceImpl by its interface's full name, so a lookup by interface type finds the
 * route "/plugin_hot_update/IPluginService".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.plugin.PluginServiceImpl;

import java.util.Map;

/**
 * The plugin module's service by interface, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Providers$$plugin implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface name, not the path; the path matches
    // ARouter$$Group$$plugin_hot_update, the group ARouter$$Root$$plugin registers.
    providers.put("com.gallanor.common_config.service.component.IPluginService", RouteMeta.build(RouteType.PROVIDER, PluginServiceImpl.class, "/plugin_hot_update/IPluginService", "plugin_hot_update", null, -1, Integer.MIN_VALUE));
  }
}
