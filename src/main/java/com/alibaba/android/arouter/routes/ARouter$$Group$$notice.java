/*
 * Fills the atlas with the notice group's two activity routes. Each is keyed by its mixed-case
 * path and stored with the lower-cased path and the group "notice"; NoticeActivity takes no
 * extras, so it passes null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import treex.ex.home.activity.NoticeActivity;
import treex.ex.home.activity.NoticeDetailActivity;

public class ARouter$$Group$$notice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/notice/NoticeActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/notice/noticeactivity", "notice", null, -1, Integer.MIN_VALUE));
    // Both extras of this route, name and id, have code 8.
    atlas.put("/notice/NoticeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/notice/noticedetailactivity", "notice", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
