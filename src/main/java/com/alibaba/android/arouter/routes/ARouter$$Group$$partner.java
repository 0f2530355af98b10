/*
 * Adds the partner group's one route, /partner/PartnerTotalActivity, to the atlas as an ACTIVITY
 * route in group "partner". It declares no extras, so its parameter map is null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import treex.ex.my.activity.partner.PartnerTotalActivity;

public class ARouter$$Group$$partner implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/partner/PartnerTotalActivity", RouteMeta.build(RouteType.ACTIVITY, PartnerTotalActivity.class, "/partner/partnertotalactivity", "partner", null, -1, Integer.MIN_VALUE));
  }
}
