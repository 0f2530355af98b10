/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by
 * any registry): the 1.x name of the refresh layout handle that the refresh and load-more
 * listeners receive. It is the served refresh-layout-kernel 2.x RefreshLayout under its old
 * package (finishRefresh, finishLoadMore, setEnableLoadMore, ... all come from there).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
