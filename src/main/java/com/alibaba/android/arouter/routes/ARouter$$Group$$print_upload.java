/*
 * Registers the print_upload service under one path, so ARouter can build it when that path is
 * navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.component.print_upload.PrintUploadServiceImpl;

import java.util.Map;

/**
 * The routes of module print_upload, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Group$$print_upload implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER marks a service rather than a screen: ARouter creates PrintUploadServiceImpl and
    // returns it instead of starting anything.
    atlas.put("/print_upload/PrintUploadService", RouteMeta.build(RouteType.PROVIDER, PrintUploadServiceImpl.class, "/print_upload/printuploadservice", "print_upload", null, -1, Integer.MIN_VALUE));
  }
}
