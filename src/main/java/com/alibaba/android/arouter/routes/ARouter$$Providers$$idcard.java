/*
 * Contributes one provider mapping: the interface's fully qualified name keys a provider-type
 * RouteMeta that points at the implementation class, path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.idcard.IdCardServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$idcard implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The null argument means no parameter-type map is supplied for this route.
    providers.put("com.gallanor.common_config.service.component.IdCardService", RouteMeta.build(RouteType.PROVIDER, IdCardServiceImpl.class, "/idcard/IdCardService", "idcard", null, -1, -2147483648));
  }
}
