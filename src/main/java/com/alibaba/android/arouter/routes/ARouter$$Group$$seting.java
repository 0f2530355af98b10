/*
 * Adds the seting group's one route, /seting/LanguageActivity, to the atlas. The group name
 * matches the path prefix, and the route's single extra, language, has type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import treex.ex.my.activity.set.LanguageActivity;

public class ARouter$$Group$$seting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/seting/LanguageActivity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/seting/languageactivity", "seting", new HashMap<String, Integer>() {{put("language", 8); }}, -1, Integer.MIN_VALUE));
  }
}
