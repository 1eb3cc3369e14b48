package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.component.print_preview.PrintPreviewImpl;

import java.util.Map;

public class ARouter$$Providers$$print_preview implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The implementation lives in com.gallanor.component.print_preview, outside the interface's
    // common_config package. Only the class literal links them.
    providers.put("com.gallanor.common_config.service.component.PrintPreviewService", RouteMeta.build(RouteType.PROVIDER, PrintPreviewImpl.class, "/print_preview/PrintPreviewService", "print_preview", null, -1, -2147483648));
  }
}
