/*
 * Feeds ARouter's provider lookup with one entry, so requesting the interface by type yields a
 * route whose destination is the implementation class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.marketing.MarketingServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$marketing implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The destination is a class literal, so the implementation class must be on this module's
    // compile classpath.
    providers.put("com.gallanor.common_config.service.component.MarketingService", RouteMeta.build(RouteType.PROVIDER, MarketingServiceImpl.class, "/marketing/MarketingService", "marketing", null, -1, -2147483648));
  }
}
