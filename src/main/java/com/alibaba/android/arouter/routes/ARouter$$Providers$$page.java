/*
 * Registers one provider, so the interface keyed here resolves to its implementation class through
 * ARouter's provider index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.page.PageServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$page implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "page" and the path's first segment are kept identical, as in the other provider
    // entries.
    providers.put("com.gallanor.common_config.service.component.PageService", RouteMeta.build(RouteType.PROVIDER, PageServiceImpl.class, "/page/PageService", "page", null, -1, -2147483648));
  }
}
