/*
 * Registers one implementation in ARouter's provider index under its interface name, so a lookup
 * by interface type finds this route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.idcardscan.IdCardScanServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$idcard_scan implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key string is compared with the requested interface's class name, so renaming or moving
    // that interface means updating this string too.
    providers.put("com.gallanor.common_config.service.xiaomi.IdcardScanService", RouteMeta.build(RouteType.PROVIDER, IdCardScanServiceImpl.class, "/idcard_scan/IdCardScanService", "idcard_scan", null, -1, -2147483648));
  }
}
