/*
 * Fills the Visa group of the route map with three activity routes and one provider route. The
 * activity keys lead to screens, while "/Visa/VisaPhotoService" is a PROVIDER entry, so looking it
 * up yields the VisaPhotoImpl service class rather than a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.visa_photo.VisaPhotoImpl;
import com.gallanor.visa_photo.activity.MyIdPhotoActivity;
import com.gallanor.visa_photo.activity.PreviewActivity;
import com.gallanor.visa_photo.activity.VISAIntroductionActivity;

import java.util.Map;

public class ARouter$$Group$$Visa implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Visa/MyIdPhotoActivity", RouteMeta.build(RouteType.ACTIVITY, MyIdPhotoActivity.class, "/visa/myidphotoactivity", "visa", null, -1, Integer.MIN_VALUE));
    atlas.put("/Visa/PreviewActivity", RouteMeta.build(RouteType.ACTIVITY, PreviewActivity.class, "/visa/previewactivity", "visa", null, -1, Integer.MIN_VALUE));
    atlas.put("/Visa/VISAIntroductionActivity", RouteMeta.build(RouteType.ACTIVITY, VISAIntroductionActivity.class, "/visa/visaintroductionactivity", "visa", null, -1, Integer.MIN_VALUE));
    // The key says VisaPhotoService, but the class stored is VisaPhotoImpl; callers reach it by
    // this path, not by the class name.
    atlas.put("/Visa/VisaPhotoService", RouteMeta.build(RouteType.PROVIDER, VisaPhotoImpl.class, "/visa/visaphotoservice", "visa", null, -1, Integer.MIN_VALUE));
  }
}
