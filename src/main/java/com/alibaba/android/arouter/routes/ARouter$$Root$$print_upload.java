package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of module print_upload, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$print_upload implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("print_upload", ARouter$$Group$$print_upload.class);
  }
}
