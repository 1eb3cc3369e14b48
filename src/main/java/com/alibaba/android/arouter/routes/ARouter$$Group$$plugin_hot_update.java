package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.plugin.PluginServiceImpl;

import java.util.Map;

/**
 * The plugin module's routes (its service), in the form ARouter's compiler gives each group.
 */
public class ARouter$$Group$$plugin_hot_update implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/plugin_hot_update/IPluginService", RouteMeta.build(RouteType.PROVIDER, PluginServiceImpl.class, "/plugin_hot_update/ipluginservice", "plugin_hot_update", null, -1, Integer.MIN_VALUE));
  }
}
