/*
 * Registers one implementation class under two interface names, so a lookup by either interface
 * resolves to the same destination, path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.photo_edit.PhotoEditServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$photo_edit implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.gallanor.common_config.service.component.PhotoEditService", RouteMeta.build(RouteType.PROVIDER, PhotoEditServiceImpl.class, "/photo_edit/PhotoEditService", "photo_edit", null, -1, -2147483648));
    // The RouteMeta arguments are the same as in the entry above and only the key differs, so the
    // second interface name also leads to this implementation.
    providers.put("com.gallanor.common_config.service.component.ImageEditService", RouteMeta.build(RouteType.PROVIDER, PhotoEditServiceImpl.class, "/photo_edit/PhotoEditService", "photo_edit", null, -1, -2147483648));
  }
}
