/*
 * Fills the enterprise group with seven activity routes whose keys mostly follow the class's
 * subpackage. For example, TeamInfoActivity from the manager package sits at
 * "/enterprise/manager/TeamInfoActivity", and AcceptTransferActivity from manager.admin sits at
 * "/enterprise/manager/admin/AcceptTransferActivity". All seven share group "enterprise", a null
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.enterprise.activity.TeamListActivity;
import com.gallanor.enterprise.activity.create.EnterpriseCreateActivity;
import com.gallanor.enterprise.activity.history.JoinDetailActivity;
import com.gallanor.enterprise.activity.join.InputMemberInfoActivity;
import com.gallanor.enterprise.activity.manager.TeamInfoActivity;
import com.gallanor.enterprise.activity.manager.admin.AcceptTransferActivity;
import com.gallanor.enterprise.activity.manager.device.TeamDeviceCodeActivity;

import java.util.Map;

public class ARouter$$Group$$enterprise implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key has no "create" segment even though the class lives in the create subpackage, so
    // the path to use is "/enterprise/EnterpriseCreateActivity", a sibling of TeamListActivity's
    // key.
    atlas.put("/enterprise/EnterpriseCreateActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseCreateActivity.class, "/enterprise/enterprisecreateactivity", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/TeamListActivity", RouteMeta.build(RouteType.ACTIVITY, TeamListActivity.class, "/enterprise/teamlistactivity", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/history/JoinDetailActivity", RouteMeta.build(RouteType.ACTIVITY, JoinDetailActivity.class, "/enterprise/history/joindetailactivity", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/join/InputMemberInfoActivity", RouteMeta.build(RouteType.ACTIVITY, InputMemberInfoActivity.class, "/enterprise/join/inputmemberinfoactivity", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/manager/TeamInfoActivity", RouteMeta.build(RouteType.ACTIVITY, TeamInfoActivity.class, "/enterprise/manager/teaminfoactivity", "enterprise", null, -1, Integer.MIN_VALUE));
    // This is the deepest key in the group, four segments below the root; the stored path repeats
    // it in lower case as "/enterprise/manager/admin/accepttransferactivity".
    atlas.put("/enterprise/manager/admin/AcceptTransferActivity", RouteMeta.build(RouteType.ACTIVITY, AcceptTransferActivity.class, "/enterprise/manager/admin/accepttransferactivity", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/manager/device/TeamDeviceCodeActivity", RouteMeta.build(RouteType.ACTIVITY, TeamDeviceCodeActivity.class, "/enterprise/manager/device/teamdevicecodeactivity", "enterprise", null, -1, Integer.MIN_VALUE));
  }
}
