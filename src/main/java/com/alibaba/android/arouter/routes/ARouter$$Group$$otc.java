/*
 * Registers the 15 routes of the otc group in the atlas that loadInto receives, one put per route.
 * Each is an ACTIVITY route in group "otc", with the lower-cased path stored beside the mixed-case
 * key. All routes but SelectCoinOrderActivity declare extras. The shared names cid, coinName,
 * coinUrl and logId have code 8 wherever they appear.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import treex.ex.otc.AddAccountActivity;
import treex.ex.otc.FeedBackActivity;
import treex.ex.otc.activity.AccountDetailActivity;
import treex.ex.otc.activity.AdOrderDetailActivity;
import treex.ex.otc.activity.AdOrderRecordActivity;
import treex.ex.otc.activity.BuyCoinActivity;
import treex.ex.otc.activity.CreateOrderActivity;
import treex.ex.otc.activity.QuickOrderBuyDetailActivity;
import treex.ex.otc.activity.QuickOrderRecordActivity;
import treex.ex.otc.activity.QuickOrderSellDetailActivity;
import treex.ex.otc.activity.SelectCoinActivity;
import treex.ex.otc.activity.SelectCoinOrderActivity;
import treex.ex.otc.activity.SellCoinActivity;
import treex.ex.otc.activity.SellUsdtActivity;
import treex.ex.otc.activity.SellerAccountDetailActivity;

/**
 * Has no fields; a second loadInto call replaces each of the 15 keys with a new RouteMeta.
 */
public class ARouter$$Group$$otc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the largest extras map in the group, with eight names. item alone has code 9 and the
    // other seven have code 8, so item must be supplied as a different kind from the rest.
    atlas.put("/otc/AccountDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AccountDetailActivity.class, "/otc/accountdetailactivity", "otc", new HashMap<String, Integer>() {{put("which", 8); put("item", 9); put("coinUrl", 8); put("payWay", 8); put("logId", 8); put("coinName", 8); put("cid", 8); put("status", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/otc/AdOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AdOrderDetailActivity.class, "/otc/adorderdetailactivity", "otc", new HashMap<String, Integer>() {{put("item", 9); put("coinUrl", 8); put("payWay", 8); put("logId", 8); put("coinName", 8); put("cid", 8); put("status", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/otc/AdOrderRecordActivity", RouteMeta.build(RouteType.ACTIVITY, AdOrderRecordActivity.class, "/otc/adorderrecordactivity", "otc", new HashMap<String, Integer>() {{put("item", 9); }}, -1, Integer.MIN_VALUE));
    // type_b is the only extra in this group with code 0. The lower-case title is a distinct map
    // key from any capitalised Title.
    atlas.put("/otc/AddAccountActivity", RouteMeta.build(RouteType.ACTIVITY, AddAccountActivity.class, "/otc/addaccountactivity", "otc", new HashMap<String, Integer>() {{put("which", 8); put("type_b", 0); put("name", 8); put("bankName", 8); put("title", 8); put("account", 8); put("accountUrl", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/otc/BuyCoinActivity", RouteMeta.build(RouteType.ACTIVITY, BuyCoinActivity.class, "/otc/buycoinactivity", "otc", new HashMap<String, Integer>() {{put("item", 9); put("coinUrl", 8); put("coinName", 8); put("userId", 8); put("cid", 8); }}, -1, Integer.MIN_VALUE));
    // item has code 9 on every otc route that declares it, including this one.
    atlas.put("/otc/CreateOrderActivity", RouteMeta.build(RouteType.ACTIVITY, CreateOrderActivity.class, "/otc/createorderactivity", "otc", new HashMap<String, Integer>() {{put("item", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/otc/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/otc/feedbackactivity", "otc", new HashMap<String, Integer>() {{put("which", 8); put("logId", 8); put("cid", 8); }}, -1, Integer.MIN_VALUE));
    // This route has no item extra; all nine of its names, including type and userId, have code 8.
    atlas.put("/otc/QuickOrderBuyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QuickOrderBuyDetailActivity.class, "/otc/quickorderbuydetailactivity", "otc", new HashMap<String, Integer>() {{put("which", 8); put("coinUrl", 8); put("payWay", 8); put("logId", 8); put("coinName", 8); put("type", 8); put("userId", 8); put("cid", 8); put("status", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/otc/QuickOrderRecordActivity", RouteMeta.build(RouteType.ACTIVITY, QuickOrderRecordActivity.class, "/otc/quickorderrecordactivity", "otc", new HashMap<String, Integer>() {{put("item", 9); }}, -1, Integer.MIN_VALUE));
    // Declares the same names as the AdOrderDetailActivity and SellerAccountDetailActivity routes,
    // minus item.
    atlas.put("/otc/QuickOrderSellDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QuickOrderSellDetailActivity.class, "/otc/quickorderselldetailactivity", "otc", new HashMap<String, Integer>() {{put("coinUrl", 8); put("payWay", 8); put("logId", 8); put("coinName", 8); put("cid", 8); put("status", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/otc/SelectCoinActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCoinActivity.class, "/otc/selectcoinactivity", "otc", new HashMap<String, Integer>() {{put("which", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only otc route with no extras, so null is passed instead of a map.
    atlas.put("/otc/SelectCoinOrderActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCoinOrderActivity.class, "/otc/selectcoinorderactivity", "otc", null, -1, Integer.MIN_VALUE));
    // SellCoinActivity and SellUsdtActivity declare identical extras: item with 9, and coinUrl,
    // coinName and cid with 8. Each builds its own map, so editing one leaves the other unchanged.
    atlas.put("/otc/SellCoinActivity", RouteMeta.build(RouteType.ACTIVITY, SellCoinActivity.class, "/otc/sellcoinactivity", "otc", new HashMap<String, Integer>() {{put("item", 9); put("coinUrl", 8); put("coinName", 8); put("cid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/otc/SellUsdtActivity", RouteMeta.build(RouteType.ACTIVITY, SellUsdtActivity.class, "/otc/sellusdtactivity", "otc", new HashMap<String, Integer>() {{put("item", 9); put("coinUrl", 8); put("coinName", 8); put("cid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/otc/SellerAccountDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SellerAccountDetailActivity.class, "/otc/selleraccountdetailactivity", "otc", new HashMap<String, Integer>() {{put("item", 9); put("coinUrl", 8); put("payWay", 8); put("logId", 8); put("coinName", 8); put("cid", 8); put("status", 8); }}, -1, Integer.MIN_VALUE));
  }
}
