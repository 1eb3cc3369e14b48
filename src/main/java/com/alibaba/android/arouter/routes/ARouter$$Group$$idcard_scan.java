/*
 * Registers one provider route, mapping "/idcard_scan/IdCardScanService" to IdCardScanServiceImpl
 * in group "idcard_scan", apart from the "idcard" group and its IdCardServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.idcardscan.IdCardScanServiceImpl;

import java.util.Map;

public class ARouter$$Group$$idcard_scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/idcard_scan/IdCardScanService", RouteMeta.build(RouteType.PROVIDER, IdCardScanServiceImpl.class, "/idcard_scan/idcardscanservice", "idcard_scan", null, -1, Integer.MIN_VALUE));
  }
}
