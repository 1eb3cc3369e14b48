/*
 * Contributes one provider route keyed by the interface's fully qualified name, pointing at the
 * implementation class, path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.visa_photo.VisaPhotoImpl;

import java.util.Map;

public class ARouter$$Providers$$visa_photo implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "Visa" is capitalised, like the path's first segment, so the two strings stay
    // identical.
    providers.put("com.gallanor.common_config.service.component.VisaPhotoService", RouteMeta.build(RouteType.PROVIDER, VisaPhotoImpl.class, "/Visa/VisaPhotoService", "Visa", null, -1, -2147483648));
  }
}
