/*
 * Adds the news group's single route to the atlas given to loadInto. /news/NewsContentActivity is
 * stored with its lower-cased path, the group "news" and one extra, contentId, with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import treex.ex.my.activity.news.NewsContentActivity;

public class ARouter$$Group$$news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/news/NewsContentActivity", RouteMeta.build(RouteType.ACTIVITY, NewsContentActivity.class, "/news/newscontentactivity", "news", new HashMap<String, Integer>() {{put("contentId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
