/*
 * Root index mapping the group "module_doc" to its route-group class; the key does not follow this
 * class's "docpick" suffix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$docpick implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_doc",ARouter$$Group$$module_doc.class);
  }
}
