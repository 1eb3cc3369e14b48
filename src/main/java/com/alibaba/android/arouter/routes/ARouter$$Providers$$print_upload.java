/*
 * Indexes PrintUploadServiceImpl by its interface's full name, so asking ARouter for that
 * interface type resolves to the route "/print_upload/PrintUploadService".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.component.print_upload.PrintUploadServiceImpl;

import java.util.Map;

/**
 * The providers of module print_upload, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Providers$$print_upload implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // -2147483648 is Integer.MIN_VALUE written out, the same extras value the group entry for this
    // path carries.
    providers.put("com.gallanor.common_config.service.component.PrintUploadService", RouteMeta.build(RouteType.PROVIDER, PrintUploadServiceImpl.class, "/print_upload/PrintUploadService", "print_upload", null, -1, -2147483648));
  }
}
