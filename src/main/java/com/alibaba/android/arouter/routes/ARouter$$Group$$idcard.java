/*
 * Registers one provider route, "/idcard/IdCardService", resolving to IdCardServiceImpl in group
 * "idcard". This group is separate from idcard_scan, whose service has its own key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.idcard.IdCardServiceImpl;

import java.util.Map;

public class ARouter$$Group$$idcard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/idcard/IdCardService", RouteMeta.build(RouteType.PROVIDER, IdCardServiceImpl.class, "/idcard/idcardservice", "idcard", null, -1, Integer.MIN_VALUE));
  }
}
