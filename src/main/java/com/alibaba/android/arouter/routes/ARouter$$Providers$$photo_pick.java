/*
 * Adds a single ARouter provider mapping from an interface's fully qualified name to the
 * implementation class, its path and its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.photopick.PhotoPickImpl;

import java.util.Map;

public class ARouter$$Providers$$photo_pick implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The class literal is bound when the code compiles, but the key string is only compared when
    // a lookup uses it.
    providers.put("com.gallanor.common_config.service.component.PhotoPickService", RouteMeta.build(RouteType.PROVIDER, PhotoPickImpl.class, "/photo_pick/PhotoPickService", "photo_pick", null, -1, -2147483648));
  }
}
